package authorization;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;

import config.AuthCallback;

/**
 * Asks for authorization before the app can be used. show() does nothing while authCallback says
 * no authorization is needed; otherwise the dialog shows message with a sign-in button, handled
 * by actionListener, and, when cancelable, a cancel button that closes it through onClosed.
 */
public class AuthorizationDialog {
    public final Activity activity;
    public final boolean cancelable;
    public AuthCallback authCallback;
    /** The owner's listener for service changes, kept for as long as the dialog lives. */
    public Object viewAdapter;
    public DialogInterface.OnClickListener actionListener;
    public String message;
    public AlertDialog dialog;

    public AuthorizationDialog(Activity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    public void show() {
        if (activity.isFinishing() || (authCallback != null && !authCallback.isAuthorizationRequired())) {
            return;
        }
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.sing_in, actionListener);
            if (cancelable) {
                builder.setNegativeButton(R.string.btn_cancel, (dialogInterface, which) -> onClosed());
            }
            dialog = builder.create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Closes the dialog; the owner adds what closing means for it. */
    public void onClosed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
