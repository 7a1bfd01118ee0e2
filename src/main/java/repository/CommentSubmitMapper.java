package repository;

import java.util.List;

import app.provider.CommentsLoader;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.jvm.functions.Function1;
import social.gift.ArticleMenuAction;
import social.gift.Attachment;
import social.gift.CommentsThread;

/**
 * Puts a comment stored offline into the thread the form shows and emits that thread: a new
 * comment is appended and counted, an edited one already is in the thread.
 */
public final class CommentSubmitMapper implements Function1<Object, SingleSource<CommentsThread>> {
    public final CommentsLoader commentsLoader;
    public final boolean editing;
    public final ArticleMenuAction replyTo;
    public final String text;
    public final List<Attachment> attachments;
    public final CommentsThread thread;

    public CommentSubmitMapper(CommentsLoader commentsLoader, boolean editing, ArticleMenuAction replyTo, String text,
                               List<Attachment> attachments, CommentsThread thread) {
        this.commentsLoader = commentsLoader;
        this.editing = editing;
        this.replyTo = replyTo;
        this.text = text;
        this.attachments = attachments;
        this.thread = thread;
    }

    @Override
    public SingleSource<CommentsThread> invoke(Object stored) {
        ArticleMenuAction comment = (ArticleMenuAction) stored;
        if (!editing && !thread.comments.contains(comment)) {
            thread.comments.add(comment);
            thread.commentCount++;
            if (replyTo != null) {
                replyTo.replies++;
            }
        }
        return Single.just(thread);
    }
}
