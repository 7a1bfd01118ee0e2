/*
 * Wraps the received Throwable in an ErrorResult and posts it to the view model's
 * purchaseResultData with LiveData.setValue, which must be called on the main thread.
 */
package app.premium;

import app.access.ErrorResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ErrorResultHandler extends Lambda implements Function1 {
    public final PaymentViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        this.viewModel.purchaseResultData.setValue(new ErrorResult<>((Throwable) obj));
        return Unit.INSTANCE;
    }

    public ErrorResultHandler(PaymentViewModel paymentViewModel) {
        super(1);
        this.viewModel = paymentViewModel;
    }
}
