/*
 * Forwards each non-null publications Resource to the onboarding fragment. It refreshes the
 * toolbar first and then applies the results in Publications mode; null values are ignored.
 */
package app.onboarding2;

import app.access.Resource;

import app.mode.PublicationsMode;

import androidx.lifecycle.Observer;

public final class PublicationsObserver implements Observer {
    public final OemOnboardingFragment owner;

    public PublicationsObserver(OemOnboardingFragment oemOnboardingFragment) {
        this.owner = oemOnboardingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OemOnboardingFragment.Companion companion = OemOnboardingFragment.companion;
        Resource resource = (Resource) obj;
        if (resource != null) {
            // Toolbar visibility is updated before the results are applied, which the search
            // observer does not do.
            this.owner.updateToolbarVisibility();
            this.owner.applyResults(resource, PublicationsMode.Publications);
        }
    }
}
