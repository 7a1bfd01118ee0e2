/*
 * Click listener that only dismisses the dialog. Both shared instances, DISMISS_CLEAR and
 * DISMISS_CLOSE, behave the same, since every type value reaches dismiss().
 */
package app.access;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final static DismissClickListener DISMISS_CLEAR = new DismissClickListener(0);
    public final static DismissClickListener DISMISS_CLOSE = new DismissClickListener(1);
    public final int type;

    public DismissClickListener(int i) {
        this.type = i;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
