/*
 * On each scroll step, clears the host view model's loading flag if the list moved vertically. It
 * then asks that view model to load another section when remainingItemCount reports fewer than 20
 * items left.
 */
package app.publications.search;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.publications3.SearchViewModel;

import com.evsanor.dravino.android.publications.view.SearchResultsInterestsView;

import kotlin.jvm.internal.Intrinsics;

import ui.ext.RecyclerViewExtensionsKt;

public final class SearchInterestsScrollListener extends RecyclerView.OnScrollListener {
    public final SearchResultsInterestsView view;

    public SearchInterestsScrollListener(SearchResultsInterestsView view) {
        this.view = view;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        if (dy != 0) {
            // The host reference and its loading LiveData may each be null; either case skips the
            // update.
            SearchViewModel searchViewModel = (view.hostRef.get());
            if (searchViewModel != null) {
                MutableLiveData<Boolean> data = (searchViewModel.loadingLiveData);
                if (data != null) {
                    data.postValue(Boolean.FALSE);
                }
            }
        }
        int remainingItems = RecyclerViewExtensionsKt.remainingItemCount(recyclerView);
        if (remainingItems < 0) {
            // A negative count ends the call without loading.
            return;
        }
        // Request the next page when the end of the list is near
        if (remainingItems < 20) {
            // For example, 19 remaining triggers a load and 20 does not. The request repeats on
            // every scroll step under the threshold, so one fling can call loadHomeFeedSection
            // many times.
            SearchViewModel itemCount = (view.hostRef.get());
            if (itemCount != null) {
                itemCount.loadHomeFeedSection();
            }
        }
    }
}
