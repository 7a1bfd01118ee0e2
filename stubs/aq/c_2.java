package aq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the R8-renamed Piano ID auth launcher contract (aq.c_2, not served). Only the
 * members the app calls: createIntent and parseResult. It sends nothing anywhere: the intent asks
 * for the sign-in screen, and the result is read from the returned intent's extras.
 */
public final class c_2 {
    public static final String ACTION_SIGN_IN = "io.piano.android.id.SIGN_IN";
    public static final String EXTRA_TOKEN = "io.piano.android.id.TOKEN";
    public static final String EXTRA_ERROR = "io.piano.android.id.ERROR";

    public Intent createIntent(Context context, d_2 input) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        if (context != null) {
            intent.setPackage(context.getPackageName());
        }
        return intent;
    }

    /**
     * OK with a token: success; an error extra: failure; anything else (cancelled): null.
     */
    public eq.f_2 parseResult(int resultCode, Intent intent) {
        if (intent == null) {
            return null;
        }
        String error = intent.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            return new eq.e_2(new Exception(error));
        }
        String token = intent.getStringExtra(EXTRA_TOKEN);
        if (resultCode == Activity.RESULT_OK && token != null) {
            return new eq.g_2(new io.piano.android.id.models.PianoIdToken(token));
        }
        return null;
    }
}
