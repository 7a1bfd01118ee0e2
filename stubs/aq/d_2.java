package aq;

/**
 * Stand-in for the R8-renamed input of the Piano ID auth launcher (aq.d_2, not served). Only the
 * sign-in variant b_2 the app builds.
 */
public abstract class d_2 {
    private d_2() {
    }

    /** Sign-in input wrapping a sign-in context. */
    public static final class b_2 extends d_2 {
        final aq.b_2.c_2 signInContext;

        public b_2(aq.b_2.c_2 signInContext) {
            this.signInContext = signInContext;
        }
    }
}
