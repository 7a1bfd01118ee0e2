package app.catalog2;

import app.access.Resource;
import app.search2.HistoryItem;
import java.util.List;

/**
 * Success callback for suggestions. It wraps the received list as a success resource and passes it
 * on.
 */
public final class IssueListUpdater extends tr.l implements sr.l {

    public final sr.l<Resource<List<? extends HistoryItem>>, fr.n_2> callback;

    public final SearchRepository viewModel;

    public IssueListUpdater(SearchRepository viewModel, sr.l<? super Resource<List<HistoryItem>>, fr.n_2> callback) {
        super(1);
        this.viewModel = viewModel;
        this.callback = (sr.l<Resource<List<? extends HistoryItem>>, fr.n_2>) (sr.l) callback;
    }

    @Override
    public final Object invoke(Object t) {
        List suggestions = (List) t;
        SearchRepository viewModel = this.viewModel;
        // The new resource is built from the previous suggestions resource and replaces it in the
        // view model.
        viewModel.suggestions = Resource.successOf$default(
                viewModel.suggestions, suggestions, false, 2, null);
        // Reads the field again so the callback gets the resource just stored.
        callback.invoke(this.viewModel.suggestions);
        return fr.n_2.a;
    }
}
