/*
 * Posts an external provider token to ExternalAuth/AuthorizeToken and returns the JSON reply as a
 * Single.
 */
package app.catalog6;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

public final class ExternalAuthApi {
    public static io.reactivex.Single<JsonElement> authorizeToken(Service service, String provider, String token, String authType, boolean linkToCurrentAccount) {
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("provider", provider);
        jsonBody.addProperty("token", token);
        // The flag goes in as a JSON boolean, so a body reads like
        // {"provider":"p","token":"t","linkToCurrentAccount":true,"authType":"a"}.
        jsonBody.addProperty("linkToCurrentAccount", Boolean.valueOf(linkToCurrentAccount));
        jsonBody.addProperty("authType", authType);
        LocaleFormatter request = new LocaleFormatter(service, "ExternalAuth/AuthorizeToken");
        request.body = jsonBody.toString();
        return request.post();
    }
}
