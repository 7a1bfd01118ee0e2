/*
 * Background action with two modes. A nonzero mode builds the sections of a
 * PublicationsHubViewModel. Mode 0 reads the thumbnail URL of the current service, waiting for it,
 * into the search view model's query. The cast must match the mode, or a ClassCastException is
 * thrown.
 */
package app.search;

import app.di.AppContainer;

import app.catalog6.ImageUrlRepository;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.functions.Action;

import app.publications3.PublicationsHubViewModel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SearchRunnable implements Action {
    public final int mode;
    public final ViewModel viewModel;

    public SearchRunnable(ViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    /**
     * Blocks the calling thread while the URLs load, so it must not run on the main thread;
     * SearchFragment runs mode 0 on the io scheduler. Without a current service, mode 0 does
     * nothing.
     */
    @Override
    public final void run() {
        if (this.mode != 0) {
            PublicationsHubViewModel publications = (PublicationsHubViewModel) this.viewModel;
            Intrinsics.checkNotNullParameter(publications, "this$0");
            publications.buildHubSections();
        } else {
            SearchViewModel searchViewModel = (SearchViewModel) this.viewModel;
            Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
            Service service = AppContainer.getExistingInstance().getServiceManager().getCurrentService();
            if (service != null) {
                Object thumbnailUrl = ImageUrlRepository.thumbnailUrls(service).blockingGet();
                Intrinsics.checkNotNullExpressionValue(thumbnailUrl, "blockingGet(...)");
                searchViewModel.query = (String) thumbnailUrl;
                String imageUrl = ImageUrlRepository.imageUrls(service).blockingGet();
            }
        }
    }
}
