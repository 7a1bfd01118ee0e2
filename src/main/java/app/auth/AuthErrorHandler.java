/*
 * Handles a failed authorization request for one username, password and device name, kept so that
 * a connection failure can be retried with the same inputs. Each error is sorted into a connection
 * problem (any IOException) or an authorization problem. The controller's dismissed flag then
 * decides between showing a dialog and disposing the pending request.
 */
package app.auth;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.auth.AuthorizationException;

import java.io.IOException;
import java.util.Objects;

/**
 * Authorization error handler. It passes the error to Timber and hides progress before choosing
 * a message.
 */
public final class AuthErrorHandler implements io.reactivex.functions.Consumer {
    public final AuthorizationController owner;
    public final String username;
    public final String password;
    public final String deviceName;

    public AuthErrorHandler(AuthorizationController authorizationController, String username, String password, String deviceName) {
        this.owner = authorizationController;
        this.username = username;
        this.password = password;
        this.deviceName = deviceName;
    }

    @Override
    public final void accept(Object obj) {
        String message;
        AuthorizationController authorizationController = this.owner;
        String username = this.username;
        String password = this.password;
        String deviceName = this.deviceName;
        Throwable error = (Throwable) obj;
        Objects.requireNonNull(authorizationController);
        timber.log.Timber.Forest.e(error);
        authorizationController.hideProgress();
        // The text depends only on the error type: an IOException or any subclass gets the
        // connection message, and every other throwable gets the authorization message.
        if (error instanceof IOException) {
            message = authorizationController.context.getString(R.string.error_connection);
        } else {
            message = authorizationController.context.getString(R.string.error_user_authorization);
        }
        if (!authorizationController.dismissed) {
            // Only connection failures get this dialog. It cannot be cancelled by back or outside
            // touch, so the user must press retry, whose listener gets the stored username,
            // password and device name, or cancel.
            if (error instanceof IOException) {
                AlertDialog.Builder builder = new AlertDialog.Builder(authorizationController.context);
                builder.setMessage(message);
                builder.setCancelable(false);
                builder.setPositiveButton(authorizationController.context.getString(R.string.btn_retry), new RetryClickListener(authorizationController, username, password, deviceName));
                builder.setNegativeButton(authorizationController.context.getString(R.string.btn_cancel), new DialogActionListener(authorizationController, 0));
                builder.show();
            } else {
                // Authorization failures get the controller's plain error dialog, with no retry
                // offered.
                authorizationController.showErrorDialog(message);
            }
        } else {
            // Once the controller is dismissed no dialog is shown and the request is disposed.
            new AuthorizationException(message, error);
            authorizationController.disposeRequest();
        }
    }
}
