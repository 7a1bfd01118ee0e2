package app.provider;

import com.evsanor.dravino.android.core.Service;

import java.util.concurrent.Callable;

import app.homefeed.CommentsAdapter;
import social.gift.ArticleMenuAction;

/**
 * Offline vote: counts the vote on the comment locally and returns likes, dislikes and replies,
 * the same triple the server's answer to articlecomments/VoteForPost is mapped to.
 */
public final class VoteUpdateTask implements Callable<int[]> {
    public final String issueId;
    public final CommentsAdapter.CommentItem vote;
    public final Service service;

    public VoteUpdateTask(String issueId, CommentsAdapter.CommentItem vote, Service service) {
        this.issueId = issueId;
        this.vote = vote;
        this.service = service;
    }

    /** A positive value is a like, a negative one a dislike; zero leaves the counts as they are. */
    @Override
    public int[] call() {
        ArticleMenuAction comment = vote.comment;
        int likes = comment.likes;
        int dislikes = comment.dislikes;
        if (vote.value > 0) {
            likes++;
        } else if (vote.value < 0) {
            dislikes++;
        }
        return new int[]{likes, dislikes, comment.replies};
    }
}
