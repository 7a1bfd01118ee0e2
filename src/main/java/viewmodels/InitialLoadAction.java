package viewmodels;

import app.publications3.SearchViewModel;
import io.reactivex.functions.Action;

/**
 * First load of the search screen, off the main thread: feeds the current query into the
 * repository's debounced suggestion stream, which delivers on the main thread (an empty query sets
 * the suggestions to idle there).
 */
public final class InitialLoadAction implements Action {
    public final SearchViewModel viewModel;

    public InitialLoadAction(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.searchRepository.queryChanges.onNext(viewModel.lastQuery);
    }
}
