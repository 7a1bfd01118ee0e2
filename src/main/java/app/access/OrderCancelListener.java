/*
 * Handles the Cancel button of an order dialog by ending the ordering state and reporting a
 * negative result.
 */
package app.access;

import android.content.DialogInterface;

public final class OrderCancelListener implements DialogInterface.OnClickListener {
    public final OrderHelper orderHelper;

    public OrderCancelListener(OrderHelper orderHelper) {
        this.orderHelper = orderHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        OrderHelper orderHelper = this.orderHelper;
        if (!orderHelper.activity.isFinishing()) {
            dialogInterface.dismiss();
            // isOrdering is cleared before notifyCallback(false), so the callback already sees
            // ordering as ended; while the activity is finishing, the click does nothing.
            orderHelper.isOrdering = false;
            orderHelper.notifyCallback(false);
        }
    }
}
