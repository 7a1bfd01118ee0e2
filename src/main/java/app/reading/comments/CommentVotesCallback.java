/*
 * Closes the progress dialog, copies fresh like, dislike and reply counts onto the comment, then
 * tells the thread view the comment changed.
 */
package app.reading.comments;

import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import app.homefeed.CommentsAdapter;
import io.reactivex.functions.Consumer;
import social.gift.ArticleMenuAction;

import java.util.Objects;

public final class CommentVotesCallback implements Consumer {
    public final CommentsAdapter.CommentItem comment;
    public final BaseCommentsThreadView view;

    @Override
    public final void accept(Object o) {
        BaseCommentsThreadView threadView = this.view;
        CommentsAdapter.CommentItem commentItem = this.comment;
        // The array is read by position: index 0 is likes, 1 is dislikes and 2 is replies, and
        // fewer than three entries throws. Example: {5, 1, 2} sets 5 likes, 1 dislike and 2
        // replies.
        int[] counts = (int[]) o;
        int flag = BaseCommentsThreadView.DEFAULT_FLAG;
        threadView.dismissProgressDialog();
        ArticleMenuAction target = commentItem.comment;
        Objects.requireNonNull(target);
        int likes = counts[0];
        int dislikes = counts[1];
        int replies = counts[2];
        target.likes = likes;
        target.dislikes = dislikes;
        target.replies = replies;
        threadView.onCommentAction(commentItem);
    }

    public CommentVotesCallback(BaseCommentsThreadView view, CommentsAdapter.CommentItem comment) {
        this.view = view;
        this.comment = comment;
    }
}
