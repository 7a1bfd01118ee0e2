/*
 * Error callback for the password recovery request in ProviderViewModel. It turns the failure into
 * a Failure state, which replaces the Loading state set before the request started.
 */
package app.authorization.collect;

import app.viewmodel.BaseViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorRetryHandler extends Lambda implements Function1 {
    public final ProviderViewModel viewModel;

    public ErrorRetryHandler(ProviderViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable e = (Throwable) obj;
        BaseViewModel baseViewModel = this.viewModel;
        // A null error throws here rather than producing a Failure with no cause.
        Intrinsics.checkNotNull(e);
        baseViewModel.postState(new ProfileState.Failure(e));
        return Unit.INSTANCE;
    }
}
