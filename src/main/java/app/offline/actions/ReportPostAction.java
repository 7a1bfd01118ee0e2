/*
 * Queues a report on a post within an article, keyed by the post id, and restores it from a stored
 * row.
 */
package app.offline.actions;

import app.di.AppContainer;

import android.database.Cursor;

import com.google.gson.JsonParser;
import util.JsonUtils;

public final class ReportPostAction extends OfflineAction {
    public String postId;

    /**
     * The report value is stored as a JSON number next to the article and post ids.
     */
    public ReportPostAction(String articleId, String postId, int report) {
        this.postId = postId;
        JsonUtils.Builder builder = new JsonUtils.Builder();
        builder.object.addProperty("article_id", articleId);
        builder.object.addProperty("post_id", this.postId);
        builder.object.addProperty("report", Integer.valueOf(report));
        this.payload = builder.object;
    }

    /**
     * Type code 2.
     */
    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final String getPath() {
        return this.postId;
    }

    /**
     * The post id comes from action_on_item; the article id and report value are left in the
     * parsed payload, which must be a JSON object.
     */
    public ReportPostAction(Cursor cursor) {
        int serviceCol = cursor.getColumnIndex("service_id");
        int actionIdCol = cursor.getColumnIndex("action_id");
        int itemIdCol = cursor.getColumnIndex("action_on_item");
        int actionDataCol = cursor.getColumnIndex("action_data");
        if (AppContainer.getExistingInstance().getServiceManager().findById(cursor.getLong(serviceCol)) == null) {
            AppContainer.getExistingInstance().getServiceManager().getDefault();
        }
        this.actionId = cursor.getLong(actionIdCol);
        this.postId = cursor.getString(itemIdCol);
        this.payload = new JsonParser().parse(cursor.getString(actionDataCol)).getAsJsonObject();
        JsonUtils.getStringOrDefault(this.payload, "article_id", "");
    }
}
