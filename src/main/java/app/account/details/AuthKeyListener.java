/*
 * Listener for an external authentication flow started from the account details screen. Each
 * finished flow sends a RefreshAction so the profile reloads, and a logged-in result also opens
 * the fragment's dialog router through the app container's navigation controller. onResult ignores
 * the message text and shows a generic error alert.
 */
package app.account.details;

import com.evsanor.eldoradonewstimes.android.R;

import app.di.AppContainer;
import app.externalauth.AuthProvider;

public final class AuthKeyListener implements AuthProvider.AuthProviderListener {
    public final AccountDetailsFragment view;

    public AuthKeyListener(AccountDetailsFragment accountFragment) {
        this.view = accountFragment;
    }

    @Override
    public final void onFinished(String authKey, boolean isLoggedIn) {
        // A null authKey throws here, before any refresh is sent.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authKey, "authKey");
        this.view.sendEvent(ProfileAction.RefreshAction.INSTANCE);
        if (isLoggedIn) {
            AppContainer.getExistingInstance().getNavigationController().showDialog(this.view.getDialogRouter(), null);
        }
    }

    @Override
    public final void onResult(String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        this.view.showErrorAlertDialog(R.string.error_dialog_title);
    }
}
