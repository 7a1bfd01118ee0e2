/*
 * Queues an action on a post within an article and issue, keyed by the post id, and restores it
 * from a stored database row.
 */
package app.offline.actions;

import app.di.AppContainer;

import android.database.Cursor;

import com.google.gson.JsonParser;
import util.JsonUtils;

public final class ArticlePostAction extends OfflineAction {
    public String postId;

    /**
     * The post id serves as the action's path and is also written into the payload beside the
     * article and issue ids.
     */
    public ArticlePostAction(String issueId, String articleId, String postId) {
        this.postId = postId;
        JsonUtils.Builder builder = new JsonUtils.Builder();
        builder.object.addProperty("article_id", articleId);
        builder.object.addProperty("post_id", this.postId);
        builder.object.addProperty("issue_id", issueId);
        this.payload = builder.object;
    }

    /**
     * Type code 3.
     */
    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final String getPath() {
        return this.postId;
    }

    /**
     * Reads columns by name, so the row must hold action_id, action_on_item and action_data, and
     * action_data must parse to a JSON object or Gson throws.
     */
    public ArticlePostAction(Cursor cursor) {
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
    }
}
