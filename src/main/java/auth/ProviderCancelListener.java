package auth;

import android.content.DialogInterface;

import app.externalauth.AuthProvider;

/**
 * Cancel listener of the complete-profile dialog for a retry-capable listener: when the provider
 * allows sign-up the listener is asked to retry, otherwise it gets an empty result, as a cancel of
 * the sign-in dialog does.
 */
public final class ProviderCancelListener implements DialogInterface.OnCancelListener {
    public final ExternalAuthProvider provider;
    public final AuthProvider.AuthProviderListener callback;

    public ProviderCancelListener(ExternalAuthProvider provider, AuthProvider.AuthProviderListener callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.provider.signUpAllowed && (this.callback instanceof AuthProvider.AuthProviderRetryListener)) {
            ((AuthProvider.AuthProviderRetryListener) this.callback).onRetry();
            return;
        }
        this.callback.onResult("");
    }
}
