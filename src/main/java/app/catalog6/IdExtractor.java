/*
 * Shared Function that reads the id member of a JSON object as a string, as PageSetApi does on the
 * page set creation reply.
 */
package app.catalog6;

import com.google.gson.JsonElement;

public final class IdExtractor implements io.reactivex.functions.Function {
    public static final IdExtractor instance = new IdExtractor();

    public IdExtractor() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((JsonElement) obj).getAsJsonObject().get("id").getAsString();
    }
}
