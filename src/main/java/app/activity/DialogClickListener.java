/*
 * Dismisses a dialog on click. Kind 0 always dismisses, while any other kind dismisses only if the
 * MoreFragment held in target is not finishing.
 */
package app.activity;

import android.content.DialogInterface;

import app.home3.MoreFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                {
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    // With a kind other than 0, a target that is not a MoreFragment throws
                    // ClassCastException here.
                    MoreFragment fragment = (MoreFragment) this.target;
                    if (!fragment.isFinishing()) {
                        dialog.dismiss();
                    }
                    return;
                }
        }
    }

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
