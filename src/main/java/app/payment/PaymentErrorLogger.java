/*
 * Error callback of checkCancelationWarning: when the subscription lookup fails, it sets
 * showCancelationWarning to false, still opens the premium confirmation and logs the throwable, so
 * a failed check does not stop the confirmation.
 */
package app.payment;

import kotlin.Unit;
import logging.Log2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PaymentErrorLogger extends Lambda implements Function1 {
    public final PaymentViewModel viewModel;

    public PaymentErrorLogger(PaymentViewModel paymentViewModel) {
        super(1);
        this.viewModel = paymentViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        Throwable error = (Throwable) object;
        this.viewModel.showCancelationWarning = false;
        PaymentViewModel.openPremiumConfirmation(this.viewModel);
        Log2.logger.d(error);
        return Unit.INSTANCE;
    }
}
