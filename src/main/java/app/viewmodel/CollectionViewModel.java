/*
 * Holds three LiveData streams for catalog, profile and collections data, each starting as
 * Resource.Idle, and starts the request chain that fills two of them. loadCollections fetches the
 * owner profile off the main thread. On success, ProfileSelectHandler publishes the profile id
 * and, when subscriptions are disabled, fetches that profile's collections. Handler classes in
 * this package write results or converted errors back into these fields, and both requests'
 * observers are added to disposables.
 */
package app.viewmodel;

import app.access.Resource;
import app.access.ResourceProvider;
import app.analytics2.DelegatingConsumer;
import analytics3.SwitchingListener;
import app.catalog6.CatalogRepository;
import app.di.AppContainer;

import io.reactivex.schedulers.Schedulers;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import app.session.AppSession;

import social.gift.CollectionList;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionViewModel extends ViewModel {
    public final ResourceProvider resourcesManager;
    /**
     * May be null; loadCollections then sends an empty string.
     */
    public String selectedProfileId;
    /**
     * CollectionRemover drops the fetched entry whose id equals this collection's id; may stay
     * null.
     */
    public Collection selectedCollection;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Resolved on first access through CatalogRepositoryProvider, so AppContainer is not read at
     * construction.
     */
    public final kotlin.Lazy catalogRepository = kotlin.LazyKt.lazy(CatalogRepositoryProvider.INSTANCE);
    public final MutableLiveData<Resource<Publication2>> catalogState;
    public final MutableLiveData<Resource<String>> profileState;
    public final MutableLiveData<Resource<CollectionList>> collectionsState;

    public CollectionViewModel(ResourceProvider resourcesManager) {
        super();
        Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
        this.resourcesManager = resourcesManager;
        this.catalogState = new MutableLiveData<>();
        this.profileState = new MutableLiveData<>();
        this.collectionsState = new MutableLiveData<>();
        // Starting at Idle is what lets loadCollections run its first load.
        catalogState.setValue(new Resource.Idle());
        profileState.setValue(new Resource.Idle());
        collectionsState.setValue(new Resource.Idle());
    }

    /**
     * Read from AppContainer on every call; when true, ProfileSelectHandler skips the collections
     * request.
     */
    public final boolean isSubscriptionEnabled() {
        return AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.subscriptionEnabled;
    }

    /**
     * Disposes disposables, which holds every request observer this view model starts.
     */
    @Override
    public final void onCleared() {
        disposables.dispose();
    }

    public final void loadCollections() {
        Service service = AppSession.getCurrentService();
        // Acts as a once-only guard: profileState leaves Idle here and the handlers set only
        // Success or an error, so later calls do nothing; with no current service nothing is
        // requested.
        if (service != null && profileState.getValue() instanceof Resource.Idle) {
            profileState.setValue(new Resource.Loading(null, 3));
            CompositeDisposable compositeDisposable = disposables;
            String str = selectedProfileId;
            if (str == null) {
                str = "";
            }
            // Work is subscribed on the io scheduler and results are observed on the Android main
            // thread, where LiveData.setValue must be called.
            Single ownerSingle = CatalogRepository.fetchOwner(service, str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ProfileSelectHandler profileSelectHandler = new ProfileSelectHandler(this, service);
            SwitchingListener onSuccess = new SwitchingListener(profileSelectHandler, 1);
            ListErrorHandler errorHandler = new ListErrorHandler(this);
            DelegatingConsumer delegatingConsumer = new DelegatingConsumer(errorHandler, 2);
            // ConsumerSingleObserver takes the success consumer first and the error consumer
            // second.
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, delegatingConsumer);
            ownerSingle.subscribe(observer);
            // Tracked in disposables so onCleared() also reaches the owner request.
            compositeDisposable.add(observer);
        }
    }
}
