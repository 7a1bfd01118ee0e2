package app.payment;

import fr.Unit;
import qw.Log2;
import sr.Function1;
import tr.Lambda;

public final class PaymentErrorLogger extends Lambda implements Function1 {
    public final PaymentViewModel viewModel;

    public PaymentErrorLogger(PaymentViewModel paymentViewModel) {
        super(1);
        this.viewModel = paymentViewModel;
    }

    @Override // sr.Function1
    public final Object invoke(Object object) {
        Throwable error = (Throwable) object;
        this.viewModel.showCancelationWarning = false;
        PaymentViewModel.openPremiumConfirmation(this.viewModel);
        Log2.logger.d(error);
        return Unit.INSTANCE;
    }
}
