package viewmodels;

import app.access.Resource;
import app.publications3.SearchViewModel;
import kotlin.jvm.functions.Function1;

/**
 * Maps the interests (book sections) result to the on/off search state the interests page shows
 * (SearchViewModel.toSearchState).
 */
public final class InterestsStateMapper implements Function1<Object, Resource> {
    public final SearchViewModel viewModel;

    public InterestsStateMapper(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Resource invoke(Object interests) {
        return SearchViewModel.toSearchState(viewModel, (Resource) interests);
    }
}
