/*
 * Caches each newspaper filter's publication list as a Resource and runs at most one fetch per
 * filter at a time. load() marks an entry Loading and starts the fetch on the computation
 * scheduler. Results come back on the main thread, where CacheUpdater stores them. A load() call
 * that arrives while the entry is Loading only sets a pendingReloads flag, which CacheUpdater acts
 * on afterwards. Event bus subscriptions made in the constructor evict entries: by service
 * availability when account settings or service pairing change, and by filter mode when favorites
 * or featured titles change.
 */
package app.catalog2;

import app.account.details.ForwardingConsumer;
import analytics3.FunctionConsumer;
import analytics3.ReactiveConsumer;
import analytics3.SwitchingCallback;
import auth.ActionFunctionAdapter;
import authorization.SubscriberConsumer;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import app.di.AppContainer;
import app.events.EventBus;
import app.events.AccountSettingUpdate;
import app.events.FeaturedChangedEvent;
import events.FavoritesInvalidated;
import events.FeaturedInvalidated;
import app.events.PublicationFavoriteChanged;
import app.events.ServicePair;
import hotspot.HotspotManager;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.access.Resource;
import resource.ResourceKt;
import subscribers.EventConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

public final class NewspaperFilterCache {
    public final HotspotManager hotspotManager;
    public final CompositeDisposable disposables;
    /**
     * Resolved through ServiceLookup on the first getValue(), so the catalog repository is not
     * looked up while the cache is being built.
     */
    public final Lazy catalogRepository;
    /**
     * Holds the state for each filter. A missing key means never loaded or evicted. A Loading
     * value marks a fetch in flight, and load() checks for it to avoid starting a second fetch.
     */
    public final HashMap<NewspaperFilter, Resource<List<Publication2>>> cache;
    /**
     * Set to TRUE when load() is called for a filter that is Loading. CacheUpdater removes it and
     * calls load() again once that fetch succeeds.
     */
    public final HashMap<NewspaperFilter, Boolean> pendingReloads;

    public NewspaperFilterCache(HotspotManager hotspotManager) {
        this.hotspotManager = hotspotManager;
        disposables = new CompositeDisposable();
        catalogRepository = LazyKt.lazy(ServiceLookup.INSTANCE);
        cache = new HashMap<>();
        pendingReloads = new HashMap<>();
        // Every handler is observed on the main thread, so evictions touch the two HashMaps from
        // that thread. Each subscription is held in disposables until release().
        Flowable accountUpdates = EventBus.INSTANCE.listen(AccountSettingUpdate.class).observeOn(AndroidSchedulers.mainThread());
        final class AccountUpdateHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                AccountSettingUpdate event = (AccountSettingUpdate) o;
                NewspaperFilterCache.evictRemovedServices(NewspaperFilterCache.this);
                return Unit.INSTANCE;
            }

            public AccountUpdateHandler() {
                super(1);
            }
        }
        AccountUpdateHandler accountUpdateHandler = new AccountUpdateHandler();
        disposables.add(accountUpdates.subscribe(new EventConsumer(accountUpdateHandler, 9)));
        Flowable servicePairs = EventBus.INSTANCE.listen(ServicePair.class).observeOn(AndroidSchedulers.mainThread());
        final class ServicePairHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                ServicePair event = (ServicePair) o;
                NewspaperFilterCache.evictRemovedServices(NewspaperFilterCache.this);
                return Unit.INSTANCE;
            }

            public ServicePairHandler() {
                super(1);
            }
        }
        ServicePairHandler servicePairHandler = new ServicePairHandler();
        disposables.add(servicePairs.subscribe(new ReactiveConsumer(servicePairHandler, 11)));
        Flowable favoriteChanges = EventBus.INSTANCE.listen(PublicationFavoriteChanged.class).observeOn(AndroidSchedulers.mainThread());
        final class FavoriteChangeHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                PublicationFavoriteChanged event = (PublicationFavoriteChanged) o;
                // Eviction happens before FavoritesInvalidated is posted, so a load triggered by
                // that event does not find the old entry.
                NewspaperFilterCache.evictMatching(NewspaperFilterCache.this, FavoritesFilter.INSTANCE);
                EventBus.INSTANCE.post(new FavoritesInvalidated());
                return Unit.INSTANCE;
            }

            public FavoriteChangeHandler() {
                super(1);
            }
        }
        FavoriteChangeHandler favoriteChangeHandler = new FavoriteChangeHandler();
        disposables.add(favoriteChanges.subscribe(new FunctionConsumer(favoriteChangeHandler, 9)));
        Flowable featuredChanges = EventBus.INSTANCE.listen(FeaturedChangedEvent.class).observeOn(AndroidSchedulers.mainThread());
        final class FeaturedChangeHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                FeaturedChangedEvent event = (FeaturedChangedEvent) o;
                // Eviction happens before FeaturedInvalidated is posted, so a load triggered by
                // that event does not find the old entry.
                NewspaperFilterCache.evictMatching(NewspaperFilterCache.this, FeaturedFilter.INSTANCE);
                EventBus.INSTANCE.post(new FeaturedInvalidated());
                return Unit.INSTANCE;
            }

            public FeaturedChangeHandler() {
                super(1);
            }
        }
        FeaturedChangeHandler featuredChangeHandler = new FeaturedChangeHandler();
        disposables.add(featuredChanges.subscribe(new SubscriberConsumer(featuredChangeHandler, 11)));
    }

    // Drops every cached filter (and its pending reload) accepted by the predicate.
    public static final void evictMatching(NewspaperFilterCache filterCache, Function1 predicate) {
        // Matching keys are collected first and removed in a second pass. Removing from a HashMap
        // while iterating its keySet would throw ConcurrentModificationException.
        Iterable iterable = filterCache.cache.keySet();
        Intrinsics.checkNotNullExpressionValue(iterable, "<get-keys>(...)");
        ArrayList list = new ArrayList<>();
        for (Object o : iterable) {
            if ((Boolean) predicate.invoke(o)) {
                list.add(o);
            }
        }
        for (NewspaperFilter filter : (ArrayList<NewspaperFilter>) list) {
            filterCache.cache.remove(filter);
            filterCache.pendingReloads.remove(filter);
        }
    }

    // Drops cached filters whose first service is no longer available.
    public static final void evictRemovedServices(NewspaperFilterCache filterCache) {
        Objects.requireNonNull(filterCache);
        List<Service> services = AppContainer.getExistingInstance().getServiceManager().getServices();
        Iterator<Map.Entry<NewspaperFilter, Resource<List<Publication2>>>> iterator = filterCache.cache.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<NewspaperFilter, Resource<List<Publication2>>> entry = iterator.next();
            // A filter with no services has a null first service. Its entry survives only if the
            // service list contains null.
            Object firstService = CollectionsKt.firstOrNull(entry.getKey().services);
            if (!((ArrayList) services).contains(firstService)) {
                // Removing through the iterator is what allows entries to be dropped during
                // iteration without ConcurrentModificationException.
                iterator.remove();
            }
            // The pending flag is removed for every filter visited, whether kept or evicted.
            filterCache.pendingReloads.remove(entry.getKey());
        }
    }

    /**
     * Unlike reset(), this also drops pending reload flags and ends with disposables.clear().
     */
    public final void release() {
        pendingReloads.clear();
        reset();
        // clear() disposes the event subscriptions and any in-flight loads but keeps the container
        // usable, so later load() calls can still add to it. The event subscriptions are not
        // recreated.
        disposables.clear();
    }

    /**
     * Returns the filter's state after this call and starts a fetch when needed. The result is
     * Loading when a fetch was started, the cached value when none was needed, or null for a
     * never-cached filter without services. loadCompletion runs only once a started fetch
     * completes.
     */
    public final Resource<List<Publication2>> load(NewspaperFilter filter,
            Function1<? super Resource<List<Publication2>>, Unit> loadCompletion) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(loadCompletion, "loadCompletion");
        Resource<List<Publication2>> resource = cache.get(filter);
        if (resource instanceof Resource.Loading) {
            // A load is already running; reload once it completes.
            pendingReloads.put(filter, Boolean.TRUE);
        } else if (ResourceKt.needsLoading(resource)) {
            Resource<List<Publication2>> current = cache.get(filter);
            // A missing entry counts as Idle, so the Loading state and the later Success or error
            // have a previous state to build on.
            if (current == null) {
                current = new Resource.Idle<>();
            }
            Service service;
            // Only the filter's first service is fetched. With an empty list, nothing starts and
            // the cache stays untouched.
            if (!filter.services.isEmpty()) {
                service = filter.services.get(0);
            } else {
                service = null;
            }
            if (service != null) {
                // Writing Loading before subscribing is what makes a second load() call set a
                // pending flag instead of starting another fetch.
                cache.put(filter, Resource.loadingOf$default(current, null, false, 3, null));
                // This empty list is both what FilterLoader emits for the cached path and the
                // marker CacheUpdater compares by identity, so the same instance must go to both.
                ArrayList<Publication2> list = new ArrayList<>();
                CompositeDisposable compositeDisposable = disposables;
                NewspaperListFetcher newspaperListFetcher = new NewspaperListFetcher(service);
                SingleFromCallable source = new SingleFromCallable<>(newspaperListFetcher);
                FilterLoader filterLoader = new FilterLoader(list, this, filter);
                ActionFunctionAdapter actionFunction = new ActionFunctionAdapter(filterLoader, 3);
                // NewspaperListFetcher's boolean decides inside FilterLoader between the
                // placeholder list and a catalog fetch. The work runs on the computation scheduler
                // and results arrive on the main thread.
                Single single = new SingleFlatMap<>(source, actionFunction).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
                CacheUpdater cacheUpdater = new CacheUpdater(this, filter, list, current, loadCompletion);
                ForwardingConsumer forwardingConsumer = new ForwardingConsumer(cacheUpdater, 6);
                // Both CacheUpdater on success and this error handler receive current, the state
                // before Loading, so either one can restore it or build on it.
                FilteredNewspaperCallback filteredNewspaperCallback = new FilteredNewspaperCallback(current, this, filter,
                        loadCompletion);
                SwitchingCallback switchingCallback = new SwitchingCallback(filteredNewspaperCallback, 3);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(forwardingConsumer, switchingCallback);
                single.subscribe(observer);
                // Adding the observer lets release() dispose an in-flight load, after which
                // neither callback runs.
                compositeDisposable.add(observer);
            }
            // The cache is re-read so the caller gets the Loading state written above, not the
            // value read on entry.
            resource = cache.get(filter);
        }
        return resource;
    }

    public final void reset() {
        // Only cached states are cleared. Pending flags and subscriptions remain, and an in-flight
        // load still writes its result afterwards.
        cache.clear();
    }
}
