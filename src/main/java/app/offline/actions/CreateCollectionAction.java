/*
 * Queues creation of a new collection from a title and a visibility flag, and restores it from a
 * stored row.
 */
package app.offline.actions;

import app.di.AppContainer;

import android.database.Cursor;

import com.google.gson.JsonParser;
import util.JsonUtils;

public final class CreateCollectionAction extends OfflineAction {

    public CreateCollectionAction(String title, boolean isPublic) {
        JsonUtils.Builder builder = new JsonUtils.Builder();
        builder.object.addProperty("title", title);
        builder.object.addProperty("is_public", Boolean.valueOf(isPublic));
        this.payload = builder.object;
    }

    /**
     * Type code 8.
     */
    @Override
    public final int getType() {
        return 8;
    }

    /**
     * The action holds no item id, so the path is a fixed string rather than an id.
     */
    @Override
    public final String getPath() {
        return "/dravino/offline/create_collection";
    }

    /**
     * Reads only action_id and action_data; the title and visibility stay inside the parsed
     * payload.
     */
    public CreateCollectionAction(Cursor cursor) {
        int serviceCol = cursor.getColumnIndex("service_id");
        int actionIdCol = cursor.getColumnIndex("action_id");
        int actionDataCol = cursor.getColumnIndex("action_data");
        if (AppContainer.getExistingInstance().getServiceManager().findById(cursor.getLong(serviceCol)) == null) {
            AppContainer.getExistingInstance().getServiceManager().getDefault();
        }
        this.actionId = cursor.getLong(actionIdCol);
        this.payload = new JsonParser().parse(cursor.getString(actionDataCol)).getAsJsonObject();
    }
}
