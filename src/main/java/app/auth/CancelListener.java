/*
 * When the dialog is cancelled, it is dismissed and then the presenter's action listener is
 * called, read through the presenter's DialogBase type; a null listener is skipped.
 */
package app.auth;

import android.content.DialogInterface;

import app.access.DialogBase;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public CancelListener(AuthorizationController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCancel(DialogInterface dialog1) {
        DialogBase dialog = this.presenter;
        DialogInterface dialog2 = dialog1;

        dialog2.dismiss();
        DialogBase.ActionListener actionListener = dialog.actionListener;
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    public final AuthorizationController presenter;

}
