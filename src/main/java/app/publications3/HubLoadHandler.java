/*
 * Callback run on each resource of issues loaded for a PublicationViewModel. It goes on only with
 * a success that holds a non-empty list while a current newspaper is set. In edition mode the list
 * goes to syncBundles through a CatalogUpdateTask. Otherwise the newspaper's supplements and
 * regional editions are loaded, zipped, and passed with the list to a CatalogListHandler.
 */
package app.publications3;

import app.access.Resource;
import app.access.ResourceUtilsKt;
import app.accounts.settings.ConsumerAdapter;
import books.ErrorHandlerWrapper;
import com.evsanor.dravino.android.core.catalog.Publication2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Objects;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

public final class HubLoadHandler extends Lambda implements Function1 {
    public final PublicationViewModel presenter;

    public HubLoadHandler(PublicationViewModel publicationViewModel) {
        super(1);
        this.presenter = publicationViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "it");
        // Loading and error resources, and successes with a null or empty list, leave everything
        // unchanged.
        if (ResourceUtilsKt.isSuccess(resource)) {
            PublicationViewModel publicationViewModel = this.presenter;
            Objects.requireNonNull(publicationViewModel);
            List list = (List) resource.getData();
            if (list != null && !list.isEmpty()) {
                Publication2 newspaper = publicationViewModel.currentNewspaper.getValue();
                if (newspaper != null) {
                    PublicationViewModel.PublicationDetails publicationDetails = publicationViewModel.details;
                    // Null details count as not in edition mode.
                    if ((publicationDetails != null) && publicationDetails.editionMode) {
                        publicationViewModel.syncBundles(new CatalogUpdateTask(publicationViewModel, list));
                    } else {
                        CompositeDisposable disposables = publicationViewModel.disposables;
                        Single supplements = publicationViewModel.loadHubItems(newspaper, PublicationViewModel.EditionMode.SUPPLEMENTS);
                        Single regionalEditions = publicationViewModel.loadHubItems(newspaper, PublicationViewModel.EditionMode.REGIONAL_EDITIONS);
                        CombineRegionalSupplements combineRegionalSupplements = CombineRegionalSupplements.INSTANCE;
                        // zip emits only after both loads succeed; if either fails, the combined
                        // Single fails and CatalogListHandler is not called.
                        Single zipped = Single.zip(supplements, regionalEditions, new ErrorHandlerWrapper(combineRegionalSupplements, 1));
                        CatalogListHandler catalogListHandler = new CatalogListHandler(publicationViewModel, list);
                        ConsumerAdapter consumerAdapter = new ConsumerAdapter(catalogListHandler, 7);
                        // Errors go to an empty consumer, so a failed load changes nothing on
                        // screen.
                        Consumer<Throwable> onError = Functions.emptyConsumer();
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(consumerAdapter, onError);
                        zipped.subscribe(observer);
                        // Added to the view model's disposables so that clearing them disposes a
                        // load still in flight.
                        disposables.add(observer);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
