/*
 * Wraps a PurchaseAction so PaymentViewModel can emit it through sendAction. Two wrappers are
 * equal when their wrapped actions are equal.
 */
package app.payment;

import app.premium.PurchaseAction;
import qe.ViewModelAction;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentAction implements ViewModelAction {
    public final PurchaseAction paymentActionRequest;

    public PaymentAction(PurchaseAction purchaseAction) {
        this.paymentActionRequest = purchaseAction;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentAction)) {
            return false;
        }
        PaymentAction obj2 = (PaymentAction) obj;
        return Intrinsics.areEqual(paymentActionRequest, obj2.paymentActionRequest);
    }

    @Override
    public int hashCode() {
        // The hash is taken from the wrapped action, so wrappers that are equal also have equal
        // hashes.
        return paymentActionRequest.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentAction(paymentActionRequest=" + paymentActionRequest + ')';
    }
}
