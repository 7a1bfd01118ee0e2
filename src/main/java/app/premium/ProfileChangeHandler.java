/*
 * Reacts to a profile or service change by updating the subscription-required flag and then
 * switching the view model to the pair's first service.
 */
package app.premium;

import app.events.ServicePair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ProfileChangeHandler extends Lambda implements Function1 {

    public final PaymentViewModel viewModel;

    public ProfileChangeHandler(PaymentViewModel paymentPresenter) {
        super(1);
        this.viewModel = paymentPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        ServicePair servicePair = (ServicePair) obj;
        PaymentViewModel paymentViewModel = viewModel;
        // This is evaluated before setService runs, so it reflects the view model's state before
        // the new service is applied.
        paymentViewModel.subscriptionRequired.setValue(!paymentViewModel.hasAvailableService());
        viewModel.setService(servicePair.first);
        return Unit.INSTANCE;
    }
}
