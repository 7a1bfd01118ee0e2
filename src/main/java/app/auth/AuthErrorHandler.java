package app.auth;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.auth.AuthorizationException;

import java.io.IOException;
import java.util.Objects;

/**
 * Authorization error handler. It passes the error to qw.a_2.a and hides progress before choosing
 * a message.
 */
public final class AuthErrorHandler implements iq.e_2 {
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
        qw.a_2.a(error);
        authorizationController.hideProgress();
        // Only IOException counts as a connection problem. Every other error gets the generic
        // authorization message.
        if (error instanceof IOException) {
            message = authorizationController.context.getString(R.string.error_connection);
        } else {
            message = authorizationController.context.getString(R.string.error_user_authorization);
        }
        if (!authorizationController.silent) {
            // Connection errors get a dialog offering Retry with the same username, password and
            // device name, or Cancel. Other errors get a plain error dialog.
            if (error instanceof IOException) {
                AlertDialog.Builder builder = new AlertDialog.Builder(authorizationController.context);
                AlertController.AlertParams params = builder.P;
                params.f = message;
                params.m = false;
                builder.h(authorizationController.context.getString(R.string.btn_retry), new RetryClickListener(authorizationController, username, password, deviceName));
                builder.e(authorizationController.context.getString(R.string.btn_cancel), new DialogActionListener(authorizationController, 0));
                builder.l();
            } else {
                authorizationController.showErrorDialog(message);
            }
        } else {
            // In silent mode no dialog is shown and the request is disposed.
            new AuthorizationException(message, error);
            authorizationController.disposeRequest();
        }
    }
}
