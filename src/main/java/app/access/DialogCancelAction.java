package app.access;

import android.content.DialogInterface;

import java.util.Objects;

import app.auth.AuthorizationController;

/**
 * Cancel button of an authorization error dialog (kind 1, the only kind in use): cancels the
 * dialog, so an OnCancelListener fires too, and disposes the controller's pending request.
 */
public final class DialogCancelAction implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogCancelAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AuthorizationController controller = (AuthorizationController) this.target;
        Objects.requireNonNull(controller);
        dialogInterface.cancel();
        controller.disposeRequest();
    }
}
