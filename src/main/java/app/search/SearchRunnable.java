package app.search;

import app.di.AppContainer;

import app.catalog6.ImageUrlRepository;

import com.evsanor.dravino.android.core.Service;

import iq.Action;

import app.publications3.PublicationsHubViewModel;

import t1.ViewModel;

import tr.Intrinsics;

/**
 * Mode 0 casts to SearchViewModel, any other mode to PublicationsHubViewModel; a view model of the
 * other type throws ClassCastException.
 */
public final class SearchRunnable implements Action {
    public final int mode;
    public final ViewModel viewModel;

    public SearchRunnable(ViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        if (this.mode != 0) {
            PublicationsHubViewModel publications = (PublicationsHubViewModel) this.viewModel;
            Intrinsics.f(publications, "this$0");
            publications.buildHubSections();
        } else {
            SearchViewModel searchViewModel = (SearchViewModel) this.viewModel;
            Intrinsics.f(searchViewModel, "this$0");
            Service service = AppContainer.getExistingInstance().getServiceManager().getCurrentService();
            // With no current service the query is left as it was.
            if (service != null) {
                // Read synchronously, so the running thread waits for the result.
                Object thumbnailUrl = ImageUrlRepository.thumbnailUrls(service).f();
                Intrinsics.e(thumbnailUrl, "blockingGet(...)");
                searchViewModel.query = (String) thumbnailUrl;
                String imageUrl = (String) ImageUrlRepository.imageUrls(service).f();
            }
        }
    }
}
