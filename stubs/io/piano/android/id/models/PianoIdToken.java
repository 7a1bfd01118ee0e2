package io.piano.android.id.models;

/**
 * Stand-in for io.piano.android.id.models.PianoIdToken of Piano ID (io.piano.android:id, not
 * served). Only the member the app reads: b, the access token (R8 name).
 */
public final class PianoIdToken {
    public final String b;

    public PianoIdToken(String accessToken) {
        this.b = accessToken;
    }
}
