/*
 * Applies a delete response to the comments thread. It closes the progress dialog and, if the
 * server reported success, removes the comment from the thread's list and id map, lowers the count
 * and redraws.
 */
package app.reading.comments;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import app.homefeed.CommentsAdapter;
import io.reactivex.functions.Consumer;
import social.gift.ArticleMenuAction;
import social.gift.CommentsThread;

public final class CommentDeleteCallback implements Consumer {
    public final CommentsAdapter.CommentItem item;
    public final BaseCommentsThreadView view;

    @Override
    public final void accept(Object o) {
        BaseCommentsThreadView threadView = this.view;
        CommentsAdapter.CommentItem commentItem = this.item;
        JsonElement element = (JsonElement) o;
        int flag = BaseCommentsThreadView.DEFAULT_FLAG;
        threadView.dismissProgressDialog();
        // The element must be a JSON object carrying a boolean ok; a null element or ok false
        // leaves the thread untouched.
        if (element != null && element.getAsJsonObject().get("ok").getAsBoolean()) {
            CommentsThread thread = threadView.commentsThread;
            ArticleMenuAction comment = commentItem.comment;
            thread.comments.remove(comment);
            thread.commentsById.remove(comment.id);
            thread.commentCount--;
            // Keeps the article's count in step with the thread, e.g. 12 becomes 11 for one
            // delete.
            threadView.article.commentsCount = threadView.commentsThread.commentCount;
            threadView.refreshThread();
        }
    }

    public CommentDeleteCallback(BaseCommentsThreadView view, CommentsAdapter.CommentItem item) {
        this.view = view;
        this.item = item;
    }
}
