/*
 * Error step of the Auth0 sign-in: logs the throwable at debug level through Timber and closes the
 * progress dialog, leaving the login fragment open.
 */
package dalsanor;

import timber.log.Timber;

import android.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginErrorAction extends Lambda implements Function1 {
    public final AlertDialog dialog;

    public LoginErrorAction(AlertDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object item) {
        Throwable error = (Throwable)item;
        Timber.Forest.d(error);
        AlertDialog dialog = this.dialog;
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
