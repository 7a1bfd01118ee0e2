/*
 * Turns AuthDialog outcomes into AuthProviderListener calls for one ExternalAuthProvider and
 * request key. Success reports the stored key with a new-user flag. Cancel and close may reset the
 * session and ask a retry-capable listener to retry when the provider allows sign-up. Errors
 * forward their message.
 */
package auth;

import android.os.Bundle;

import app.di.AppContainer;
import app.externalauth.AuthDialog;
import app.externalauth.AuthProvider;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCallback implements AuthDialog.AuthDialogCallback {
    public final AuthProvider.AuthProviderListener callback;
    public final String key;
    public final ExternalAuthProvider provider;

    @Override // app.externalauth.AuthDialog.AuthDialogCallback
    public final void onCancel() {
        // Only the provider with id "library" retries on cancel. Any other provider, or a listener
        // that cannot retry, gets onResult with an empty message.
        if (Intrinsics.areEqual(this.provider.id, "library") && (this.callback instanceof AuthProvider.AuthProviderRetryListener) && this.provider.signUpAllowed) {
            AppContainer.getExistingInstance().getSessionManager().reset();
            ((AuthProvider.AuthProviderRetryListener) this.callback).onRetry();
            return;
        }
        this.callback.onResult("");
    }

    @Override // app.externalauth.AuthDialog.AuthDialogCallback
    public final void onClosed() {
        // Close retries for any provider id. A listener that is both a retry and an ext listener
        // gets onRetry only, and a plain listener gets no call at all.
        if ((this.callback instanceof AuthProvider.AuthProviderRetryListener) && this.provider.signUpAllowed) {
            AppContainer.getExistingInstance().getSessionManager().reset();
            ((AuthProvider.AuthProviderRetryListener) this.callback).onRetry();
        } else if (this.callback instanceof AuthProvider.AuthProviderExtListener) {
            ((AuthProvider.AuthProviderExtListener) this.callback).onReady();
        }
    }

    @Override // app.externalauth.AuthDialog.AuthDialogCallback
    public final void onError(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        this.callback.onResult(str);
    }

    @Override // app.externalauth.AuthDialog.AuthDialogCallback
    public final void onSuccess(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "values");
        // Only the value "1" turns the setting on; any other value leaves it as it was.
        if (Intrinsics.areEqual(bundle.getString("directive", ""), "1")) {
            AppContainer.getExistingInstance().getUserSettings().setDirectiveEnabled(true);
        }
        // Matching ignores case and a missing value defaults to "False", so "TRUE" under either
        // key yields true.
        String string = bundle.getString("isUserNew", "False");
        boolean z = true;
        if (!kotlin.text.StringsKt.equals(string, "True", true)) {
            String string2 = bundle.getString("IsUserNew", "False");
            if (!kotlin.text.StringsKt.equals(string2, "True", true)) {
                z = false;
            }
        }
        this.callback.onFinished(this.key, z);
    }

    public DialogCallback(AuthProvider.AuthProviderListener authProviderListener, String str, ExternalAuthProvider externalAuthProvider) {
        this.callback = authProviderListener;
        this.key = str;
        this.provider = externalAuthProvider;
    }
}
