package app.provider;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.issue.Article;
import io.reactivex.Single;
import social.gift.ArticleMenuAction;
import social.gift.CommentsThread;

/**
 * Loads an article's comment thread from the server and keeps the last thread loaded per article,
 * so comments written or voted on without a connection are applied to that copy.
 */
public final class CommentsLoader {
    /** Last thread per article id; comments made offline are added here. */
    public final Map<String, CommentsThread> threads = new HashMap<>();

    /** Comments posted or edited offline, in order, waiting to be sent. */
    public final List<PendingComment> pending = new ArrayList<>();

    public CommentsLoader() {
    }

    /** A comment written offline with the action (PostComment/EditComment) that sends it. */
    public static final class PendingComment {
        public final String action;
        public final String issueId;
        public final String articleId;
        public final ArticleMenuAction comment;

        public PendingComment(String action, String issueId, String articleId, ArticleMenuAction comment) {
            this.action = action;
            this.issueId = issueId;
            this.articleId = articleId;
            this.comment = comment;
        }
    }

    /** Queues an offline comment of the thread; a later edit of the same comment replaces the queued one. */
    public void queue(String action, CommentsThread thread, ArticleMenuAction comment) {
        synchronized (pending) {
            for (int i = 0; i < pending.size(); i++) {
                if (pending.get(i).comment == comment) {
                    // Still unsent: it goes out as the original post with the new text.
                    pending.set(i, new PendingComment(pending.get(i).action, thread.issueId, thread.articleId, comment));
                    return;
                }
            }
            pending.add(new PendingComment(action, thread.issueId, thread.articleId, comment));
        }
    }

    /**
     * Requests articlecomments/GetComments for the article. An answer that is no JSON object
     * yields an empty thread for the article; without a connection the kept thread is returned.
     */
    public Single<CommentsThread> loadComments(Service service, Article article) {
        String articleId = article.getDisplayTitle();
        String issueId = article.getIssueId();
        ApiRequest apiRequest = new ApiRequest(service, "articlecomments/GetComments");
        apiRequest.addParam("issueId", issueId);
        apiRequest.addParam("articleId", articleId);
        return apiRequest.executeQuery().map((JsonElement json) -> {
            CommentsThread thread = new CommentsThread();
            thread.parse(service, json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
            if (thread.articleId == null) {
                thread.articleId = articleId;
            }
            if (thread.issueId == null) {
                thread.issueId = issueId;
            }
            synchronized (threads) {
                threads.put(articleId, thread);
            }
            return thread;
        }).onErrorResumeNext((Throwable error) -> {
            CommentsThread kept;
            synchronized (threads) {
                kept = threads.get(articleId);
            }
            return kept != null ? Single.just(kept) : Single.<CommentsThread>error(error);
        });
    }

    /**
     * The thread of the article for the comments popup: the same request and offline fallback
     * as loadComments.
     */
    public Single<CommentsThread> loadThreads(Service service, Article article) {
        return loadComments(service, article);
    }
}
