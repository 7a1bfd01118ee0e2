/*
 * Error callback for ExternalAuthProvider.startAuth: logs the throwable through Timber at debug
 * level, then hands its message to the listener's onResult and returns Unit so it fits Function1.
 */
package auth;

import app.externalauth.AuthProvider;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthErrorHandler extends Lambda implements Function1 {
    public final AuthProvider.AuthProviderListener callback;

    @Override // sr.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "throwable");
        timber.log.Timber.Forest.d(th);
        AuthProvider.AuthProviderListener authProviderListener = this.callback;
        String message = th.getMessage();
        // A throwable without a message is reported as the fixed text instead, so onResult never
        // gets null from here.
        if (message == null) {
            message = "Error is null";
        }
        authProviderListener.onResult(message);
        return Unit.INSTANCE;
    }

    public AuthErrorHandler(AuthProvider.AuthProviderListener authProviderListener) {
        super(1);
        this.callback = authProviderListener;
    }
}
