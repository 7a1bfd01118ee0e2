/*
 * Dialog button listener whose type selects the target. Type 0 closes the dialog and reports a
 * failed order to OrderHelper. Any other value cancels the dialog and disposes the
 * AuthorizationController's request.
 */
package app.access;

import android.content.DialogInterface;

import java.util.Objects;

import app.auth.AuthorizationController;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public ButtonClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                OrderHelper orderHelper = (OrderHelper) this.target;

                Objects.requireNonNull(orderHelper);
                dialogInterface.dismiss();
                orderHelper.notifyCallback(false);
                return;
            default:
                AuthorizationController authorizationController = (AuthorizationController) this.target;

                Objects.requireNonNull(authorizationController);
                // cancel() rather than dismiss() also fires the dialog's cancel listener, if one
                // is set, before the request is disposed.
                dialogInterface.cancel();
                authorizationController.disposeRequest();
                return;
        }
    }
}
