/*
 * Dialog button listener with two shared instances: DISMISS closes the dialog with dismiss, while
 * CANCEL, or any kind other than 0, calls cancel, which also runs the dialog's cancel listener if
 * one is set.
 */
package app.access;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnClickListener {

    public final static DismissCancelListener DISMISS = new DismissCancelListener(0);
    public final static DismissCancelListener CANCEL = new DismissCancelListener(1);
    public final int kind;

    public DismissCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                dialogInterface.dismiss();
                break;
            }
            default: {
                dialogInterface.cancel();
                break;
            }
        }
    }
}
