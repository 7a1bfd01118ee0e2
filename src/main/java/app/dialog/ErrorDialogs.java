/*
 * Builds and shows a server-error alert with retry and cancel buttons: retry runs positiveCallback
 * through DialogButtonListener type 0, and cancel hands negativeCallback to DialogClickListener2
 * with code 1.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

import app.access.DialogClickListener2;
import kotlin.jvm.functions.Function0;

public final class ErrorDialogs {
    /**
     * The dialog is shown at once and the builder result is not returned, so callers get no handle
     * to it.
     */
    public static final void showServerErrorDialog(Context context, Function0 positiveCallback, Function0 negativeCallback) {
        (new AlertDialog.Builder(context))
                .setTitle(R.string.error_dialog_title)
                .setMessage(R.string.error_contacting_server)
                .setPositiveButton(R.string.btn_retry, new DialogButtonListener(positiveCallback, 0))
                .setNegativeButton(R.string.btn_cancel, new DialogClickListener2(negativeCallback, 1))
                .show();
    }
}
