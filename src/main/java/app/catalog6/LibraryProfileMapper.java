package app.catalog6;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

/**
 * Maps the user/library/profile response to the provider info of the library account: the
 * "externalId" value, null when the response has none.
 */
public final class LibraryProfileMapper implements Function<JsonElement, SubscriptionApi.ProviderInfo> {
    public static final LibraryProfileMapper INSTANCE = new LibraryProfileMapper();

    @Override
    public final SubscriptionApi.ProviderInfo apply(JsonElement response) {
        SubscriptionApi.ProviderInfo info = new SubscriptionApi.ProviderInfo();
        if (response != null && response.isJsonObject()) {
            JsonObject json = response.getAsJsonObject();
            JsonElement externalId = json.get("externalId");
            if (externalId != null && !externalId.isJsonNull()) {
                info.externalId = externalId.getAsString();
            }
        }
        return info;
    }
}
