/*
 * Clears the given view model's loading flag whenever the list scrolls vertically.
 */
package app.publications.search;

import androidx.recyclerview.widget.RecyclerView;

import app.publications3.SearchViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SearchInterestsPagingListener extends RecyclerView.OnScrollListener {

    public final SearchViewModel viewModel;

    public SearchInterestsPagingListener(SearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (dy != 0) {
            // postValue delivers false on the main thread later. Calls with dy 0, such as
            // RecyclerView makes after a layout, change nothing.
            viewModel.loadingLiveData.postValue(Boolean.FALSE);
        }
    }
}
