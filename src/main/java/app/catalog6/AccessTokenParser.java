/*
 * Stores a token response in CloudUploader's shared static fields: INSTANCE reads the string
 * member access_token and the numeric member expires_on from a JSON object, then returns Unit.
 */
package app.catalog6;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccessTokenParser extends Lambda implements Function1 {
     public static final AccessTokenParser INSTANCE = new AccessTokenParser();

    public AccessTokenParser() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        JsonElement it = (JsonElement)o;
        JsonObject jsonObject = it.getAsJsonObject();
        String string = jsonObject.get("access_token").getAsString();
        Intrinsics.checkNotNullExpressionValue(string, "getAsString(...)");
        CloudUploader.accessToken = string;
        // If access_token is missing, get returns null and the call fails before anything is
        // stored; if only expires_on is missing, the token is already stored when the call fails.
        CloudUploader.tokenExpiry = jsonObject.get("expires_on").getAsLong();
        return Unit.INSTANCE;
    }
}
