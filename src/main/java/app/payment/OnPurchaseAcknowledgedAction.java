package app.payment;

import fr.Unit;
import qw.Log2;
import sr.Function0;
import tr.Lambda;

public final class OnPurchaseAcknowledgedAction extends Lambda implements Function0 {
    public final PaymentViewModel viewModel;

    public OnPurchaseAcknowledgedAction(PaymentViewModel paymentViewModel) {
        super(0);
        this.viewModel = paymentViewModel;
    }

    @Override // sr.Function0
    public final Object invoke() {
        Log2.logger.a("Payment", "item purchased-2: " + this.viewModel.getIssuesResponse().getTitle() + ' ' + this.viewModel.getIssuesResponse().getIssueDate());
        PaymentViewModel.openPremiumConfirmation(this.viewModel);
        this.viewModel.analyticsTracker.trackLogout();
        return Unit.INSTANCE;
    }
}
