/*
 * Success callback for search history suggestions. It receives the suggestion list, stores it as a
 * success resource in the view model's history field and passes the new resource to the caller's
 * callback. Because the field is assigned before the callback runs, code in the callback already
 * reads the updated history.
 */
package app.catalog2;

import app.access.Resource;
import app.search2.HistoryItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IssueListUpdater extends Lambda implements Function1 {

    public final Function1<Resource<List<? extends HistoryItem>>, Unit> callback;

    public final SearchRepository viewModel;

    public IssueListUpdater(SearchRepository viewModel, Function1<? super Resource<List<HistoryItem>>, Unit> callback) {
        super(1);
        this.viewModel = viewModel;
        // The unchecked double cast only widens the callback's generic type so it can accept a
        // Resource of List<? extends HistoryItem>.
        this.callback = (Function1<Resource<List<? extends HistoryItem>>, Unit>) (Function1) callback;
    }

    @Override
    public final Object invoke(Object t) {
        List suggestions = (List) t;
        SearchRepository viewModel = this.viewModel;
        // The new resource is built from the previous history resource and replaces it in the
        // view model.
        viewModel.history = Resource.successOf$default(
                viewModel.history, suggestions, false, 2, null);
        // The callback receives the field just assigned, not a separate copy.
        callback.invoke((Resource) this.viewModel.history);
        return Unit.INSTANCE;
    }
}
