/*
 * Callback for the authentication dialog on the account details screen. Success sends a
 * RefreshAction so the profile reloads, an error shows its message in a long toast using the
 * fragment's context, and cancel or close do nothing.
 */
package app.account.details;

import android.os.Bundle;
import android.widget.Toast;

import app.externalauth.AuthDialog;

public final class ToastAuthListener implements AuthDialog.AuthDialogCallback {
    public final AccountDetailsFragment view;

    public ToastAuthListener(AccountDetailsFragment accountFragment) {
        this.view = accountFragment;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onError(String message) {
        Toast.makeText(this.view.getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSuccess(Bundle extras) {
        this.view.sendEvent(ProfileAction.RefreshAction.INSTANCE);
    }
}
