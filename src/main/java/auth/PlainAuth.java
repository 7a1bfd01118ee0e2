package auth;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Sign-in with the account's user name and password, registered when Play services are available.
 */
public final class PlainAuth extends SocialAuth {
    public PlainAuth() {
        super("plain", "Email", R.color.plain_color, R.color.colorOnPrimary, R.drawable.ic_auth_plain);
    }
}
