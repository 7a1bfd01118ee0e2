package androidx.recyclerview.widget;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import app.json.JsonUtils;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import social.gift.GiftCampaign;

/**
 * R8 lambda group and outline that landed in the recyclerview package; they call app code, so they
 * are the app's own. The instance b maps a promo-block response to its GiftCampaign; the static
 * b(...) formats a string as Kotlin's String.format(format, *args) does.
 */
public final class g_2 implements Function<JsonElement, GiftCampaign> {
    public static final g_2 b = new g_2();

    @Override
    public GiftCampaign apply(JsonElement response) {
        JsonObject campaign = response.getAsJsonObject();
        JsonUtils.sanitize(campaign);
        return new GiftCampaign(campaign);
    }

    /** Formats with the first count of args; message names the call for the null check. */
    public static String b(Object[] args, int count, String format, String message) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, message);
        return result;
    }
}
