/*
 * Reports a positive result to its OrderHelper through notifyCallback(true), whichever button or
 * item it is attached to.
 */
package app.access;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final OrderHelper orderHelper;

    public ConfirmClickListener(OrderHelper orderHelper) {
        this.orderHelper = orderHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.orderHelper.notifyCallback(true);
    }
}
