/*
 * Task that, for the default service, fetches its catalog and thumbnail URLs and recomputes
 * latestIssuesOnly on the view model. With no default service it changes nothing.
 */
package app.hub2;

import kotlin.collections.CollectionsKt;
import app.catalog4.CatalogRegistry;
import app.catalog6.ImageUrlRepository;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;

import tasks.Task;


public final class ServiceRefreshRunnable implements Task {
    public final PublicationsHubViewModel viewModel;

    public ServiceRefreshRunnable(PublicationsHubViewModel publicationsHubViewModel) {
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final void run() {
        PublicationsHubViewModel viewModel = this.viewModel;
        Service service = AppContainer.getExistingInstance().getServiceManager().getDefault();
        if (service != null) {
            CatalogRegistry.getCatalog(service);
            // blockingGet holds the calling thread until the thumbnail URL result arrives.
            viewModel.serviceCode = ImageUrlRepository.thumbnailUrls(service).blockingGet();
            // True when the hub is enabled, or when the bookmark service counts exactly one for
            // this service. For example, a count of 0 or 2 with the hub disabled gives false.
            viewModel.latestIssuesOnly = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.hubEnabled || AppContainer.getExistingInstance().getBookmarkService().countFor(CollectionsKt.listOf(service)) == 1;
        }
    }
}
