package app.provider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

/**
 * The answer an offline delete gives once it is queued: {"ok": true}, the shape of the server's
 * answer to articlecomments/DeleteComment.
 */
public final class DeleteErrorMapper implements Callable<JsonElement> {
    public static final DeleteErrorMapper INSTANCE = new DeleteErrorMapper();

    @Override
    public JsonElement call() {
        JsonObject result = new JsonObject();
        result.addProperty("ok", true);
        return result;
    }
}
