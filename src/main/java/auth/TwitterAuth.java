package auth;

import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Twitter sign-in, registered when a Twitter app id is configured.
 */
public final class TwitterAuth extends SocialAuth {
    public TwitterAuth(Context context) {
        super("twitter", "Twitter", R.color.twitter_color, R.color.colorOnPrimary, R.drawable.ic_auth_twitter);
    }
}
