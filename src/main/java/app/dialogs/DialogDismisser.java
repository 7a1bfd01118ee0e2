/*
 * Closes the dialog and does nothing else.
 */
package app.dialogs;

import android.content.DialogInterface;

/**
 * Button listener that only closes the dialog.
 */
public final class DialogDismisser implements DialogInterface.OnClickListener {
    /**
     * Stateless, so this one instance can serve any number of dialog buttons at once.
     */
    public static final DialogDismisser INSTANCE = new DialogDismisser();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
