package viewmodels;

import app.publications3.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Rebuilds the suggestions list (history plus suggestions, SearchViewModel.buildSearchItems) when
 * the recent searches change.
 */
public final class RecentSearchesHandler implements Function1<Object, Unit> {
    public final SearchViewModel viewModel;

    public RecentSearchesHandler(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object recent) {
        viewModel.suggestions.setValue(SearchViewModel.buildSearchItems(viewModel));
        return Unit.INSTANCE;
    }
}
