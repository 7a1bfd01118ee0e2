/*
 * Dialog button listener that closes the dialog. Both shared instances, type 0 and type 1, dismiss
 * the dialog and do nothing else that affects it. Sharing the instances spares callers from
 * creating a listener per dialog.
 */
package app.books.open;

import android.content.DialogInterface;
import app.mylibrary.DownloadsFragment;

public final class DialogDismissHandler implements DialogInterface.OnClickListener {
    public static final DialogDismissHandler DISMISS = new DialogDismissHandler(0);
    public static final DialogDismissHandler DISMISS_LIBRARY_DIALOG = new DialogDismissHandler(1);
    /** The library's cleanup chooser dismisses through the library dialog instance. */
    public static final DialogDismissHandler DISMISS_AND_LOG = DISMISS_LIBRARY_DIALOG;
    public final int type;

    public DialogDismissHandler(int type) {
        this.type = type;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any type other than 0 takes the default branch, so only 0 and non-zero behave
        // differently.
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                DownloadsFragment.Companion companion = DownloadsFragment.companion;
                dialogInterface.dismiss();
                return;
        }
    }
}
