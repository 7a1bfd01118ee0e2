/*
 * Callback that, on each invocation, reads publicationsLiveData again and stores
 * SearchStates.foundNothing of that value in noPublicationsEvent.
 */
package viewmodels;

import app.publications3.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets noPublicationsEvent to whether the publications search found nothing.
 */
public final class NoPublicationsUpdater implements Function1<Object, Unit> {
    public final SearchViewModel viewModel;

    public NoPublicationsUpdater(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Object changed) {
        // LiveData.setValue must be called on the main thread, so this callback has to be invoked
        // there.
        viewModel.noPublicationsEvent.setValue(SearchStates.foundNothing(viewModel.publicationsLiveData.getValue()));
        return Unit.INSTANCE;
    }
}
