package auth;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Facebook sign-in, registered when a Facebook app id is configured.
 */
public final class FacebookAuth extends SocialAuth {
    public FacebookAuth() {
        super("facebook", "Facebook", R.color.facebook_color, R.color.colorOnPrimary, R.drawable.ic_auth_facebook);
    }
}
