/*
 * Handles cancelling the connection error alert, for example with the back button, the same way as
 * its Cancel button: it dismisses the alert and runs the dialog's action listener.
 */
package app.access;

import android.content.DialogInterface;

public final class FlagCancelListener implements DialogInterface.OnCancelListener {
    public final Ref flag;
    public final ConnectionErrorDialog dialog;

    public FlagCancelListener(Ref flag, ConnectionErrorDialog connectionErrorDialog) {
        this.flag = flag;
        this.dialog = connectionErrorDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Ref flag = this.flag;
        DialogBase dialogBase = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flag, "$flag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogBase, "this$0");
        // The flag is shared with the Retry and Cancel handlers; if either has already run, the
        // cancel does nothing, so the action listener is not run twice.
        if (!((Boolean) flag.value).booleanValue()) {
            flag.value = Boolean.valueOf(true);
            dialogInterface.dismiss();
            DialogBase.ActionListener listener = dialogBase.actionListener;
            if (listener != null) {
                listener.onAction();
            }
        }
    }
}
