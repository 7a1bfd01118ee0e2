/*
 * A shared, stateless click listener that dismisses its dialog; it backs the cancel button offered
 * in offline mode or to registered users.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public final class DismissButtonListener implements DialogInterface.OnClickListener {
    public static final DismissButtonListener instance = new DismissButtonListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
