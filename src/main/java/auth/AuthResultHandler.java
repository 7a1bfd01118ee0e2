/*
 * Success callback for ExternalAuthProvider.startAuth. It reads the JSON reply and calls
 * onFinished with the authKey string and a new-user flag. When the reply or its key is missing, it
 * calls onResult with a fixed error text instead.
 */
package auth;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.externalauth.AuthProvider;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthResultHandler extends Lambda implements Function1 {
    public final AuthProvider.AuthProviderListener callback;

    @Override // sr.Function1
    public final Object invoke(Object obj) {
        JsonObject asJsonObject;
        JsonElement jsonElement = (JsonElement) obj;
        // A null reply is reported as an error. Gson's getAsJsonObject throws on a reply that is
        // not an object rather than returning null.
        if (jsonElement == null || (asJsonObject = jsonElement.getAsJsonObject()) == null) {
            this.callback.onResult("Error is null");
        } else {
            JsonElement jsonElement2 = asJsonObject.get("authKey");
            boolean z = true;
            // The flag is true when either spelling of the member is present and true, so
            // {"isUserNew":false,"IsUserNew":true} gives true. Absent members count as false.
            if ((!asJsonObject.has("isUserNew") || !asJsonObject.get("isUserNew").getAsBoolean()) && (!asJsonObject.has("IsUserNew") || !asJsonObject.get("IsUserNew").getAsBoolean())) {
                z = false;
            }
            // An authKey of JSON null goes to onResult. An absent member, for which get() returns
            // null, goes there too.
            if (jsonElement2 == null || jsonElement2.isJsonNull()) {
                this.callback.onResult("Error is null");
            } else {
                AuthProvider.AuthProviderListener authProviderListener = this.callback;
                String asString = jsonElement2.getAsString();
                Intrinsics.checkNotNullExpressionValue(asString, "getAsString(...)");
                authProviderListener.onFinished(asString, z);
            }
        }
        return Unit.INSTANCE;
    }

    public AuthResultHandler(AuthProvider.AuthProviderListener authProviderListener) {
        super(1);
        this.callback = authProviderListener;
    }
}
