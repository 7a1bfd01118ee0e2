package app.handlers2;

import android.view.View;

import app.mode.OnboardingNavigation;
import app.mode.ViewState;
import app.onboarding2.OemOnboardingFragment;
import app.publications4.PublicationsViewModel;

/**
 * Click on the onboarding screen's continue button (kind 4, target an OemOnboardingFragment):
 * finishes onboarding towards the screen the fragment was started for (the view model keeps it
 * in selectedCategory). Leaving from the Inactive bar (nothing picked, the button reads "skip")
 * asks for the second result code, as back does.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ContinueClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        OemOnboardingFragment fragment = (OemOnboardingFragment) this.target;
        PublicationsViewModel viewModel = fragment.viewModel;
        // Before onCreateView has built the view model there is nothing to finish.
        if (viewModel == null) {
            return;
        }
        String screen = viewModel.selectedCategory != null ? viewModel.selectedCategory : "DESTINATION_SCREEN_HOME";
        boolean inactive = viewModel.bottomBarState.getValue() instanceof ViewState.Inactive;
        viewModel.navigationEvents.setValue(new OnboardingNavigation.Finish(screen, inactive));
    }
}
