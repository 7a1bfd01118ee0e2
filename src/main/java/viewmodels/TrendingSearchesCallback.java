package viewmodels;

import app.access.Resource;
import app.publications3.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the trending searches state, once loaded or failed, to the view model.
 */
public final class TrendingSearchesCallback implements Function1<Object, Unit> {
    public final SearchViewModel viewModel;

    public TrendingSearchesCallback(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Object trending) {
        viewModel.updateTrendingSearches((Resource) trending);
        return Unit.INSTANCE;
    }
}
