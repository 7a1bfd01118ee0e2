/*
 * Callback on a CatalogItemsList event. It points the search loader's current filter at the active
 * service and reloads the results with that filter's query. With no active service it does
 * nothing, and the event itself is never read.
 */
package app.publications3;

import app.di.AppContainer;
import app.events.CatalogItemsList;
import com.evsanor.dravino.android.core.Service;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ServiceReadyHandler extends Lambda implements Function1 {
    public final BookSearchViewModel viewModel;

    public ServiceReadyHandler(BookSearchViewModel bookSearchViewModel) {
        super(1);
        this.viewModel = bookSearchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        CatalogItemsList event = (CatalogItemsList) obj;
        Service service = AppContainer.getExistingInstance().getServiceManager().getActiveService();
        if (service != null) {
            // The service is set before loadResults so that the reload uses it.
            this.viewModel.searchLoader.currentFilter.setService(service);
            BookSearchViewModel viewModel = this.viewModel;
            viewModel.loadResults(viewModel.searchLoader.currentFilter.query);
        }
        return Unit.INSTANCE;
    }
}
