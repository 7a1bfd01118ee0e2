/*
 * Function with two mappings chosen by mode. manageAction picks the action named manage out of a
 * reply, and providerMap turns an array of accounts into a map keyed by provider.
 */
package app.catalog6;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.externalauth.AuthAccount;

import java.util.HashMap;

public final class SubscriptionJsonMapper implements io.reactivex.functions.Function {
    public static final SubscriptionJsonMapper manageAction = new SubscriptionJsonMapper(0);
    public static final SubscriptionJsonMapper providerMap = new SubscriptionJsonMapper(1);
    public final int mode;

    public SubscriptionJsonMapper(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                JsonObject asJsonObject = null;
                // The actions are checked in order and the first one named manage wins; every
                // action checked must have a string name.
                for (JsonElement asJsonObject2 : ((JsonElement) obj).getAsJsonObject().getAsJsonArray("actions")) {
                    asJsonObject = asJsonObject2.getAsJsonObject();
                    if ("manage".equals(asJsonObject.get("name").getAsString())) {
                        return asJsonObject;
                    }
                }
                // No "manage" action present
                return null;
            default:
                HashMap hashMap = new HashMap();
                // Each element is read into an AuthAccount with Gson. If two accounts share a
                // provider, the later one replaces the earlier one in the map.
                for (JsonElement jsonElement : ((JsonElement) obj).getAsJsonArray()) {
                    AuthAccount authAccount = (AuthAccount) new Gson().fromJson(jsonElement.toString(), AuthAccount.class);
                    hashMap.put(authAccount.provider, authAccount);
                }
                return hashMap;
        }
    }
}
