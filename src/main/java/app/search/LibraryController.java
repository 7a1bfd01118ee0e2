package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The catalog's item lists changed: the search runs again with the current query, so the results
 * show the new catalog.
 */
public final class LibraryController extends Lambda implements Function1 {
    public final SearchViewModel viewModel;

    public LibraryController(SearchViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object catalogItemsList) {
        viewModel.searchRepository.setQuery(viewModel.getLastQuery());
        return Unit.INSTANCE;
    }
}
