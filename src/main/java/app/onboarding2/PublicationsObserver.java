package app.onboarding2;

import app.access.Resource;

import app.mode.PublicationsMode;

import t1.n_2;

public final class PublicationsObserver implements n_2 {
    public final OemOnboardingFragment owner;

    public PublicationsObserver(OemOnboardingFragment oemOnboardingFragment) {
        this.owner = oemOnboardingFragment;
    }

    @Override
    public final void b(Object obj) {
        OemOnboardingFragment.Companion companion = OemOnboardingFragment.companion;
        Resource resource = (Resource) obj;
        // Null resources are ignored. The toolbar is updated before the results are applied in
        // Publications mode.
        if (resource != null) {
            this.owner.updateToolbarVisibility();
            this.owner.applyResults(resource, PublicationsMode.Publications);
        }
    }
}
