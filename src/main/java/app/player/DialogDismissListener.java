/*
 * Handles a dialog button by dismissing the dialog first and then running an optional action, so
 * the action runs with the dialog already closed; a null action only dismisses.
 */
package app.player;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final Runnable action;

    public DialogDismissListener(Runnable runnable) {
        this.action = runnable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Runnable runnable = this.action;
        RadioFragment.Companion companion = RadioFragment.Companion;
        dialogInterface.dismiss();
        if (runnable != null) {
            runnable.run();
        }
    }
}
