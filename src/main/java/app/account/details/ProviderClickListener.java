/*
 * Click listener for a social sign-in entry: it forwards the captured provider and account to the
 * account details fragment as a profile click event.
 */
package app.account.details;

import android.view.View;

import app.externalauth.AuthAccount;
import app.externalauth.AuthProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderClickListener implements View.OnClickListener {
    public final /* synthetic */ AccountDetailsFragment f$0;
    public final /* synthetic */ AuthProvider f$1;
    public final /* synthetic */ AuthAccount f$2;

    public /* synthetic */ ProviderClickListener(AccountDetailsFragment accountDetailsFragment, AuthProvider authProvider, AuthAccount authAccount) {
        this.f$0 = accountDetailsFragment;
        this.f$1 = authProvider;
        this.f$2 = authAccount;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountDetailsFragment this$0 = this.f$0;
        AuthProvider provider = this.f$1;
        AuthAccount authAccount = this.f$2;
        AccountDetailsFragment.Factory factory = AccountDetailsFragment.factory;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(provider, "$provider");
        // Only the fragment and the provider are null-checked, so a null account is passed into
        // the event as it is.
        this$0.sendEvent(new ProfileAction.SocialProfileClickedAction(provider, authAccount));
    }
}
