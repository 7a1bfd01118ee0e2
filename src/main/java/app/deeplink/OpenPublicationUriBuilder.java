/*
 * Maps the service's reply to a country and publication lookup onto the shared builder. It
 * produces an open link with the publication id and, when one is present, a date.
 */
package app.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;

import java.util.regex.Matcher;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenPublicationUriBuilder extends Lambda implements Function1 {
    public final Uri.Builder builder;
    public final Matcher matcher;

    public OpenPublicationUriBuilder(Uri.Builder builder, Matcher matcher) {
        super(1);
        this.builder = builder;
        this.matcher = matcher;
    }

    @Override
    public final Object invoke(Object jsonElement) {
        JsonElement element = (JsonElement) jsonElement;
        // A JSON null reply leaves the builder without a path, so the result carries only the
        // copied query parameters.
        if (!element.isJsonNull()) {
            this.builder.path("open");
            this.builder.appendQueryParameter("cid", element.getAsJsonObject().get("CID").getAsString());
            // The third path segment becomes date only when it is non-empty and all digits, so 42
            // passes and abc is dropped.
            if (!TextUtils.isEmpty(this.matcher.group(3)) && TextUtils.isDigitsOnly(this.matcher.group(3))) {
                this.builder.appendQueryParameter("date", this.matcher.group(3));
            }
        }
        return this.builder.build();
    }
}
