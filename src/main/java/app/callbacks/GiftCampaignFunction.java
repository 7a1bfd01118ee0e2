package app.callbacks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import app.json.JsonUtils;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import social.gift.GiftCampaign;

/**
 * An R8 lambda and outline of the app in one class. INSTANCE maps a promo-block response to its
 * GiftCampaign; the static format(...) formats a string as Kotlin's String.format(format, *args)
 * does.
 */
public final class GiftCampaignFunction implements Function<JsonElement, GiftCampaign> {
    public static final GiftCampaignFunction INSTANCE = new GiftCampaignFunction();

    @Override
    public GiftCampaign apply(JsonElement response) {
        JsonObject campaign = response.getAsJsonObject();
        JsonUtils.sanitize(campaign);
        return new GiftCampaign(campaign);
    }

    /** Formats with the first count of args; message names the call for the null check. */
    public static String format(Object[] args, int count, String format, String message) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, message);
        return result;
    }
}
