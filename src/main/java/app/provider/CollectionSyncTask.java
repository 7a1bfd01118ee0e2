package app.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.di.AppContainer;
import app.offline.actions.UpdateCollectionAction;
import io.reactivex.functions.Action;

/**
 * Update of a collection created while offline: it is not on the server yet, so its queued create
 * action (the offline_actions row of its local id) takes the new title and visibility instead of
 * queueing an update of a collection the server does not know.
 */
public final class CollectionSyncTask implements Action {
    public final UpdateCollectionAction action;
    public final Collection collection;

    public CollectionSyncTask(UpdateCollectionAction action, Collection collection) {
        this.action = action;
        this.collection = collection;
    }

    @Override
    public final void run() {
        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        // With no database there is no queued action to change.
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("action_data", action.payload.toString());
        db.update("offline_actions", values, "action_id=?", new String[]{String.valueOf(collection.localId)});
    }
}
