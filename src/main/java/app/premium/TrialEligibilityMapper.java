/*
 * Combines the user's subscription state with the trial eligibility response into a
 * PremiumProductInfo. The premium product id is kept only when the billing service confirms trial
 * eligibility for that product. The trial flag is copied from the eligibility response.
 */
package app.premium;

import app.access.SubscriptionState;
import app.subscription.PremiumProductInfo;

import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Извлекает данные о триальной подписке из подписки пользователя и getTrialEligibility
 */
public final class TrialEligibilityMapper extends Lambda implements Function2 {

    public final PurchaseDependencies dependencies;

    public TrialEligibilityMapper(PurchaseDependencies paymentData) {
        super(2);
        this.dependencies = paymentData;
    }

    @Override
    public final Object invoke(Object subscription, Object trialResponse) {
        SubscriptionState userSubscription = (SubscriptionState) subscription;
        TrialEligibilityResponse trial = (TrialEligibilityResponse) trialResponse;
        Intrinsics.checkNotNullParameter(userSubscription, "userSubscription");
        Intrinsics.checkNotNullParameter(trial, "trial");
        String productId = userSubscription.productId;
        // blockingGet waits for the billing check on the calling thread. A null productId skips
        // the check entirely.
        Boolean trialEligible = productId == null
                ? null
                : (Boolean) this.dependencies.billingService.checkTrialEligibility(productId).blockingGet();
        // A missing result counts as not eligible.
        boolean eligibleForProduct = trialEligible == null ? false : trialEligible.booleanValue();
        String premiumProductId = eligibleForProduct ? userSubscription.productId : null;
        // For example, productId P with billing eligibility true gives (P, trial.eligible). If
        // eligibility is false, or productId is null, the result is (null, trial.eligible).
        return new PremiumProductInfo(premiumProductId, trial.eligible);
    }
}
