/*
 * Guest sign-in provider with id anonymous, title Guest, and its own button colour and icon.
 */
package auth;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Anonymous sign-in, always registered last.
 */
public final class AnonymousAuth extends SocialAuth {
    public AnonymousAuth() {
        super("anonymous", "Guest", R.color.anonymous_color, R.color.colorOnPrimary, R.drawable.ic_auth_anonymous);
    }
}
