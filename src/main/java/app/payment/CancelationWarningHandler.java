/*
 * Success callback of checkCancelationWarning: it stores the Boolean result in
 * showCancelationWarning and then opens the premium confirmation screen.
 */
package app.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelationWarningHandler extends Lambda implements Function1 {
    public final PaymentViewModel viewModel;

    public CancelationWarningHandler(PaymentViewModel paymentViewModel) {
        super(1);
        this.viewModel = paymentViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        Boolean showWarning = (Boolean) object;
        PaymentViewModel paymentViewModel = this.viewModel;
        Intrinsics.checkNotNull(showWarning);
        // The flag must be set before openPremiumConfirmation runs, because that method copies it
        // into the screen's bundle. A null value already fails checkNotNull above, and then
        // nothing opens.
        paymentViewModel.showCancelationWarning = showWarning;
        PaymentViewModel.openPremiumConfirmation(this.viewModel);
        return Unit.INSTANCE;
    }
}
