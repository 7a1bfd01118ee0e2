/*
 * Handles a negative click in an OrderHelper dialog: the first click on the shared Ref dismisses
 * the dialog, clears isOrdering and reports notifyCallback(false), with no check of whether the
 * activity is finishing.
 */
package app.access;

import android.content.DialogInterface;

import java.util.Objects;

public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final OrderHelper owner;
    public final Ref shown;

    public NegativeClickListener(OrderHelper owner, Ref shown) {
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
            owner.isOrdering = false;
            owner.notifyCallback(false);
        }
    }
}
