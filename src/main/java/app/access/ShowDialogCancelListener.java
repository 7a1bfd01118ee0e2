/*
 * Runs an ErrorEvent's negative action callback when its dialog is cancelled, so cancelling
 * behaves like pressing the negative button. Without a callback, cancelling does nothing.
 */
package app.access;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ErrorEvent dialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ErrorEvent showDialog = this.dialog;
        Intrinsics.checkNotNullParameter(showDialog, "$this_showDialog");
        Runnable runnable = showDialog.negativeAction.callback;
        if (runnable != null) {
            runnable.run();
        }
    }

    public ShowDialogCancelListener(ErrorEvent dialog) {
        this.dialog = dialog;
    }
}
