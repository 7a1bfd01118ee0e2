/*
 * Forwards each non-null search Resource to the onboarding fragment as PublicationsSearch results
 * without touching the toolbar; null values are ignored.
 */
package app.onboarding2;

import app.access.Resource;

import app.mode.PublicationsMode;

import androidx.lifecycle.Observer;

public final class PublicationsSearchObserver implements Observer {
    public final OemOnboardingFragment owner;

    public PublicationsSearchObserver(OemOnboardingFragment oemOnboardingFragment) {
        this.owner = oemOnboardingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OemOnboardingFragment.Companion companion = OemOnboardingFragment.companion;
        Resource resource = (Resource) obj;
        if (resource != null) {
            // This is the same fragment method the plain publications list uses, told apart only
            // by the mode argument.
            this.owner.applyResults(resource, PublicationsMode.PublicationsSearch);
        }
    }
}
