package onboarding;

import androidx.lifecycle.ViewModel;

/** The view model of the onboarding screen, bound under its class in the screens' component. */
public final class OnboardingViewModel extends ViewModel {
}
