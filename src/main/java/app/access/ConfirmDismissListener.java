/*
 * Handles a confirm click in an OrderHelper dialog: the first click, tracked through the shared
 * Ref, dismisses the dialog, clears isOrdering and starts the order again with startOrder.
 */
package app.access;

import android.content.DialogInterface;

import java.util.Objects;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    public final OrderHelper owner;
    public final Ref shown;

    public ConfirmDismissListener(OrderHelper owner, Ref shown) {
        this.owner = owner;
        this.shown = shown;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OrderHelper owner = this.owner;
        Ref shown = this.shown;
        Objects.requireNonNull(owner);
        // shown.value must hold a Boolean; it is set before anything else, so later clicks on
        // listeners sharing this Ref do nothing, even when the activity is finishing and no action
        // was taken.
        if (!(Boolean) shown.value) {
            shown.value = Boolean.TRUE;
            if (!owner.activity.isFinishing()) {
                dialog.dismiss();
                owner.isOrdering = false;
                owner.startOrder();
            }

        }
    }
}
