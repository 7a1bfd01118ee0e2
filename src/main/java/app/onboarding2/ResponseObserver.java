/*
 * Passes each non-null ViewState to the onboarding fragment so its continue button reflects that
 * state; a null emission changes nothing.
 */
package app.onboarding2;

import app.mode.ViewState;

import androidx.lifecycle.Observer;

public final class ResponseObserver implements Observer {
    public final OemOnboardingFragment owner;

    public ResponseObserver(OemOnboardingFragment oemOnboardingFragment) {
        this.owner = oemOnboardingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OemOnboardingFragment.Companion companion = OemOnboardingFragment.companion;
        ViewState viewState = (ViewState) obj;
        if (viewState != null) {
            this.owner.updateContinueButton(viewState);
        }
    }
}
