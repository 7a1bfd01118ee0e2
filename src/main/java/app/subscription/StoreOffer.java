/*
 * A subscription offer backed by a registration Subscription and always given the RemoveAction
 * handler. Its trial status is whether the subscription had a promo campaign when the offer was
 * built.
 */
package app.subscription;

import com.evsanor.dravino.android.registration.Subscription;

import kotlin.Pair;
import util.TemplateUtils;

import java.util.Map;

public final class StoreOffer extends SubscriptionOffer {
    public final boolean hasPromoCampaign;
    public final Subscription subscription;

    public StoreOffer(
            String id,
            String name,
            String priceText,
            double priceValue,
            String currency,
            int durationDays,
            Subscription subscription
    ) {
        super(id, name, priceText, priceValue, currency, RemoveAction.INSTANCE, durationDays);
        this.subscription = subscription;
        // Read once here: hasTrial returns this stored value, while applyTemplate checks
        // promoCampaign again on each call.
        this.hasPromoCampaign = subscription.promoCampaign != null;
    }

    @Override
    public final String applyTemplate(String template) {
        Map<String, String> vars = kotlin.collections.MapsKt.mutableMapOf(
                new Pair<>("{price}", priceText)
        );
        // With a campaign, its duration replaces durationDays for both {duration} and
        // {start_date}. For example, a 14-day campaign gives "14" and a date two weeks ahead.
        if (subscription.promoCampaign != null) {
            vars.put("{duration}", String.valueOf(subscription.promoCampaign.getDuration()));
            vars.put("{start_date}", formatDate(subscription.promoCampaign.getDuration()));
        } else {
            vars.put("{duration}", String.valueOf(durationDays));
            vars.put("{start_date}", formatDate(durationDays));
        }
        return TemplateUtils.apply(template, vars);
    }

    @Override
    public final boolean hasTrial() {
        return hasPromoCampaign;
    }
}
