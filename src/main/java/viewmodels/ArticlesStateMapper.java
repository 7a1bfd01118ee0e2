package viewmodels;

import app.access.Resource;
import app.publications3.SearchViewModel;
import kotlin.jvm.functions.Function1;

/**
 * Maps the articles result to the on/off search state the articles page shows
 * (SearchViewModel.toSearchState).
 */
public final class ArticlesStateMapper implements Function1<Object, Resource> {
    public final SearchViewModel viewModel;

    public ArticlesStateMapper(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Resource invoke(Object articles) {
        return SearchViewModel.toSearchState(viewModel, (Resource) articles);
    }
}
