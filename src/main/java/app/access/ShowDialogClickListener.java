/*
 * Negative button listener for an ErrorEvent dialog. It runs the negative action's callback when
 * one is set, the same callback that ShowDialogCancelListener runs on cancel.
 */
package app.access;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogClickListener implements DialogInterface.OnClickListener {
    public final ErrorEvent dialog;

    public ShowDialogClickListener(ErrorEvent showDialog) {
        this.dialog = showDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ErrorEvent showDialog = this.dialog;
        Intrinsics.checkNotNullParameter(showDialog, "$this_showDialog");
        Runnable runnable = showDialog.negativeAction.callback;
        if (runnable != null) {
            runnable.run();
        }
    }
}
