/*
 * Shows a connection error alert that offers Retry and Cancel and can also be cancelled.
 * showConnectionError gives its three handlers one Ref flag that starts false, so whichever
 * handler runs first claims the alert and the others do nothing. Retry leads to retryConnection,
 * which shows the alert again or, once connected, calls completeCallback's onDismiss.
 */
package app.access;

import android.content.Context;


import callbacks.ErrorDialogCallback;

import com.evsanor.eldoradonewstimes.android.R;

import app.di.AppContainer;

public final class ConnectionErrorDialog extends DialogBase {
    public ConnectionErrorDialog(Context context) {
        super(context);
    }

    public final void retryConnection() {
        // Shows the error again while there is still no connection.
        if (!NetworkUtils.isConnected()) {
            showConnectionError();
        } else {
            CancelListener listener = this.completeCallback;
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public final void showConnectionError() {
        // If the app configuration asks to hide the error dialog, nothing is shown and onShown is
        // not called.
        if (!AppContainer.getExistingInstance().getAppConfiguration().connection.hideErrorDialog) {
            Ref flag = new Ref(Boolean.FALSE);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            // A message set on the dialog wins; only a null message falls back to the
            // error_connection string.
            String str = this.message;
            if (str == null) {
                str = context.getString(R.string.error_connection);
            }
            builder.setMessage(str);
            builder.setCancelable(true);
            builder.setOnCancelListener(new FlagCancelListener(flag, this));
            builder.setPositiveButton(context.getString(R.string.btn_retry), new ConnectionRetryClickListener(flag, this));
            builder.setNegativeButton(context.getString(R.string.btn_cancel), new DialogClickHandler(flag, this, 0));
            builder.show();
            // A non-null tag must be an ErrorDialogCallback for this cast to succeed, and it is
            // told only after builder.show() has returned.
            BaseCallback listener = this.tag;
            if (listener != null) {
                ((ErrorDialogCallback) listener).onShown();
            }
        }
    }
}
