/*
 * Posts false to the search view model's loading LiveData whenever the results list scrolls
 * vertically.
 */
package app.publications.search;

import androidx.recyclerview.widget.RecyclerView;

import app.publications3.SearchViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsScrollListener extends RecyclerView.OnScrollListener {
    public final SearchViewModel viewModel;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Callbacks with dy 0 post nothing, such as horizontal-only scrolls or the one
        // RecyclerView sends after a layout pass.
        if (dy != 0) {
            this.viewModel.loadingLiveData.postValue(Boolean.FALSE);
        }
    }

    public SearchResultsScrollListener(SearchViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }
}
