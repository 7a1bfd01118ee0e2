/*
 * AuthProvider entry for email sign-in during onboarding, holding its display data: a fixed id, a
 * title and subtitle from string resources, drawable and color resource ids, and a selection flag.
 * Its id, title, subtitle and resource getters each return a stored field, while getDescription
 * reads a string resource on each call.
 */
package onboarding3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.externalauth.AuthProvider;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class EmailAuthorization implements AuthProvider {

    public final String id = "email";
    public final String title;
    public final String description;

    /**
     * iconRes and selectedIconRes point to the same drawable, and colorRes, selectedColorRes and
     * disabledColorRes point to the same color.
     */
    public final int iconRes = R.drawable.ic_mail_icon;
    public final int colorRes = R.color.email_color;
    public final int selectedIconRes = R.drawable.ic_mail_icon;
    public final int selectedColorRes = R.color.email_color;
    public final int disabledColorRes = R.color.email_color;
    public final int textColorRes = R.color.colorOnPrimary;

    /**
     * Starts false; setEnabled stores the value and isEnabled reports it, and it is the only field
     * that can change after construction.
     */
    public boolean selected = false;

    /**
     * Title and description both load onboarding_authorization_email, so getTitle and getSubtitle
     * return the same text.
     */
    public EmailAuthorization(Context context) {
        String string = context.getString(R.string.onboarding_authorization_email);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.title = string;
        String string2 = context.getString(R.string.onboarding_authorization_email);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        this.description = string2;
    }

    @Override // app.externalauth.AuthProvider
    public final String getDescription(Context context) {
        String string = context.getString(R.string.onboarding_authorization_email_content_description);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override // app.externalauth.AuthProvider
    public final Disposable createLoginFlow(Activity activity, Service service, AuthProvider.AuthProviderListener authProviderListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(service, "service");
        return null;
    }

    @Override // app.externalauth.AuthProvider
    public final Disposable createFlowWith(Activity activity, Service service, boolean z, String str, AuthProvider.AuthProviderListener authProviderListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(service, "service");
        return null;
    }

    @Override // app.externalauth.AuthProvider
    public final String getId() {
        return this.id;
    }

    @Override // app.externalauth.AuthProvider
    public final String getTitle() {
        return this.title;
    }

    /**
     * The int getters map to fields as follows: getLabelRes to iconRes, getColor to
     * selectedIconRes, getRank to textColorRes, getFlags to selectedColorRes, getOrder to colorRes
     * and getPriority to disabledColorRes. Check this mapping before changing any of these fields.
     */
    @Override // app.externalauth.AuthProvider
    public final int getLabelRes() {
        return this.iconRes;
    }

    @Override // app.externalauth.AuthProvider
    public final String getSubtitle() {
        return this.description;
    }

    @Override // app.externalauth.AuthProvider
    public final int getColor() {
        return this.selectedIconRes;
    }

    @Override // app.externalauth.AuthProvider
    public final int getRank() {
        return this.textColorRes;
    }

    @Override // app.externalauth.AuthProvider
    public final int getFlags() {
        return this.selectedColorRes;
    }

    @Override // app.externalauth.AuthProvider
    public final int getOrder() {
        return this.colorRes;
    }

    @Override // app.externalauth.AuthProvider
    public final int getPriority() {
        return this.disabledColorRes;
    }

    @Override // app.externalauth.AuthProvider
    public final boolean isEnabled() {
        return this.selected;
    }

    @Override // app.externalauth.AuthProvider
    public final void onActivityResult(int i, int i2, Intent intent) {
    }

    @Override // app.externalauth.AuthProvider
    public final void reset() {
    }

    @Override // app.externalauth.AuthProvider
    public final void setEnabled(boolean z) {
        this.selected = z;
    }
}
