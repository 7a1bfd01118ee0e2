/*
 * Ends its owner from a dialog button. Kind 0 closes a LibraryServicePresenter, and any other kind
 * finishes a RadioFragment held in target.
 */
package app.activity;

import android.content.DialogInterface;

import app.player.RadioFragment;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ((LibraryServicePresenter) this.target).close();
                dialog.dismiss();
                return;
            default:
                {
                    RadioFragment fragment = (RadioFragment) this.target;
                    dialog.dismiss();
                    fragment.finish();
                    return;
                }
        }
    }

    public FinishClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
