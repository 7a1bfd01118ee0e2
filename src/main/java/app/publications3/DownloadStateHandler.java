package app.publications3;

import app.common.Resource;

/**
 * Updates the tab loading flag from the search, pending and book section states.
 */
public final class DownloadStateHandler extends tr.l implements sr.l {
    public final SearchViewModel catalogViewModel;

    public DownloadStateHandler(SearchViewModel catalogViewModel) {
        this.catalogViewModel = catalogViewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        boolean isLoading;
        t1.m_2 mutableLiveData = this.catalogViewModel.tabLiveData;
        // Loading is true if the search or pending state is loading. It is also true if books are
        // shown and their sections are loading. Book sections are ignored while showBooks is
        // false.
        if (!(this.catalogViewModel.searchStateLiveData.d() instanceof Resource.Loading) && !(this.catalogViewModel.pendingLiveData.d() instanceof Resource.Loading)) {
            if (!this.catalogViewModel.showBooks || !(this.catalogViewModel.bookSectionsLiveData.d() instanceof Resource.Loading)) {
                isLoading = false;
            } else {
                isLoading = true;
            }
        } else {
            isLoading = true;
        }
        mutableLiveData.k(isLoading);
        return fr.n_2.a;
    }
}
