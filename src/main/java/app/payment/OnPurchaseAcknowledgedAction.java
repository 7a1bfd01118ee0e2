/*
 * Runs once consumePurchase completes: logs the issue's title and date, opens the premium
 * confirmation screen and reports trackLogout to the analytics tracker.
 */
package app.payment;

import kotlin.Unit;
import logging.Log2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnPurchaseAcknowledgedAction extends Lambda implements Function0 {
    public final PaymentViewModel viewModel;

    public OnPurchaseAcknowledgedAction(PaymentViewModel paymentViewModel) {
        super(0);
        this.viewModel = paymentViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // getIssuesResponse throws when the view model holds no issue response, so this relies on
        // payment data still being loaded.
        Log2.logger.log("Payment", "item purchased-2: " + this.viewModel.getIssuesResponse().getTitle() + ' ' + this.viewModel.getIssuesResponse().getIssueDate());
        PaymentViewModel.openPremiumConfirmation(this.viewModel);
        this.viewModel.analyticsTracker.trackLogout();
        return Unit.INSTANCE;
    }
}
