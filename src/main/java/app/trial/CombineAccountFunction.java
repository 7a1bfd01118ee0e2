/*
 * Turns the two zipped values into a RegionSelection of two flags: trial eligibility and premium
 * access.
 */
package app.trial;

import app.access.SubscriptionState;
import app.regions.RegionSelection;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/** Pairs the trial eligibility with whether the account already has premium access. */
public final class CombineAccountFunction extends Lambda implements Function2 {
    public static final CombineAccountFunction INSTANCE = new CombineAccountFunction();

    public CombineAccountFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object eligible, Object account) {
        // A null account state counts as not premium; an eligible value that is null or not a
        // Boolean counts as false.
        SubscriptionState state = (SubscriptionState) account;
        return new RegionSelection(Boolean.TRUE.equals(eligible), state != null && state.isPremium);
    }
}
