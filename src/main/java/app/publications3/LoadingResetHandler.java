/*
 * Ignores its argument and sets the hub view model's resultState to a fresh Idle resource.
 * setValue means it must run on the main thread, and observers see the reset at once.
 */
package app.publications3;

import app.access.Resource;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Resets the result state.
 */
public final class LoadingResetHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public LoadingResetHandler(PublicationsHubViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        this.viewModel.resultState.setValue(new Resource.Idle<>());
        return Unit.INSTANCE;
    }
}
