/*
 * Reads the string Key member of a JSON object; a missing Key or a non-object input throws.
 */
package app.catalog6;

import com.google.gson.JsonElement;

public final class KeyExtractor implements io.reactivex.functions.Function {
    public static final KeyExtractor INSTANCE = new KeyExtractor();

    @Override
    public final Object apply(Object element) {
        return ((JsonElement) element).getAsJsonObject().get("Key").getAsString();
    }
}
