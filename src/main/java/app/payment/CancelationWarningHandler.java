package app.payment;

import fr.Unit;
import sr.Function1;
import tr.Intrinsics;
import tr.Lambda;

public final class CancelationWarningHandler extends Lambda implements Function1 {
    public final PaymentViewModel viewModel;

    public CancelationWarningHandler(PaymentViewModel paymentViewModel) {
        super(1);
        this.viewModel = paymentViewModel;
    }

    @Override // sr.Function1
    public final Object invoke(Object object) {
        Boolean showWarning = (Boolean) object;
        PaymentViewModel paymentViewModel = this.viewModel;
        Intrinsics.c(showWarning);
        paymentViewModel.showCancelationWarning = showWarning;
        PaymentViewModel.openPremiumConfirmation(this.viewModel);
        return Unit.INSTANCE;
    }
}
