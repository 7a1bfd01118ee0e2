package auth;

import android.content.DialogInterface;

import app.externalauth.AuthProvider;

/**
 * Cancel listener of the complete-profile dialog for a listener that waits for readiness: a
 * cancel tells it the flow is over, so it can go on.
 */
public final class CallbackCancelListener implements DialogInterface.OnCancelListener {
    public final AuthProvider.AuthProviderListener callback;

    public CallbackCancelListener(AuthProvider.AuthProviderListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ((AuthProvider.AuthProviderExtListener) this.callback).onReady();
    }
}
