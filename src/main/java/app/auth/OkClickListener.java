package app.auth;

import android.content.DialogInterface;

/**
 * OK button of the controller's alerts: closes the dialog and does nothing else.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
    public static final OkClickListener INSTANCE = new OkClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
