package app.access;

import android.content.DialogInterface;

import java.util.Objects;

/**
 * OK button of the inactive-subscription notice: the issue cannot be ordered, so the order ends
 * and its callback is told it failed.
 */
public final class InactiveSubscriptionClickListener implements DialogInterface.OnClickListener {
    public final OrderHelper orderHelper;

    public InactiveSubscriptionClickListener(OrderHelper orderHelper) {
        this.orderHelper = orderHelper;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        OrderHelper orderHelper = this.orderHelper;
        Objects.requireNonNull(orderHelper);
        dialogInterface.dismiss();
        orderHelper.isOrdering = false;
        orderHelper.notifyCallback(false);
    }
}
