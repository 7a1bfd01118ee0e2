/*
 * Queues an action on a single collection, holding only its id, both as the path and in the
 * payload, and restores it from a stored row.
 */
package app.offline.actions;

import app.di.AppContainer;

import android.database.Cursor;

import com.google.gson.JsonParser;
import util.JsonUtils;

public final class CollectionAction extends OfflineAction {
    public String collectionId;

    /**
     * Builds a payload with just collection_id, the same id that getPath returns.
     */
    public CollectionAction(String collectionId) {
        this.collectionId = collectionId;
        JsonUtils.Builder builder = new JsonUtils.Builder();
        builder.object.addProperty("collection_id", this.collectionId);
        this.payload = builder.object;
    }

    /**
     * Type code 6.
     */
    @Override
    public final int getType() {
        return 6;
    }

    @Override
    public final String getPath() {
        return this.collectionId;
    }

    /**
     * Restores collectionId from the action_on_item column; the parsed payload is stored but not
     * read here.
     */
    public CollectionAction(Cursor cursor) {
        int serviceCol = cursor.getColumnIndex("service_id");
        int actionIdCol = cursor.getColumnIndex("action_id");
        int itemIdCol = cursor.getColumnIndex("action_on_item");
        int actionDataCol = cursor.getColumnIndex("action_data");
        if (AppContainer.getExistingInstance().getServiceManager().findById(cursor.getLong(serviceCol)) == null) {
            AppContainer.getExistingInstance().getServiceManager().getDefault();
        }
        this.actionId = cursor.getLong(actionIdCol);
        this.collectionId = cursor.getString(itemIdCol);
        this.payload = new JsonParser().parse(cursor.getString(actionDataCol)).getAsJsonObject();
    }
}
