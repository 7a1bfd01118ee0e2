package app.premium;

import app.events.ServicePair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SubscriptionMatchFilter extends Lambda implements Function1 {

    public final PaymentViewModel viewModel;

    public SubscriptionMatchFilter(PaymentViewModel paymentPresenter) {
        super(1);
        this.viewModel = paymentPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        ServicePair servicePair = (ServicePair) obj;
        Intrinsics.checkNotNullParameter(servicePair, "e");
        boolean matches;
        // A pair passes when the issue response has no service, or when the service names are
        // equal. For example, with no service set, every pair passes; with service "A", a pair
        // whose first service is named "B" is filtered out.
        if (this.viewModel.getIssueResponse().service != null && !Intrinsics.areEqual((Object) servicePair.first.getName(), (Object) this.viewModel.getIssueResponse().service.getName())) {
            matches = false;
        } else {
            matches = true;
        }

        return matches;
    }
}
