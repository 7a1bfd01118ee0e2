/*
 * Queues a vote on a post within an issue, keyed by the post id, and restores it from a stored
 * row.
 */
package app.offline.actions;

import app.di.AppContainer;

import android.database.Cursor;

import com.google.gson.JsonParser;
import util.JsonUtils;

public final class PostVoteAction extends OfflineAction {
    public String postId;

    /**
     * The payload carries the issue id, the post id and the vote as a number; the post id also
     * serves as the path.
     */
    public PostVoteAction(String issueId, String postId, int vote) {
        this.postId = postId;
        JsonUtils.Builder builder = new JsonUtils.Builder();
        builder.object.addProperty("issue_id", issueId);
        builder.object.addProperty("post_id", this.postId);
        builder.object.addProperty("vote", Integer.valueOf(vote));
        this.payload = builder.object;
    }

    /**
     * Type code 1.
     */
    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final String getPath() {
        return this.postId;
    }

    /**
     * The post id comes from the action_on_item column; the issue id and vote stay in the parsed
     * payload, which must be a JSON object.
     */
    public PostVoteAction(Cursor cursor) {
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
        JsonUtils.getStringOrDefault(this.payload, "issue_id", "");
    }
}
