package viewmodels;

import app.access.Resource;
import app.publications3.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Recomputes the tab state when the newspapers, publications or articles result changes. Once none
 * of them is loading any more and at least one holds results, the tab state is set (an event the
 * screen consumes by clearing it, see SearchResetLambda), so the results' tabs come into view.
 */
public final class TabStateUpdater implements Function1<Object, Unit> {
    public final SearchViewModel viewModel;

    public TabStateUpdater(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Object changed) {
        Resource<?>[] results = {viewModel.newspapersLiveData.getValue(), viewModel.publicationsLiveData.getValue(),
                (Resource<?>) viewModel.articlesLiveData.getValue()};
        boolean loading = false;
        boolean found = false;
        for (Resource<?> result : results) {
            if (result instanceof Resource.Loading) {
                loading = true;
            } else if (result instanceof Resource.Success && !SearchStates.foundNothing(result)) {
                found = true;
            }
        }
        if (!loading && found) {
            viewModel.tabLiveData.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
