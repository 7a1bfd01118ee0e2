/*
 * Queues a title and visibility change for an existing collection and restores it from a stored
 * row.
 */
package app.offline.actions;

import app.di.AppContainer;

import android.database.Cursor;

import com.google.gson.JsonParser;
import util.JsonUtils;

public final class UpdateCollectionAction extends OfflineAction {
    public String collectionId;

    /**
     * The collection id is not written into the payload; it travels only through the collectionId
     * field and getPath, so the row's action_on_item column must hold it for a restore to recover
     * the target.
     */
    public UpdateCollectionAction(String collectionId, String title, boolean isPublic) {
        this.collectionId = collectionId;
        JsonUtils.Builder builder = new JsonUtils.Builder();
        builder.object.addProperty("title", title);
        builder.object.addProperty("is_public", Boolean.valueOf(isPublic));
        this.payload = builder.object;
    }

    /**
     * Type code 7.
     */
    @Override
    public final int getType() {
        return 7;
    }

    @Override
    public final String getPath() {
        return this.collectionId;
    }

    /**
     * Restores collectionId from action_on_item, while the title and visibility come from the
     * parsed payload.
     */
    public UpdateCollectionAction(Cursor cursor) {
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
