/*
 * Completion callback for the StartOrder action sent on BuyEvent. It receives whether the order
 * succeeded and, on success, logs the issue and starts checkCancelationWarning, which leads to the
 * premium confirmation screen; a false result does nothing.
 */
package app.payment;

import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import app.billing.BillingService;
import logging.Log2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class PurchaseResultHandler extends Lambda implements Function1 {
    public final Purchase purchase;
    public final Boolean acknowledged;
    public final PaymentViewModel viewModel;

    /**
     * Only the view model is supplied; purchase and acknowledged are set to null.
     */
    public PurchaseResultHandler(PaymentViewModel paymentViewModel) {
        super(1);
        this.purchase = null;
        this.acknowledged = null;
        this.viewModel = paymentViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        Boolean success = (Boolean) object;

        // The result is unboxed here, so a null Boolean throws a NullPointerException instead of
        // counting as false.
        if (success) {
            if (this.purchase != null) {
                if (Intrinsics.areEqual(this.acknowledged, Boolean.TRUE)) {
                    if (this.purchase.isAcknowledged()) {
                        Log2.logger.log("Payment", "item already acknowledged: " + this.viewModel.getIssuesResponse().getTitle() + ' ' + this.viewModel.getIssuesResponse().getIssueDate() + ' ');
                        Objects.requireNonNull(this.viewModel);
                        Intrinsics.throwUninitializedPropertyAccessException("_getIssueResponse");
                        throw null;
                    } else {
                        BillingService billingService = this.viewModel.billingService;
                        Purchase purchase = this.purchase;
                        billingService.acknowledgePurchase(purchase, new OnPurchaseAction(this.viewModel, purchase));
                    }
                } else {
                    PaymentViewModel paymentViewModel = this.viewModel;
                    paymentViewModel.billingService.consumePurchase(this.purchase, new OnPurchaseAcknowledgedAction(paymentViewModel));
                }
            } else {
                // getIssuesResponse throws if the payment data is gone, so this logging relies on
                // the issue response still being loaded.
                Log2.logger.log("Payment", "item purchased-3: " + this.viewModel.getIssuesResponse().getTitle() + ' ' + this.viewModel.getIssuesResponse().getIssueDate());
                PaymentViewModel.checkCancelationWarning(this.viewModel);
            }
        }
        return Unit.INSTANCE;
    }
}
