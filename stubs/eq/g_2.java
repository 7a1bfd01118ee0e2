package eq;

import io.piano.android.id.models.PianoIdToken;

/**
 * Stand-in for the R8-renamed Piano ID success result (eq.g_2, not served); a is the token.
 */
public final class g_2 extends f_2 {
    public final PianoIdToken a;

    public g_2(PianoIdToken token) {
        this.a = token;
    }
}
