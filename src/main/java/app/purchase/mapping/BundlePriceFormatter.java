package app.purchase.mapping;

import android.content.Context;

import com.android.billingclient.api.d_2;
import com.evsanor.eldoradonewstimes.android.R;

import db.BaseMapper;

import gr.r_2;

import iap.IapProductVm;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Period;
import org.joda.time.PeriodType;

import util.ColorListParser;

/**
 * Builds an IapProductVm from the pricing phases of the billing product.
 */
public final class BundlePriceFormatter extends BaseMapper {
    public final Context context;

    public final IapProductVm formatBundle(d_2 from) {
        String str;
        Object obj;
        d_2.d_3 offer;
        d_2.c_2 pricingPhases;
        ArrayList phaseList;
        d_2.b_2 lastPhase;
        d_2.d_3 offer2;
        d_2.c_2 pricingPhases2;
        ArrayList phaseList2;
        d_2.b_2 lastPhase2;
        d_2.d_3 offer3;
        d_2.c_2 pricingPhases3;
        Intrinsics.checkNotNullParameter(from, "from");
        Iterable iterable = null;
        String str4 = null;
        // A null anywhere along this chain leaves billingPeriod null. The price is then kept as
        // raw text and no period wording is added.
        String billingPeriod = (from.j == null || (offer = (d_2.d_3) r_2.j0(from.j)) == null || (pricingPhases = offer.b) == null || (phaseList = pricingPhases.a) == null || (lastPhase = (d_2.b_2) r_2.q0(phaseList)) == null) ? null : lastPhase.d;
        String price = null;
        if (!(from.j == null || (offer2 = (d_2.d_3) r_2.j0(from.j)) == null || (pricingPhases2 = offer2.b) == null || (phaseList2 = pricingPhases2.a) == null || (lastPhase2 = (d_2.b_2) r_2.q0(phaseList2)) == null)) {
            price = lastPhase2.a;
        }
        // Formatting needs both values. With either one missing, price stays as read, possibly
        // null.
        if (!(price == null || billingPeriod == null)) {
            n8.f30 formatter = a.b_2.i();
            formatter.a();
            Period period = new Period(formatter.b(billingPeriod));
            PeriodType periodType = period.o();
            int i = PeriodType.b;
            Number years = periodType.b(period, 0);
            Number valueOf = Integer.valueOf(period.o().b(period, PeriodType.b));
            Number valueOf2 = Integer.valueOf(period.o().b(period, PeriodType.c));
            int intValue = years.intValue();
            int intValue2 = valueOf.intValue();
            int intValue3 = valueOf2.intValue();
            // Years are checked before months and months before weeks, so only the largest nonzero
            // unit is shown. One year and six months reads as per year. A period of only days sets
            // price to null.
            if (intValue == 1) {
                price = this.context.getString(R.string.bundle_price_per_year, price);
            } else if (intValue > 1) {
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
        if (!(from.j == null || (offer3 = (d_2.d_3) r_2.j0(from.j)) == null || (pricingPhases3 = offer3.b) == null)) {
            iterable = pricingPhases3.a;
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
                // A phase whose b is zero or negative counts as the trial. Its d is used as the
                // trial period.
                if (((d_2.b_2) obj).b <= 0) {
                    break;
                }
            }
            d_2.b_2 trialPhase = (d_2.b_2) obj;
            if (trialPhase != null) {
                str4 = trialPhase.d;
            }
        }
        // z is true exactly when a trial phase with non-null d was found.
        boolean z = str4 != null;
        if (str4 != null) {
            // price can be null here when the period had no years, months or weeks, or the phase
            // had no price.
            str = this.context.getString(R.string.bundle_pricing_free_trial, Integer.valueOf(ColorListParser.parseDays(str4)), price);
        } else {
            str = this.context.getString(R.string.bundle_pricing_buy, price);
        }
        Intrinsics.checkNotNull(str);
        // With a trial, the label is the try-for-free text. Otherwise it is the formatted price,
        // which may be null.
        String label = z ? this.context.getString(R.string.try_for_free) : price;
        return new IapProductVm(from.f, from.g, str, price, z, label);
    }

    public BundlePriceFormatter(Context context2) {
        this.context = context2;
    }

    @Override
    public final Object map(Object obj) {
        // Any argument that is not a d_2 throws ClassCastException.
        return formatBundle((d_2) obj);
    }
}
