/*
 * Builds a link from a JSON message and a token: the url string under params.url is parsed, the
 * token is appended as the accessToken query parameter, and the rebuilt link is returned as a
 * string.
 */
package app.authlink;

import android.net.Uri;

import com.google.gson.JsonObject;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the url from the "params" object and appends the token to it as the "accessToken" query
 * parameter.
 */
public final class AuthUrlBuilder extends Lambda implements Function2 {
    public static final AuthUrlBuilder INSTANCE = new AuthUrlBuilder();

    public AuthUrlBuilder() {
        super(2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        JsonObject jsonObject = (JsonObject) p1;
        String token = (String) p2;
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        Intrinsics.checkNotNullParameter(token, "token");
        String url = jsonObject.getAsJsonObject("params").get("url").getAsString();
        Intrinsics.checkNotNullExpressionValue(url, "getAsString(...)");
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // This adds the parameter without removing existing ones, so "page?a=1" with token "t"
        // becomes "page?a=1&accessToken=t", and a url that already carries accessToken ends up
        // with two.
        builder.appendQueryParameter("accessToken", token);
        Uri build = builder.build();
        return build.toString();
    }
}
