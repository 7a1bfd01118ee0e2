/*
 * Defers a call to loadIssueData with a refresh flag fixed at construction.
 */
package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PresenterRefreshAction extends Lambda implements Function0 {

    public final PaymentViewModel viewModel;
    public final boolean refresh;

    public PresenterRefreshAction(PaymentViewModel paymentPresenter, boolean refresh) {
        super(0);
        viewModel = paymentPresenter;
        this.refresh = refresh;
    }

    @Override
    public final Object invoke() {
        this.viewModel.loadIssueData(this.refresh);
        return Unit.INSTANCE;
    }
}
