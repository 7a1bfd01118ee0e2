package auth;

import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * A sign-in provider registered at start that signs in through the server's external
 * authorization web dialog (ExternalAuthProvider), with the button colours and icon of its
 * provider: getFlags is the button colour, getRank the text colour, getColor the icon.
 */
public abstract class SocialAuth extends ExternalAuthProvider {
    public final int colorRes;
    public final int textColorRes;
    public final int iconRes;

    public SocialAuth(String id, String title, int colorRes, int textColorRes, int iconRes) {
        super(id, title, title);
        this.colorRes = colorRes;
        this.textColorRes = textColorRes;
        this.iconRes = iconRes;
    }

    @Override // app.externalauth.AuthProvider
    public final String getDescription(Context context) {
        return context.getString(R.string.continue_with) + " " + this.title;
    }

    @Override // app.externalauth.AuthProvider
    public final int getLabelRes() {
        return this.iconRes;
    }

    @Override // app.externalauth.AuthProvider
    public final int getColor() {
        return this.iconRes;
    }

    @Override // app.externalauth.AuthProvider
    public final int getRank() {
        return this.textColorRes;
    }

    @Override // app.externalauth.AuthProvider
    public final int getFlags() {
        return this.colorRes;
    }

    @Override // app.externalauth.AuthProvider
    public final int getOrder() {
        return this.colorRes;
    }

    @Override // app.externalauth.AuthProvider
    public final int getPriority() {
        return this.colorRes;
    }
}
