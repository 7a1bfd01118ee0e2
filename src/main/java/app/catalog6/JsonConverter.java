/*
 * RxJava Function with three shared instances. PROFILE_CONVERTER parses a JSON element into an
 * AnalyticProfile. EMPTY_ARRAY ignores its Throwable input and returns a new empty JsonArray.
 * GIFT_CONVERTER maps JSON onto SubscriptionApi.ProviderInfo with Gson.
 */
package app.catalog6;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.analytics.customprofiles.AnalyticProfile;

public final class JsonConverter implements io.reactivex.functions.Function {
    public final static JsonConverter PROFILE_CONVERTER = new JsonConverter(0);
      public static final JsonConverter EMPTY_ARRAY = new JsonConverter(1);
    public final static JsonConverter GIFT_CONVERTER = new JsonConverter(2);

    public final int mode;

    public JsonConverter(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object t) {
        switch (mode){
            case 0:
                return AnalyticProfile.AnalyticProfileParser.parse((JsonElement) t);
            case 1:
                // The input is cast, so a non-Throwable fails, but its contents are never read.
                Throwable throwable = (Throwable) t;
                JsonArray array = new JsonArray();
                return array;
            default:
                JsonElement giftElement =(JsonElement)t;
                SubscriptionApi.ProviderInfo info;
                // A JSON null gives a default-constructed ProviderInfo, where Gson would return
                // null.
                if (giftElement.isJsonNull())
                    info = new SubscriptionApi.ProviderInfo();
                else
                    info = new Gson().fromJson(giftElement, SubscriptionApi.ProviderInfo.class);
                return info;
        }
    }
}
