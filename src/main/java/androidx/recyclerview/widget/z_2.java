package androidx.recyclerview.widget;

import com.google.gson.JsonElement;

import app.json.JsonUtils;
import io.reactivex.functions.Function;

/**
 * R8 lambda that landed in the recyclerview package; it maps app data, so it is the app's own.
 * The instance c maps an article's social/get response to its vote numbers in the order
 * Article.setDimensions takes them: the user's vote, likes, dislikes (missing values are 0), as
 * the article parser reads CurrentUserVote, LikeItVotes and HateItVotes.
 */
public final class z_2 implements Function<JsonElement, int[]> {
    public static final z_2 c = new z_2();

    @Override
    public int[] apply(JsonElement response) {
        return new int[]{
                JsonUtils.getInt(response, "CurrentUserVote", 0),
                JsonUtils.getInt(response, "LikeItVotes", 0),
                JsonUtils.getInt(response, "HateItVotes", 0)};
    }
}
