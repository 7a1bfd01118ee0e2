/*
 * Builds an AlertDialog, shows it at once and keeps no handle to it. Retry calls onRetry directly.
 * Cancel goes through the cancel listener instead, so the button, back and an outside tap all
 * reach onCancel by one path.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;

import kotlin.jvm.functions.Function0;

/**
 * Tells that a request failed for lack of network and offers to retry. Retry runs onRetry;
 * cancelling (the button, back or a tap outside) runs onCancel.
 */
public final class NetworkErrorDialog {
    private NetworkErrorDialog() {
    }

    public static void show(Context context, final Function0<?> onRetry, final Function0<?> onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.error_network_error);
        builder.setPositiveButton(R.string.btn_retry, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRetry.invoke();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses cancel() rather than dismiss(), because dismiss() would skip the cancel
                // listener and onCancel would never run for this button.
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCancel.invoke();
            }
        });
        builder.create().show();
    }
}
