package app.access;

import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Asks the user to confirm an unsubscribe. Confirming tells the listener (onDismiss), cancelling
 * closes the dialog without it. message, when set, is shown as the question.
 */
public final class ActionDialog extends DialogBase {
    public CancelListener listener;

    public ActionDialog(Context context) {
        super(context);
    }

    public final void show() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setCancelable(true);
        builder.setPositiveButton(context.getString(R.string.btn_unsubscribe), (dialog, which) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        });
        builder.setNegativeButton(context.getString(R.string.btn_cancel), (dialog, which) -> dialog.dismiss());
        builder.show();
    }
}
