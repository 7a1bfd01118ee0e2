package app.callbacks;

import java.util.Objects;

import app.access.DialogBase;
import app.auth.AuthorizationController;

/**
 * Callbacks of the connection error dialog that AuthorizationController shows when it is offline
 * and has no service. Once the connection is back (the dialog's completeCallback) the service is
 * fetched; on Cancel (its actionListener) the pending request is dropped and busy is cleared, so
 * checkAndAuthorize can run again.
 */
public final class ConnectionDialogCallback implements DialogBase.CancelListener, DialogBase.ActionListener {
    public final AuthorizationController controller;

    public ConnectionDialogCallback(AuthorizationController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss() {
        Objects.requireNonNull(controller);
        controller.authorizeFromUrl();
    }

    @Override
    public final void onAction() {
        Objects.requireNonNull(controller);
        controller.busy = false;
        controller.disposeRequest();
    }
}
