package app.onboarding2;

import app.access.Resource;

import app.mode.PublicationsMode;

import t1.n_2;

public final class PublicationsSearchObserver implements n_2 {
    public final OemOnboardingFragment owner;

    public PublicationsSearchObserver(OemOnboardingFragment oemOnboardingFragment) {
        this.owner = oemOnboardingFragment;
    }

    @Override
    public final void b(Object obj) {
        OemOnboardingFragment.Companion companion = OemOnboardingFragment.companion;
        Resource resource = (Resource) obj;
        if (resource != null) {
            // Search results leave the toolbar untouched, unlike the plain publications observer.
            // Null resources are ignored.
            this.owner.applyResults(resource, PublicationsMode.PublicationsSearch);
        }
    }
}
