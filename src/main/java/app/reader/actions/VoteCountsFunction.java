package app.reader.actions;

import com.google.gson.JsonElement;

import app.json.JsonUtils;
import io.reactivex.functions.Function;

/**
 * Maps an article's social/get response to its vote numbers in the order Article.setDimensions
 * takes them: the user's vote, likes, dislikes (missing values are 0), as the article parser reads
 * CurrentUserVote, LikeItVotes and HateItVotes.
 */
public final class VoteCountsFunction implements Function<JsonElement, int[]> {
    public static final VoteCountsFunction INSTANCE = new VoteCountsFunction();

    @Override
    public int[] apply(JsonElement response) {
        return new int[]{
                JsonUtils.getInt(response, "CurrentUserVote", 0),
                JsonUtils.getInt(response, "LikeItVotes", 0),
                JsonUtils.getInt(response, "HateItVotes", 0)};
    }
}
