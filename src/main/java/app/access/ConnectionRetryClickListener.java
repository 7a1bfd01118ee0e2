/*
 * Handles the Retry button of the connection error alert by dismissing it and asking the owning
 * dialog to retry.
 */
package app.access;

import android.content.DialogInterface;

public final class ConnectionRetryClickListener implements DialogInterface.OnClickListener {
    public final Ref flag;
    public final ConnectionErrorDialog dialog;

    public ConnectionRetryClickListener(Ref flag, ConnectionErrorDialog connectionErrorDialog) {
        this.flag = flag;
        this.dialog = connectionErrorDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ref flag = this.flag;
        ConnectionErrorDialog connectionErrorDialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flag, "$flag");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectionErrorDialog, "this$0");
        // The flag is shared with the cancel and Cancel-button handlers, so once any of them has
        // set it, retry clicks are ignored and retryConnection is not reached.
        if (!((Boolean) flag.value).booleanValue()) {
            flag.value = Boolean.valueOf(true);
            dialogInterface.dismiss();
            connectionErrorDialog.retryConnection();
        }
    }
}
