/*
 * View model that watches the event bus for service pairs and account setting updates and exposes
 * a loading flag and a view state. A dirty service in a ServicePair makes loadCatalog fetch or
 * create that service's catalog. An empty catalog raises isLoading and waits for the first
 * matching CatalogItems event, while a non-empty catalog or an account update posts Idle. All
 * subscriptions go into one CompositeDisposable that onCleared clears.
 */
package app.publications3;

import app.authorization.collect.ConsumerAdapter;
import app.catalog4.CatalogRegistry;
import app.events.AccountSettingUpdate;
import app.events.CatalogItems;
import app.events.ServicePair;
import app.handlers2.DelegateFunction;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import app.events.EventBus;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.functions.Predicate;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.EmptyList;

public final class ServiceAwareViewModel extends ViewModel {
    /**
     * Holds every subscription made by the constructor and by loadCatalog.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Receives Idle states and has no value until the first one is posted.
     */
    public final MutableLiveData<ViewState> result = new MutableLiveData<>();

    /**
     * Starts at false and is true while a catalog's items are awaited.
     */
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public ServiceAwareViewModel() {
        // setValue requires the main thread, so the view model has to be constructed there.
        isLoading.setValue(Boolean.FALSE);

        // Events are delivered on the main thread, so both handlers run there.
        Flowable servicePairs = EventBus.INSTANCE
                .ofType(ServicePair.class)
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerAdapter servicePairConsumer = new ConsumerAdapter(new ServicePairHandler(), 13);

        disposables.add(servicePairs.subscribe(servicePairConsumer));

        Flowable accountUpdates = EventBus.INSTANCE
                .ofType(AccountSettingUpdate.class)
                .observeOn(AndroidSchedulers.mainThread());
        ConsumerAdapter accountUpdateConsumer = new ConsumerAdapter(new AccountUpdateHandler(), 10);

        disposables.add(accountUpdates.subscribe(accountUpdateConsumer));
    }

    private final class ServicePairHandler extends Lambda implements Function1 {
        ServicePairHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            // Only the first element of the pair is used.
            Service service = ((ServicePair) obj).first;
            // A null or non-dirty service is ignored.
            boolean hasPublications = service != null && service.dirty;
            if (hasPublications) {
                loadCatalog(service);
            }
            return Unit.INSTANCE;
        }
    }

    private final class AccountUpdateHandler extends Lambda implements Function1 {
        AccountUpdateHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            AccountSettingUpdate update = (AccountSettingUpdate) obj;
            // Every account update posts Idle, whatever it contains.
            result.postValue(new ViewState.Idle());
            return Unit.INSTANCE;
        }
    }

    /**
     * A null catalog changes nothing. A catalog with newspapers goes straight to Idle; an empty one
     * raises the loading flag until its items arrive.
     */
    public final void loadCatalog(Service service) {
        CatalogUpdater catalog = CatalogRegistry.getOrCreateCatalog(service, false);
        if (catalog != null) {
            if (catalog.isEmpty()) {
                isLoading.postValue(Boolean.TRUE);
                CompositeDisposable disposables = this.disposables;

                // Only events for this exact catalog pass; updates for other catalogs are skipped.
                Flowable observable = EventBus.INSTANCE.ofType(CatalogItems.class)
                        .filter(new Predicate() {
                            @Override
                            public boolean test(Object obj) {
                                return Intrinsics.areEqual(((CatalogItems) obj).catalog, catalog);
                            }
                        });
                List emptyList = EmptyList.INSTANCE;

                CatalogItems items = new CatalogItems(catalog, emptyList);
                // If the stream completes without a match, this default, holding this catalog and
                // an empty list, is emitted instead, and it still passes the check below.
                Single firstOrDefault = observable.first(items);
                Single observeOn = firstOrDefault.observeOn(AndroidSchedulers.mainThread());

                // Loading ends once the update for this catalog arrives or fails.
                DelegateFunction delegate = new DelegateFunction(new Function2() {
                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        return onCatalogUpdated((CatalogItems) obj, (Throwable) obj2);
                    }

                    private final Unit onCatalogUpdated(CatalogItems items3, Throwable th) {
                        // When the Single fails, items3 is null and this comparison is false, so
                        // neither isLoading nor result changes.
                        if (Intrinsics.areEqual(items3 != null ? items3.catalog : null, catalog)) {
                            // setValue can be used directly here because observeOn moved delivery
                            // to the main thread.
                            isLoading.setValue(Boolean.FALSE);
                            result.postValue(new ViewState.Idle());
                        }
                        return Unit.INSTANCE;
                    }
                });
                BiConsumerSingleObserver biConsumer = new BiConsumerSingleObserver<>(delegate);
                observeOn.subscribe(biConsumer);

                // Each call registers one more subscription in disposables, the container that onCleared()
                // acts on, so repeated loads pile up subscriptions.
                disposables.add(biConsumer);
            } else {
                // A catalog that already has items needs no wait, and isLoading is left as it is.
                result.postValue(new ViewState.Idle());
            }
        }
    }

    @Override
    public final void onCleared() {
        // clear disposes every held subscription but, unlike dispose, leaves the container able to
        // accept new ones.
        disposables.clear();
    }
}
