/*
 * Handles a later click in an OrderHelper dialog: only the first click among listeners sharing the
 * Ref dismisses the dialog and reports notifyCallback(false), leaving isOrdering unchanged and not
 * checking whether the activity is finishing.
 */
package app.access;

import android.content.DialogInterface;

import java.util.Objects;

public final class LaterClickListener implements DialogInterface.OnClickListener {
    public final OrderHelper owner;
    public final Ref shown;

    public LaterClickListener(OrderHelper owner, Ref shown) {
        this.owner = owner;
        this.shown = shown;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OrderHelper owner = this.owner;
        Ref shown = this.shown;
        Objects.requireNonNull(owner);
        if (!(Boolean) shown.value) {
            shown.value = Boolean.TRUE;
            dialog.dismiss();
            owner.notifyCallback(false);
        }
    }
}
