package session;

/**
 * Process-wide state of the sign-in in progress: whether it was started to begin a trial.
 */
public final class SignInSession {
    public static final Companion Companion = new Companion();
    private static SignInSession instance;

    private boolean signInAsTrial;

    public final boolean getSignInAsTrial() {
        return this.signInAsTrial;
    }

    public final void setSignInAsTrial(boolean signInAsTrial) {
        this.signInAsTrial = signInAsTrial;
    }

    public static final class Companion {
        private Companion() {
        }

        /** The shared session, created on first use. */
        public final synchronized SignInSession getInstance() {
            if (instance == null) {
                instance = new SignInSession();
            }
            return instance;
        }
    }
}
