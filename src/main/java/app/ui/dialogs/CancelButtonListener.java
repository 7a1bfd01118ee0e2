/*
 * A shared, stateless click listener that dismisses its dialog whichever button was pressed; it
 * backs the cancel button when both sign-in and sign-up are off.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public final class CancelButtonListener implements DialogInterface.OnClickListener {
    public static final CancelButtonListener instance = new CancelButtonListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
