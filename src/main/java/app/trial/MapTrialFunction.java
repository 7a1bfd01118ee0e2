package app.trial;

import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/** The server's eligibility answer as a flag; the monitor keeps the answer while the hub shows. */
public final class MapTrialFunction extends Lambda implements Function1 {
    public final TrialEligibility trialEligibility;

    public MapTrialFunction(TrialEligibility trialEligibility) {
        super(1);
        this.trialEligibility = trialEligibility;
    }

    @Override
    public final Object invoke(Object value) {
        TrialEligibilityResponse response = (TrialEligibilityResponse) value;
        if (trialEligibility.monitor.active) {
            trialEligibility.monitor.lastResponse = response;
        }
        return response != null && response.eligible;
    }
}
