/*
 * Looks at the first subscription offer in freshly built PaymentData and, when that offer has no
 * trial, stores false under "is_trial_available" in the state preferences.
 */
package app.premium;

import prefs.PreferencesUtil;
import app.subscription.SubscriptionOffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrialAvailabilityUpdater extends Lambda implements Function1 {

    public final PurchaseDependencies dependencies;

    public TrialAvailabilityUpdater(PurchaseDependencies paymentData) {
        super(1);
        this.dependencies = paymentData;
    }

    @Override
    public final Object invoke(Object obj) {
        PaymentData paymentData = (PaymentData) obj;
        // Only the first payment item is examined, and empty payment data writes nothing.
        SubscriptionOffer subscriptionOffer = (SubscriptionOffer) kotlin.collections.CollectionsKt.firstOrNull(paymentData.paymentItems);
        if (subscriptionOffer != null) {
            PurchaseDependencies purchaseDependencies = this.dependencies;
            // The preference is written only in the no-trial case, so it is never set to true
            // here.
            if (!subscriptionOffer.hasTrial()) {
                PreferencesUtil.putBoolean(purchaseDependencies.userSettings.statePrefs, "is_trial_available",
                        subscriptionOffer.hasTrial());
            }
        }

        return Unit.INSTANCE;
    }
}
