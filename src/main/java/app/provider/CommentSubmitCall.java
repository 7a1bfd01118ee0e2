package app.provider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import social.gift.ArticleMenuAction;
import social.gift.Attachment;
import social.gift.CommentsThread;

/**
 * Offline post or edit: builds the comment as it will look once sent, gives a new comment an
 * offline id, and queues it with the comments loader under its action (PostComment/EditComment).
 */
public final class CommentSubmitCall implements Callable<ArticleMenuAction> {
    public final CommentsLoader commentsLoader;
    public final boolean editing;
    public final ArticleMenuAction replyTo;
    public final String action;
    public final CommentsThread thread;
    public final String text;
    public final List<Attachment> attachments;

    public CommentSubmitCall(CommentsLoader commentsLoader, boolean editing, ArticleMenuAction replyTo, String action,
                             CommentsThread thread, String text, List<Attachment> attachments) {
        this.commentsLoader = commentsLoader;
        this.editing = editing;
        this.replyTo = replyTo;
        this.action = action;
        this.thread = thread;
        this.text = text;
        this.attachments = attachments;
    }

    @Override
    public ArticleMenuAction call() {
        ArticleMenuAction comment;
        if (editing) {
            // In edit mode replyTo is the comment being edited.
            comment = replyTo;
        } else {
            comment = new ArticleMenuAction();
            comment.offlineCommentId = UUID.randomUUID().toString();
            comment.parentCommentId = replyTo != null ? replyTo.id : null;
        }
        comment.text = text;
        comment.attachments = new ArrayList<>(attachments);
        commentsLoader.queue(action, thread, comment);
        return comment;
    }
}
