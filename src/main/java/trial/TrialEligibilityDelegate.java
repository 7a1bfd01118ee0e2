package trial;

import app.catalog6.TrialEligibilityClient;

/**
 * Gives the publications hub the trial eligibility check of the current service; the check itself
 * (TrialEligibilityClient) stays in force for every trial offer.
 */
public final class TrialEligibilityDelegate {
    public final TrialEligibilityClient client;

    public TrialEligibilityDelegate(TrialEligibilityClient client) {
        this.client = client;
    }
}
