/*
 * A Kotlin one-argument function that turns a JSON object into a Document using the wrapped Gson.
 * Arrays, primitives and JSON null are rejected with an IOException. rethrowUnchecked lets that
 * checked exception leave invoke with its type unchanged, so callers catching IOException still
 * see it.
 */
package app.catalog6;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.publications.model.Document;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DocumentParser extends Lambda implements Function1 {
    public final GsonWrapper converter;

    @Override
    public final Object invoke(Object o) {
        JsonElement result = (JsonElement) o;
        if (result.isJsonObject()) {
            // The element is written back to text and parsed again by Gson into Document.
            return this.converter.gson.fromJson(result.toString(), Document.class);
        } else {
            throw DocumentParser.<RuntimeException>rethrowUnchecked(new IOException("Invalid non-JSON response"));
        }
    }

    public DocumentParser(GsonWrapper converter) {
        super(1);
        this.converter = converter;
    }

    // Lets the checked exception pass through invoke(), which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
