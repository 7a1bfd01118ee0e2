/*
 * Saves each onboarding status it receives to the shared status controller. COMPLETED and
 * CANCELLED_OR_ABORTED end the splash, and every other status posts a Hidden state so that
 * onboarding is shown.
 */
package app.startup;

import com.evsanor.dravino.android.oem.SplashState;
import com.evsanor.dravino.android.oem.SplashViewModel;

import onboarding2.OnboardingStatus;
import onboarding2.OnboardingStatusController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnboardingStateHandler extends Lambda implements Function1 {
    public final SplashViewModel viewModel;

    public OnboardingStateHandler(SplashViewModel splashViewModel) {
        super(1);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        OnboardingStatus status = (OnboardingStatus) obj;
        Intrinsics.checkNotNullParameter(status, "it");
        // The status is saved before branching, so even statuses that end the splash are recorded.
        OnboardingStatusController.Companion.getInstance().saveStatus(status);
        if (status == OnboardingStatus.COMPLETED || status == OnboardingStatus.CANCELLED_OR_ABORTED) {
            this.viewModel.finishSplash();
        } else {
            // A new Hidden object is posted each time. Its active flag starts unset, so
            // NavigationEventHandler handles it.
            this.viewModel.splashResult.setValue(new SplashState.Hidden());
        }
        return Unit.INSTANCE;
    }
}
