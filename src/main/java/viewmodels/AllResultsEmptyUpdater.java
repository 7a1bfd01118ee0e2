package viewmodels;

import app.publications3.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets emptyResultsEvent to whether newspapers, publications, articles and interests all came back
 * without results.
 */
public final class AllResultsEmptyUpdater implements Function1<Object, Unit> {
    public final SearchViewModel viewModel;

    public AllResultsEmptyUpdater(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Object changed) {
        viewModel.emptyResultsEvent.setValue(SearchStates.allEmpty(viewModel));
        return Unit.INSTANCE;
    }
}
