/*
 * Dialog click listener that picks its behavior from a fixed action code. Code 0 cancels the
 * dialog and disposes the request of an AuthorizationController target. Any other code passes the
 * target, as a Runnable, to BaseController.onAlertDismiss together with the dialog and button.
 */
package app.auth;

import android.content.DialogInterface;

import app.fragments.BaseController;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public ButtonClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.action) {
            case 0:
                // The constructor does not check that target and action match, so a target that is
                // not an AuthorizationController throws ClassCastException here.
                AuthorizationController controller = (AuthorizationController)this.target;

                dialog.cancel();
                controller.disposeRequest();
                break;
            default:
                DialogInterface dialog1 = dialog;

                int which1 = which;
                BaseController.onAlertDismiss((Runnable)this.target, dialog1, which1);
        }
    }
}
