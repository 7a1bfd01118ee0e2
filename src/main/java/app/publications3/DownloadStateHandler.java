/*
 * Ignores its argument and sets tabLiveData to whether any tracked state is loading: the search
 * state, the pending state, or the book sections, but the book sections only when showBooks is
 * true. For example, a successful search with pending Loading gives true.
 */
package app.publications3;

import app.access.Resource;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;

/**
 * Updates the tab loading flag from the search, pending and book section states.
 */
public final class DownloadStateHandler extends Lambda implements Function1 {
    public final SearchViewModel catalogViewModel;

    public DownloadStateHandler(SearchViewModel catalogViewModel) {
        super(1);
        this.catalogViewModel = catalogViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        boolean isLoading;
        MutableLiveData mutableLiveData = this.catalogViewModel.tabLiveData;
        // Either search or pending being Loading settles the result at true without looking at
        // books.
        if (!(this.catalogViewModel.searchStateLiveData.getValue() instanceof Resource.Loading) && !(this.catalogViewModel.pendingLiveData.getValue() instanceof Resource.Loading)) {
            // With showBooks false, loading book sections are ignored. Search and pending not
            // loading and showBooks false therefore give false.
            if (!this.catalogViewModel.showBooks || !(this.catalogViewModel.bookSectionsLiveData.getValue() instanceof Resource.Loading)) {
                isLoading = false;
            } else {
                isLoading = true;
            }
        } else {
            isLoading = true;
        }
        mutableLiveData.setValue(isLoading);
        return Unit.INSTANCE;
    }
}
