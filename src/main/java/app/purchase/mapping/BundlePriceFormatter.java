/*
 * Maps a billing-library ProductDetails to an IapProductVm for display. The price and billing
 * period come from the last pricing phase of the first subscription offer. The period is parsed as
 * ISO-8601 and turned into a per-year, per-month or per-week string. A separate scan over all
 * phases of that offer looks for a trial, and whether one is found decides both the summary text
 * and the label. map is the BaseMapper entry point and delegates to formatBundle.
 */
package app.purchase.mapping;

import android.content.Context;

import com.android.billingclient.api.ProductDetails;
import com.evsanor.eldoradonewstimes.android.R;

import db.BaseMapper;

import kotlin.collections.CollectionsKt;

import iap.IapProductVm;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Period;
import org.joda.time.PeriodType;

import util.ColorListParser;

public final class BundlePriceFormatter extends BaseMapper {
    /**
     * Source of every string and plural resource used in formatting.
     */
    public final Context context;

    public final IapProductVm formatBundle(ProductDetails from) {
        String str;
        Object obj;
        ProductDetails.SubscriptionOfferDetails offer;
        ProductDetails.PricingPhases pricingPhases;
        java.util.List phaseList;
        ProductDetails.PricingPhase lastPhase;
        ProductDetails.SubscriptionOfferDetails offer2;
        ProductDetails.PricingPhases pricingPhases2;
        java.util.List phaseList2;
        ProductDetails.PricingPhase lastPhase2;
        ProductDetails.SubscriptionOfferDetails offer3;
        ProductDetails.PricingPhases pricingPhases3;
        Intrinsics.checkNotNullParameter(from, "from");
        Iterable iterable = null;
        String str4 = null;
        // A null offer list, an empty list, null phases or a missing last phase each yield null.
        // With phases [free P1W, paid P1M], the last phase gives P1M.
        String billingPeriod = (from.getSubscriptionOfferDetails() == null || (offer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(from.getSubscriptionOfferDetails())) == null || (pricingPhases = offer.getPricingPhases()) == null || (phaseList = pricingPhases.getPricingPhaseList()) == null || (lastPhase = (ProductDetails.PricingPhase) CollectionsKt.lastOrNull(phaseList)) == null) ? null : lastPhase.getBillingPeriod();
        String price = null;
        // Walks the same path again to take the formatted price of that last phase. With a single
        // free phase, both the period and the price come from that free phase.
        if (!(from.getSubscriptionOfferDetails() == null || (offer2 = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(from.getSubscriptionOfferDetails())) == null || (pricingPhases2 = offer2.getPricingPhases()) == null || (phaseList2 = pricingPhases2.getPricingPhaseList()) == null || (lastPhase2 = (ProductDetails.PricingPhase) CollectionsKt.lastOrNull(phaseList2)) == null)) {
            price = lastPhase2.getFormattedPrice();
        }
        if (!(price == null || billingPeriod == null)) {
            org.joda.time.format.PeriodFormatter formatter = org.joda.time.format.ISOPeriodFormat.standard();
            // parsePeriod throws IllegalArgumentException if the billing period is not standard
            // ISO-8601 text.
            Period period = formatter.parsePeriod(billingPeriod);
            Number years = period.getYears();
            Number valueOf = Integer.valueOf(period.getMonths());
            Number valueOf2 = Integer.valueOf(period.getWeeks());
            int intValue = years.intValue();
            int intValue2 = valueOf.intValue();
            int intValue3 = valueOf2.intValue();
            // Years win over months, and months over weeks. P1Y gives the per-year string, P1Y6M
            // still gives the per-year string, and P6M gives the month plural with count 6. A
            // period with only days, such as P3D, sets price to null.
            if (intValue == 1) {
                price = this.context.getString(R.string.bundle_price_per_year, price);
            } else if (intValue > 1) {
                // getQuantityString picks the plural form from the count, then formats it with the
                // price followed by the count.
                price = this.context.getResources().getQuantityString(R.plurals.year_formatted, intValue, price, Integer.valueOf(intValue));
            } else if (intValue2 == 1) {
                Context context = this.context;
                price = context.getString(R.string.bundle_price_per_month, price);
            } else if (intValue2 > 1) {
                price = this.context.getResources().getQuantityString(R.plurals.month_formatted, intValue2, price, Integer.valueOf(intValue2));
            } else if (intValue3 == 1) {
                Context context2 = this.context;
                price = context2.getString(R.string.bundle_price_per_week, price);
            } else if (intValue3 > 1) {
                price = this.context.getResources().getQuantityString(R.plurals.week_formatted, intValue3, price, Integer.valueOf(intValue3));
            } else {
                price = null;
            }
        }
        // The trial search uses the whole phase list of the first offer, not only its last phase.
        if (!(from.getSubscriptionOfferDetails() == null || (offer3 = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(from.getSubscriptionOfferDetails())) == null || (pricingPhases3 = offer3.getPricingPhases()) == null)) {
            iterable = pricingPhases3.getPricingPhaseList();
        }
        if (iterable != null) {
            // The first phase without a charge is the free trial.
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                // A phase whose price is zero or negative counts as the trial. Its billing period is
                // used as the trial period.
                if (((ProductDetails.PricingPhase) obj).getPriceAmountMicros() <= 0) {
                    break;
                }
            }
            ProductDetails.PricingPhase trialPhase = (ProductDetails.PricingPhase) obj;
            if (trialPhase != null) {
                str4 = trialPhase.getBillingPeriod();
            }
        }
        // z is true exactly when a trial phase with a non-null billing period was found.
        boolean z = str4 != null;
        if (str4 != null) {
            // The day count comes from ColorListParser.parseDays applied to the trial period.
            // price may be null here if the earlier lookups failed.
            str = this.context.getString(R.string.bundle_pricing_free_trial, Integer.valueOf(ColorListParser.parseDays(str4)), price);
        } else {
            str = this.context.getString(R.string.bundle_pricing_buy, price);
        }
        Intrinsics.checkNotNull(str);
        // With a trial, the label is the try-for-free string; otherwise it is the price text,
        // which may be null.
        String label = z ? this.context.getString(R.string.try_for_free) : price;
        return new IapProductVm(from.getName(), from.getDescription(), str, price, z, label);
    }

    public BundlePriceFormatter(Context context2) {
        this.context = context2;
    }

    @Override
    public final Object map(Object obj) {
        // Any argument that is not a ProductDetails throws ClassCastException.
        return formatBundle((ProductDetails) obj);
    }
}
