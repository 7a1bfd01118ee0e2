package payment;

import app.access.OrderHelper;
import app.premium.PurchaseAction;
import app.ui.dialogs.PaymentOptionsFragment;

/**
 * Reports the outcome of the order started from the payment options screen back to the StartOrder
 * action that asked for it.
 */
public final class PaymentConfirmationListener implements OrderHelper.OrderCallback {
    public final PurchaseAction.StartOrder startOrder;
    public final PaymentOptionsFragment fragment;

    public PaymentConfirmationListener(PurchaseAction.StartOrder startOrder, PaymentOptionsFragment fragment) {
        this.startOrder = startOrder;
        this.fragment = fragment;
    }

    @Override
    public void onDone(boolean success) {
        startOrder.completion.invoke(success);
    }
}
