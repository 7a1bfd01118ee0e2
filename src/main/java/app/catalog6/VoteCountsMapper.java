/*
 * Reads three vote counts from a JSON object into an int array in the order Vote, LikeItVotes,
 * HateItVotes.
 */
package app.catalog6;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class VoteCountsMapper implements io.reactivex.functions.Function {
    public static final VoteCountsMapper INSTANCE = new VoteCountsMapper();

    @Override
    public final Object apply(Object a) {
        JsonObject votes = ((JsonElement) a).getAsJsonObject();

        // If any of the three members is missing, get returns null and the call throws.
        return new int[]{votes.get("Vote").getAsInt(), votes.get("LikeItVotes").getAsInt(), votes.get("HateItVotes").getAsInt()};
    }
}
