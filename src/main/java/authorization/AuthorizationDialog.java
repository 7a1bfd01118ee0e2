package authorization;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;

import app.auth.AuthorizationController;
import app.config.ConfigCallback;
import config.AuthCallback;
import services.ServiceWatcher;

/**
 * The start's authorization check (Main.showAuthorizationDialog): show() first finds the default
 * service or registers the device for one (AuthorizationController.checkAndAuthorize), and the
 * result goes to viewAdapter, which runs the startup tasks (offline with no service, it is told so
 * through tag). Once a service is known, show() asks for sign-in while authCallback says
 * authorization is needed: the dialog shows message with a sign-in button, handled by
 * actionListener, and, when cancelable, a cancel button that closes it through onClosed.
 */
public class AuthorizationDialog extends AuthorizationController {
    public final Activity activity;
    public final boolean cancelable;
    public AuthCallback authCallback;
    /** Told when the service the app works with has been checked or registered. */
    public ServiceWatcher.Listener viewAdapter;
    /** The sign-in button's listener (DialogBase.actionListener is the other kind of callback). */
    public DialogInterface.OnClickListener actionListener;
    public AlertDialog dialog;
    /** Set once the service check has found a service; later calls only ask for sign-in. */
    public boolean checked;

    public AuthorizationDialog(Activity activity, boolean cancelable) {
        super(activity, cancelable);
        this.activity = activity;
        this.cancelable = cancelable;
        this.listener = (created, service) -> {
            checked = true;
            if (viewAdapter != null) {
                viewAdapter.onServiceChanged(created, service);
            }
            show();
        };
        // With no service and no connection the check ends here: viewAdapter is told so (no
        // service), and the start shows its first-launch internet dialog.
        this.tag = new NoServiceCallback();
    }

    final class NoServiceCallback implements BaseCallback, ConfigCallback {
        @Override
        public void onNoService() {
            if (viewAdapter != null) {
                viewAdapter.onServiceChanged(false, null);
            }
        }
    }

    public void show() {
        if (!checked) {
            checkAndAuthorize();
            return;
        }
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
