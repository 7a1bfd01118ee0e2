/*
 * Queues a vote on an article as a payload of article id and vote, and restores it from a stored
 * row.
 */
package app.offline.actions;

import app.di.AppContainer;

import android.database.Cursor;

import com.google.gson.JsonParser;
import util.JsonUtils;

public final class ArticleVoteAction extends OfflineAction {
    public String articleId;

    public ArticleVoteAction(String articleId, int vote) {
        this.articleId = articleId;
        JsonUtils.Builder builder = new JsonUtils.Builder();
        builder.object.addProperty("article_id", articleId);
        builder.object.addProperty("vote", Integer.valueOf(vote));
        this.payload = builder.object;
    }

    /**
     * Type code 0; each action class here returns a different code from 0 to 8.
     */
    @Override
    public final int getType() {
        return 0;
    }

    @Override
    public final String getPath() {
        return this.articleId;
    }

    /**
     * Reads the vote back from the payload, so it works for both newly built and row-restored
     * actions; it fails if the payload has no vote entry.
     */
    public final int getVote() {
        return this.payload.get("vote").getAsInt();
    }

    /**
     * The path comes from the action_on_item column, while the vote stays inside the parsed
     * payload.
     */
    public ArticleVoteAction(Cursor cursor) {
        int serviceCol = cursor.getColumnIndex("service_id");
        int actionIdCol = cursor.getColumnIndex("action_id");
        int itemIdCol = cursor.getColumnIndex("action_on_item");
        int actionDataCol = cursor.getColumnIndex("action_data");
        if (AppContainer.getExistingInstance().getServiceManager().findById(cursor.getLong(serviceCol)) == null) {
            AppContainer.getExistingInstance().getServiceManager().getDefault();
        }
        this.actionId = cursor.getLong(actionIdCol);
        this.articleId = cursor.getString(itemIdCol);
        this.payload = new JsonParser().parse(cursor.getString(actionDataCol)).getAsJsonObject();
    }
}
