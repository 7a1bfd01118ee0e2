/*
 * Fragment-result callback for the account details screen. When the result bundle holds
 * account_update_value set to true, it sends a RefreshAction to the fragment; a missing key reads
 * as false, so nothing is sent.
 */
package app.account.details;

import android.os.Bundle;

public final class AccountUpdateReceiver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final AccountDetailsFragment fragment;

    public AccountUpdateReceiver(AccountDetailsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object requestKey, Object result) {
        Bundle bundle = (Bundle) result;
        // Reload the profile once the account was updated elsewhere
        if (bundle.getBoolean("account_update_value", false)) {
            this.fragment.sendEvent(ProfileAction.RefreshAction.INSTANCE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
