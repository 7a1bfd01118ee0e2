package hotspot;

import app.catalog6.TrialEligibilityClient;
import dagger.internal.Factory;
import javax.inject.Provider;
import trial.TrialEligibilityDelegate;

/**
 * Builds a new TrialEligibilityDelegate for the publications hub on each get(), over the
 * trial-eligibility client. The hotspot manager provider it is built with is only kept.
 */
public final class HotspotStatusFactory implements Factory<TrialEligibilityDelegate> {
    public final Provider<HotspotManager> hotspotManagerProvider;
    public final Provider<TrialEligibilityClient> trialEligibilityClientProvider;

    public HotspotStatusFactory(Provider<HotspotManager> hotspotManagerProvider, Provider<TrialEligibilityClient> trialEligibilityClientProvider) {
        this.hotspotManagerProvider = hotspotManagerProvider;
        this.trialEligibilityClientProvider = trialEligibilityClientProvider;
    }

    @Override
    public TrialEligibilityDelegate get() {
        return new TrialEligibilityDelegate(trialEligibilityClientProvider.get());
    }
}
