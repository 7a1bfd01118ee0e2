package aq;

/**
 * Stand-in for the R8-renamed PianoId entry point of Piano ID (aq.b_2, not served). Only the
 * members the app calls: the companion b and its sign-in request a().
 */
public final class b_2 {
    public static final a_2 b = new a_2();

    private b_2() {
    }

    /** The companion object. */
    public static final class a_2 {
        /** Starts a sign-in request (the SignInContext). */
        public c_2 a() {
            return new c_2();
        }
    }

    /** The sign-in context handed to the launcher's input. */
    public static final class c_2 {
    }
}
