/*
 * Google sign-in provider with id and title google/Google, its own button colour, text colour and
 * icon.
 */
package auth;

import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Google sign-in, always registered.
 */
public final class GoogleAuth extends SocialAuth {
    public GoogleAuth(Context context) {
        super("google", "Google", R.color.google_color, R.color.google_text_color, R.drawable.ic_auth_google);
    }
}
