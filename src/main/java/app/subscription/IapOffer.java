/*
 * A subscription offer tied to a store product, whose trial status is the flag passed at
 * construction. applyTemplate fills {price} with the price text, {duration} with durationDays, and
 * {start_date} with today plus durationDays days, formatted by formatDate. For example,
 * durationDays 7 puts "7" in {duration} and a date one week ahead in {start_date}.
 */
package app.subscription;

import com.evsanor.dravino.android.iap.IapProduct;

import java.util.Map;

import kotlin.Pair;
import util.TemplateUtils;

public final class IapOffer extends SubscriptionOffer {
    public final boolean trialEligible;
    /** The store product this offer sells; buying the offer launches its purchase. */
    public final IapProduct product;

    public IapOffer(
            String id,
            String name,
            String priceText,
            double priceValue,
            String currency,
            OfferActionHandler actionHandler,
            int durationDays,
            boolean trialEligible,
            IapProduct product
    ) {
        super(id, name, priceText, priceValue, currency, actionHandler, durationDays);
        this.trialEligible = trialEligible;
        this.product = product;
    }

    @Override
    public final String applyTemplate(String template) {
        Map<String, String> vars = kotlin.collections.MapsKt.mutableMapOf(
                new Pair<>("{price}", priceText),
                new Pair<>("{duration}", String.valueOf(durationDays)),
                new Pair<>("{start_date}", formatDate(durationDays))
        );
        return TemplateUtils.apply(template, vars);
    }

    @Override
    public final boolean hasTrial() {
        // Unlike StoreOffer, trial status here comes from the constructor flag, not from a promo
        // campaign.
        return trialEligible;
    }
}
