/*
 * Handles a retry click in an OrderHelper dialog: the first click on the shared Ref marks it used,
 * and only while the activity is not finishing dismisses the dialog, clears isOrdering and reports
 * notifyCallback(false).
 */
package app.access;

import android.content.DialogInterface;

import java.util.Objects;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final OrderHelper owner;
    public final Ref shown;

    public RetryClickListener(OrderHelper owner, Ref shown) {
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
            if (!owner.activity.isFinishing()) {
                dialog.dismiss();
                owner.isOrdering = false;
                owner.notifyCallback(false);
            }

        }
    }
}
