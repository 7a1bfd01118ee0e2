package app.mode;

import app.di.ScopeGuard;

/** One-time navigation event of the onboarding screen; handled once through getContentIfNotHandled. */
public abstract class OnboardingNavigation extends ScopeGuard {

    /** Returns this event the first time it is asked for, and null once it has been handled. */
    public OnboardingNavigation getContentIfNotHandled() {
        return (OnboardingNavigation) claim();
    }

    /** Leave onboarding towards a screen (DESTINATION_SCREEN_*); secondaryResult asks for the second result code. */
    public static class Destination extends OnboardingNavigation {
        public final String screen;
        public final boolean secondaryResult;

        public Destination(String screen, boolean secondaryResult) {
            this.screen = screen;
            this.secondaryResult = secondaryResult;
        }
    }

    /** Finishes onboarding with the given destination screen. */
    public static final class Finish extends Destination {
        public Finish(String screen, boolean secondaryResult) {
            super(screen, secondaryResult);
        }
    }
}
