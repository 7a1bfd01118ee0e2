package app.account.details;

import com.evsanor.eldoradonewstimes.android.R;

import app.di.AppContainer;
import app.externalauth.AuthProvider;

public final class AuthKeyListener implements AuthProvider.AuthProviderListener {
    public final AccountFragment view;

    public AuthKeyListener(AccountFragment accountFragment) {
        this.view = accountFragment;
    }

    @Override
    public final void onFinished(String authKey, boolean isLoggedIn) {
        // The profile reloads whether or not the user ended up logged in. The dialog is shown only
        // for a logged-in result.
        tr.j_2.f(authKey, "authKey");
        this.view.sendEvent(ProfileAction.RefreshAction.INSTANCE);
        if (isLoggedIn) {
            AppContainer.getExistingInstance().getNavigationController().showDialog(this.view.getDialogRouter(), null);
        }
    }

    @Override
    public final void onResult(String message) {
        tr.j_2.f(message, "message");
        this.view.showErrorAlertDialog(R.string.error_dialog_title);
    }
}
