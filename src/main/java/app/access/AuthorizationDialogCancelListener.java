/*
 * Handles cancellation of an order dialog. The first cancel sets the Ref flag to true, dismisses
 * the dialog and reports failure through notifyCallback(false). Once the flag is true, later
 * cancels do nothing.
 */
package app.access;

import android.content.DialogInterface;

import java.util.Objects;

public final class AuthorizationDialogCancelListener implements DialogInterface.OnCancelListener {
    public final OrderHelper owner;
    public final Ref handled;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        OrderHelper orderHelper = this.owner;
        Ref isCancelled = this.handled;

        Objects.requireNonNull(orderHelper);
        // The Ref must hold a Boolean; a null value fails on unboxing.
        if (!((Boolean) isCancelled.value).booleanValue()) {
            isCancelled.value = Boolean.TRUE;
            dialogInterface.dismiss();
            orderHelper.notifyCallback(false);
        }
    }

    public AuthorizationDialogCancelListener(OrderHelper owner, Ref handled) {
        this.owner = owner;
        this.handled = handled;
    }
}
