/*
 * Base class for priced subscription offers. It holds id, name, displayed price, parsed price,
 * currency and a day count, and leaves template filling and trial status to subclasses. formatDate
 * turns a day offset into a date string. The nested Factory builds a StoreOffer from a
 * registration Subscription by parsing its price string.
 */
package app.subscription;

import com.evsanor.dravino.android.registration.Subscription;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import util.NumberUtils;

public abstract class SubscriptionOffer {
    public final int durationDays;
    public final String id;
    public final String name;
    public final String priceText;
    public final double priceValue;
    public final String currency;

    public SubscriptionOffer(
            String id,
            String name,
            String priceText,
            double priceValue,
            String currency,
            OfferActionHandler actionHandler,
            int durationDays
    ) {
        this.id = id;
        this.name = name;
        this.priceText = priceText;
        this.priceValue = priceValue;
        this.currency = currency;
        this.durationDays = durationDays;
    }

    /**
     * One shared factory instance; Factory keeps no state between create calls.
     */
    public static final Factory factory = new Factory();

    public abstract String applyTemplate(String template);

    public abstract boolean hasTrial();

    /** True for a plan that costs money; a free plan (price 0) needs no purchase. */
    public boolean isPaid() {
        // Strictly greater than 0, so a price the Factory could not parse, and which fell back to
        // 0.0, also counts as free.
        return priceValue > 0;
    }

    /**
     * @param offset days of offset (e.g. '3' means '3 days from today')
     * @return date in a specific format
     */
    public final String formatDate(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, and a negative offset moves back in time.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        // Uses the device's default locale for the month name, giving day, short month name and
        // four-digit year.
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        return format.format(calendar.getTime());
    }

    public static final class Factory {
        public final StoreOffer create(Subscription subscription) {
            final String id = subscription.productId;
            final String name = subscription.name;
            final String priceText = subscription.price;

            // Strips every character except digits and dots, then parses, falling back to 0.0. For
            // example, "$4.99" becomes "4.99" and then 4.99.
            double priceValue = NumberUtils.parseDouble(subscription.price.replaceAll("[^\\d.]+", ""), 0.0);
            double price = NumberUtils.parseDouble(subscription.price.replaceAll("[^\\d.]+", ""), 0.0);
            String priceValueString = subscription.price.replaceAll("[^\\d.]+", "");
            String currency;
            // Currency is the price text minus its numeric part, trimmed, so "4.99 EUR" gives
            // "EUR". A zero price leaves it empty, and so does a separator inside the number:
            // "1,99 €" strips to "199", which does not occur in the original text.
            if (!(price <= 0.0) && subscription.price.contains(priceValueString)) {
                currency = subscription.price.replace(priceValueString, "").trim();
            } else {
                currency = "";
            }
            // Defaults to 7 days unless a promo campaign supplies its own duration.
            int durationDays = 7;
            if (subscription.promoCampaign != null) {
                durationDays = subscription.promoCampaign.getDuration();
            }
            return new StoreOffer(id, name, priceText, priceValue, currency, durationDays, subscription);
        }
    }
}
