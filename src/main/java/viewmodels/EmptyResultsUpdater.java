/*
 * Callback that, each time it is invoked, recomputes noResultsEvent from the current newspapers
 * value; the argument it receives only triggers it.
 */
package viewmodels;

import app.publications3.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets noResultsEvent to whether the newspapers search found nothing.
 */
public final class EmptyResultsUpdater implements Function1<Object, Unit> {
    public final SearchViewModel viewModel;

    public EmptyResultsUpdater(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Object changed) {
        // getValue gives the latest newspapers value, or null if none has been set yet.
        viewModel.noResultsEvent.setValue(SearchStates.foundNothing(viewModel.newspapersLiveData.getValue()));
        return Unit.INSTANCE;
    }
}
