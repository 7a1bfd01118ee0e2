/*
 * Keeps the issue list of one publication in a BehaviorSubject of Resource values, for the
 * currently active service. Construction picks the preferred available service, starts a load,
 * then listens on the main thread for ServicePair events. Each event clears the running load
 * subscription, swaps in the event's service and loads again. A load asks the repository for the
 * stream keyed by service and publication id and converts each Publication2 list into
 * IssueDateInfo entries. It then pushes the resulting Resource into the subject. Event and load
 * subscriptions sit in separate containers, so a reload can drop the old stream without ending the
 * event subscription.
 */
package app.issues;

import app.di.AppContainer;

import app.events.ServicePair;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import mappers.IndexedFunction;

import app.catalog2.LatestIssuesRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.catalog.loader.IndexedConsumer;
import app.catalog.loader.IndexedMappingConsumer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.access.Resource;

import bus.EventBus;

import io.reactivex.subjects.BehaviorSubject;

public final class IssuesViewModel {
    /**
     * Holds only the ServicePair subscription; the service-change path never clears it, so events
     * keep arriving after every reload.
     */
    public final CompositeDisposable eventDisposables;
    /**
     * Holds the repository subscription of the current service. It is cleared before each reload,
     * so only one service's stream feeds issues at a time.
     */
    public final CompositeDisposable issuesDisposables;
    /**
     * May be null when no service is available; loads then do nothing until a ServicePair event
     * supplies one. Also read by getNewspaper.
     */
    public Service service;
    /**
     * Replays the latest Resource to each new subscriber; it is empty until the first load emits.
     */
    public BehaviorSubject<Resource<List<IssueDateInfo>>> issues;
    public Date selectedDate;
    public final String publicationId;
    public final LatestIssuesRepository repository;

    /**
     * The publication this list is for, as the catalog knows it on the list's service (any service
     * when none is set); null when the catalog does not hold it.
     */
    public final Publication2 getNewspaper() {
        return AppContainer.getExistingInstance().getCatalogRepository().getNewspaper(service, publicationId);
    }

    public IssuesViewModel(String str, LatestIssuesRepository latestIssuesRepository) {
        Intrinsics.checkNotNullParameter(latestIssuesRepository, "repository");
        this.publicationId = str;
        this.repository = latestIssuesRepository;
        this.eventDisposables = new CompositeDisposable();
        this.issuesDisposables = new CompositeDisposable();
        // Must be set before loadIssues, which reads this field and returns early on null.
        this.service = AppContainer.getExistingInstance().getServiceManager().getPreferredAvailable();
        this.issues = BehaviorSubject.create();
        // The first load runs before the event subscription exists, so it always uses the
        // preferred service.
        loadIssues();
        // Delivery on the main thread keeps the service field writes and the reloads they trigger
        // on that one thread.
        this.eventDisposables.add(EventBus.INSTANCE.listen(ServicePair.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new IndexedConsumer(new ServiceChangeListener(), 4)));
    }

    // Reloads the issues whenever the active service changes.
    public final class ServiceChangeListener extends Lambda implements Function1 {
        public ServiceChangeListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            ServicePair servicePair = (ServicePair) obj;
            // Disposing the old subscription before switching means late emissions from the
            // previous service's stream cannot reach issues after the swap.
            IssuesViewModel.this.issuesDisposables.clear();
            IssuesViewModel issuesViewModel = IssuesViewModel.this;
            // Only the first element of the pair is used; it becomes the key for the next load.
            issuesViewModel.service = servicePair.first;
            IssuesViewModel.this.loadIssues();
            return Unit.INSTANCE;
        }
    }

    public final void loadIssues() {
        Service service = this.service;
        if (service == null) {
            // Nothing is emitted in this case, so issues keeps its last value, or stays empty if
            // nothing was loaded yet.
            return;
        }
        // The key pairs the current service with the fixed publication id. Each resource passes
        // through the IssueDateMapper before the listener forwards it.
        Disposable disposable = this.repository.issueSubject(new Pair<>(service, this.publicationId)).map(new IndexedFunction(IssueDateMapper.INSTANCE, 4)).subscribe(new IndexedMappingConsumer(new IssuesListener(), 11));
        this.issuesDisposables.add(disposable);
    }

    // Wraps every loaded publication into an IssueDateInfo, keeping the resource state.
    public static final class IssueDateMapper extends Lambda implements Function1 {
        public static final IssueDateMapper INSTANCE = new IssueDateMapper();

        public IssueDateMapper() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Resource resource = (Resource) obj;
            Intrinsics.checkNotNullParameter(resource, "it");
            // Null data becomes an empty list, so subscribers always receive a list. For example,
            // a resource with three publications maps to three IssueDateInfo entries in the same
            // order.
            Iterable iterable = (List) resource.getData();
            if (iterable != null) {
                // Presized to the input's size when it is a collection, otherwise to 10.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(new IssueDateInfo((Publication2) it.next()));
                }
                iterable = arrayList;
            } else {
                iterable = CollectionsKt.emptyList();
            }
            return resource.mapTo(iterable);
        }
    }

    /**
     * Forwards each mapped Resource into issues unchanged, whatever its state, so subscribers see
     * loading and error values as well as data.
     */
    public final class IssuesListener extends Lambda implements Function1 {
        public IssuesListener() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Resource resource = (Resource) obj;
            IssuesViewModel.this.issues.onNext(resource);
            return Unit.INSTANCE;
        }
    }
}
