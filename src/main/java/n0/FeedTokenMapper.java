package n0;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

/**
 * Shared mapping used on the home feed token response: the token string. The response is either
 * the bare token or an object holding it under "token" (or "Token"); anything else maps to an
 * empty token.
 */
public final class FeedTokenMapper implements Function {
    public static final FeedTokenMapper INSTANCE = new FeedTokenMapper();

    private FeedTokenMapper() {
    }

    @Override
    public final Object apply(Object response) {
        JsonElement element = (JsonElement) response;
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            JsonElement token = object.has("token") ? object.get("token") : object.get("Token");
            if (token != null && !token.isJsonNull()) {
                return token.getAsString();
            }
        }
        return "";
    }
}
