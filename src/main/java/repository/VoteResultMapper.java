package repository;

import com.google.gson.JsonElement;

import app.homefeed.CommentsAdapter;
import app.json.JsonUtils;
import kotlin.jvm.functions.Function1;
import social.gift.ArticleMenuAction;

/**
 * Maps the server's answer to a comment vote to the comment's new counts {likes, dislikes,
 * replies}. A count the answer does not carry keeps the comment's current value.
 */
public final class VoteResultMapper implements Function1<Object, int[]> {
    public final CommentsAdapter.CommentItem vote;

    public VoteResultMapper(CommentsAdapter.CommentItem vote) {
        this.vote = vote;
    }

    @Override
    public int[] invoke(Object response) {
        ArticleMenuAction comment = vote.comment;
        JsonElement json = (JsonElement) response;
        int likes = JsonUtils.getIntFromKeys(json, comment.likes, "likes", "Likes");
        int dislikes = JsonUtils.getIntFromKeys(json, comment.dislikes, "dislikes", "Dislikes");
        int replies = JsonUtils.getIntFromKeys(json, comment.replies, "replies", "Replies");
        return new int[]{likes, dislikes, replies};
    }
}
