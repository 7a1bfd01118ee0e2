package app.provider;

import com.evsanor.dravino.android.core.Service;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;
import social.gift.ArticleMenuAction;

/**
 * Offline delete of a comment: queues the delete (articlecomments/DeleteComment with issueId,
 * articleId and postId) in PENDING, to be sent once a connection is back.
 */
public final class CommentPostTask implements Action {
    /** Deletes made offline, in order, waiting to be sent. */
    public static final List<CommentPostTask> PENDING = new ArrayList<>();

    public final ArticleMenuAction comment;
    public final Service service;
    public final String issueId;
    public final String articleId;

    public CommentPostTask(ArticleMenuAction comment, Service service, String issueId, String articleId) {
        this.comment = comment;
        this.service = service;
        this.issueId = issueId;
        this.articleId = articleId;
    }

    @Override
    public void run() {
        synchronized (PENDING) {
            PENDING.add(this);
        }
    }
}
