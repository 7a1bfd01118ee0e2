package onboarding;

import dagger.internal.Factory;

/** Builds a new OnboardingViewModel on each get(); the one factory is shared through InstanceHolder. */
public final class OnboardingViewModelFactory implements Factory<OnboardingViewModel> {
    public static final class InstanceHolder {
        public static final OnboardingViewModelFactory INSTANCE = new OnboardingViewModelFactory();
    }

    @Override
    public OnboardingViewModel get() {
        return new OnboardingViewModel();
    }
}
