package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The retry of a failed payment data load: loads the data again with the same refreshing flag, so
 * that a retried reload still replays the pending action.
 */
public final class RetryLoadCallback extends Lambda<Unit> implements Function0<Unit> {
    public final PaymentViewModel viewModel;
    public final boolean refreshing;

    public RetryLoadCallback(PaymentViewModel viewModel, boolean refreshing) {
        super(0);
        this.viewModel = viewModel;
        this.refreshing = refreshing;
    }

    @Override
    public Unit invoke() {
        viewModel.loadIssueData(refreshing);
        return Unit.INSTANCE;
    }
}
