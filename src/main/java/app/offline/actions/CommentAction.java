/*
 * Queues a comment on an article, optionally as a reply and with attachments, as a JSON payload,
 * and restores it from a stored row. Unlike most actions here, the restored article id is read
 * from the payload rather than from a separate column.
 */
package app.offline.actions;

import app.di.AppContainer;

import android.database.Cursor;

import com.google.gson.JsonParser;
import social.gift.ArticleMenuAction;
import social.gift.Attachment;
import strings.StringBuilders;
import util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class CommentAction extends OfflineAction {
    public String articleId;

    public CommentAction(String method, String issueId, ArticleMenuAction articleMenuAction, String articleId, String subject, String text, ArrayList<Attachment> attachmentList) {
        this.articleId = articleId;
        JsonUtils.Builder builder = new JsonUtils.Builder();
        builder.object.addProperty("method", method);
        builder.object.addProperty("issue_id", issueId);
        builder.object.addProperty("article_id", articleId);
        builder.object.addProperty("subject", subject);
        builder.object.addProperty("text", text);
        this.payload = builder.object;
        // A reply names its parent by server id when one exists, otherwise by offline id; without
        // an ArticleMenuAction neither key is added.
        if (articleMenuAction != null) {
            if (articleMenuAction.parentCommentId != null) {
                this.payload.addProperty("parent_comment_id", articleMenuAction.parentCommentId);
            } else {
                this.payload.addProperty("offline_parent_comment_id", articleMenuAction.offlineCommentId);
            }
        }
        // Attachment file ids are joined into a query-style string, so ids 4 and 9 give
        // "&fileIds=4&fileIds=9". A null or empty list adds no attachments key.
        if (attachmentList != null && attachmentList.size() > 0) {
            String attachments = "";
            Iterator<Attachment> it = attachmentList.iterator();
            while (it.hasNext()) {
                attachments = StringBuilders.concat(attachments, "&fileIds=").append(it.next().fileId).toString();
            }
            this.payload.addProperty("attachments", attachments);
        }
    }

    /**
     * Type code 4.
     */
    @Override
    public final int getType() {
        return 4;
    }

    @Override
    public final String getPath() {
        return this.articleId;
    }

    /**
     * Falls back to the empty string given as the default when the payload has no article_id
     * entry.
     */
    public final String getArticleId() {
        return JsonUtils.getStringOrDefault(this.payload, "article_id", "");
    }

    /**
     * No action_on_item column is read; the article id comes from the parsed payload through
     * getArticleId, so action_data must parse to a JSON object first.
     */
    public CommentAction(Cursor cursor) {
        int serviceCol = cursor.getColumnIndex("service_id");
        int actionIdCol = cursor.getColumnIndex("action_id");
        int actionDataCol = cursor.getColumnIndex("action_data");
        if (AppContainer.getExistingInstance().getServiceManager().findById(cursor.getLong(serviceCol)) == null) {
            AppContainer.getExistingInstance().getServiceManager().getDefault();
        }
        this.actionId = cursor.getLong(actionIdCol);
        this.payload = new JsonParser().parse(cursor.getString(actionDataCol)).getAsJsonObject();
        String articleId = getArticleId();
        Objects.requireNonNull(articleId);
        this.articleId = articleId;
    }
}
