package app.errors;

import app.auth.AuthorizationController;

import io.reactivex.functions.Consumer;

/**
 * Error callback of a device authorization request: hands the error to the controller's shared
 * device error path. The kind tells the call sites apart.
 */
public final class AuthorizationErrorConsumer implements Consumer {
    public final Object target;
    public final int kind;

    public AuthorizationErrorConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        AuthorizationController.handleError((AuthorizationController) this.target, (Throwable) obj);
    }
}
