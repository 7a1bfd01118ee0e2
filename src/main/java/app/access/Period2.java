/*
 * Lists publication frequencies and turns each into a localized label. PeriodLookup.fromIndex maps
 * a position in declaration order to a constant, and toString(Context) picks a string resource per
 * constant and reads it from the given context.
 */
package app.access;

import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

import kotlin.NoWhenBranchMatchedException;

public enum Period2 {
    Daily(0),
    Weekly(1),
    BiWeekly(2),
    Monthly(3),
    BiMonthly(4),
    Quarterly(5),
    HalfYearly(6),
    Yearly(7),
    BiYearly(8),
    Irregular(9),
    OneOff(10),
    /**
     * Declaration order defines the indexes fromIndex accepts, so reordering or inserting
     * constants changes which constant an index maps to.
     */
    Months(11);

    /**
     * Built once from values() and returned by getEntries, so callers share this list rather than
     * getting the fresh array values() returns each time.
     */
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final PeriodLookup Companion = new PeriodLookup();

    public static final class PeriodLookup {
        /**
         * Example: index 3 gives Monthly and 11 gives Months; -1 or 12 are out of range and give
         * null instead of throwing.
         */
        public final Period2 fromIndex(int index) {
            Period2[] values = Period2.values();
            if (index < 0 || index >= values.length) {
                return null;
            }
            return values[index];
        }
    }

    public final String toString(Context context) {
        int resId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        switch (this) {
            case Daily:
                resId = R.string.period_daily;
                break;
            case Weekly:
                resId = R.string.period_weekly;
                break;
            case BiWeekly:
                resId = R.string.period_biweekly;
                break;
            case Monthly:
                resId = R.string.period_monthly;
                break;
            case BiMonthly:
                resId = R.string.period_bimonthly;
                break;
            case Quarterly:
                resId = R.string.period_quarterly;
                break;
            case HalfYearly:
                resId = R.string.period_half_quarterly;
                break;
            case Yearly:
                resId = R.string.period_yearly;
                break;
            case BiYearly:
                resId = R.string.period_biyearly;
                break;
            case Irregular:
                resId = R.string.period_irregular;
                break;
            // OneOff and Months share one label, so both display the same text.
            case OneOff:
            case Months:
                resId = R.string.period_once;
                break;
            // Every constant has a case, so this branch is reached only if a constant is added
            // without one.
            default:
                throw new NoWhenBranchMatchedException();
        }
        String string = context.getString(resId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    Period2(int value) {
    }

    public static kotlin.enums.EnumEntries<Period2> getEntries() {
        return ENTRIES;
    }
}
