package app.provider;

import com.evsanor.dravino.android.core.Service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Offline abuse report of a comment: queues the report (articlecomments/AbuseReport with the
 * comment, the article and the index of the chosen reason) in PENDING, to be sent once a
 * connection is back, and returns the queued report.
 */
public final class ArticleVoteCall implements Callable<ArticleVoteCall> {
    /** Reports made offline, in order, waiting to be sent. */
    public static final List<ArticleVoteCall> PENDING = new ArrayList<>();

    public final String articleId;
    public final String commentId;
    public final int reason;
    public final Service service;

    public ArticleVoteCall(String articleId, String commentId, int reason, Service service) {
        this.articleId = articleId;
        this.commentId = commentId;
        this.reason = reason;
        this.service = service;
    }

    @Override
    public ArticleVoteCall call() {
        synchronized (PENDING) {
            PENDING.add(this);
        }
        return this;
    }
}
