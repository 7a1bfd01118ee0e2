package app.trial;

import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse;

import io.reactivex.Single;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/** After the products have loaded, asks the server whether the user may start a trial. */
public final class CheckTrialFunction extends Lambda implements Function1 {
    public final TrialEligibility trialEligibility;

    public CheckTrialFunction(TrialEligibility trialEligibility) {
        super(1);
        this.trialEligibility = trialEligibility;
    }

    @Override
    public final Object invoke(Object products) {
        Single<TrialEligibilityResponse> eligibility = trialEligibility.client.check();
        return eligibility;
    }
}
