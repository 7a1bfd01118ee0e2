package app.viewmodel;

import app.access.Resource;
import app.access.ResourceProvider;
import app.analytics2.DelegatingConsumer;
import analytics3.SwitchingListener;
import app.catalog6.CatalogRepository;
import app.di.AppContainer;

import br.Schedulers;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import fq.Single;

import gq.AndroidSchedulers;

import hq.CompositeDisposable;

import mq.g_2;

import session.AppSession;

import social.gift.CollectionList;

import t1.ViewModel;
import t1.m_2;

import tr.Intrinsics;

/**
 * Each state holder starts Idle. Request callbacks in the sibling handler classes write to these
 * holders.
 */
public final class CollectionViewModel extends ViewModel {
    public final ResourceProvider resourcesManager;
    public String selectedProfileId;
    public Collection selectedCollection;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final fr.l scheduler = (fr.l) fr.e_2.b(CollectionViewModel$scheduler$2.INSTANCE);
    public final m_2<Resource<Publication2>> catalogState;
    public final m_2<Resource<String>> profileState;
    public final m_2<Resource<CollectionList>> collectionsState;

    public CollectionViewModel(ResourceProvider resourcesManager) {
        super();
        Intrinsics.f(resourcesManager, "resourcesManager");
        this.resourcesManager = resourcesManager;
        this.catalogState = new m_2<>();
        this.profileState = new m_2<>();
        this.collectionsState = new m_2<>();
        // The Idle start matters because loadCollections proceeds only while profileState is Idle.
        catalogState.k(new Resource.Idle());
        profileState.k(new Resource.Idle());
        collectionsState.k(new Resource.Idle());
    }

    public final boolean isSubscriptionEnabled() {
        return AppContainer.getInstance().getAppConfiguration().oemBuildParams.subscriptionEnabled;
    }

    /**
     * Calls d() on disposables, which holds every request observer this view model starts.
     */
    @Override
    public final void e() {
        disposables.d();
    }

    /**
     * Runs only with an active service and an Idle profileState. Switching to Loading first makes
     * repeat calls no-ops, and nothing here resets it to Idle.
     */
    public final void loadCollections() {
        Service service = AppSession.getActiveService();
        if (service != null && profileState.d() instanceof Resource.Idle) {
            profileState.k(new Resource.Loading(null, 3));
            CompositeDisposable compositeDisposable = disposables;
            String str = selectedProfileId;
            // A missing selectedProfileId is sent as an empty string.
            if (str == null) {
                str = "";
            }
            Single ownerSingle = CatalogRepository.fetchOwner(service, str).D(Schedulers.c).u(AndroidSchedulers.a());
            ProfileSelectHandler profileSelectHandler = new ProfileSelectHandler(this, service);
            SwitchingListener onSuccess = new SwitchingListener(profileSelectHandler, 1);
            ListErrorHandler errorHandler = new ListErrorHandler(this);
            DelegatingConsumer delegatingConsumer = new DelegatingConsumer(errorHandler, 2);
            g_2 observer = new g_2<>(onSuccess, delegatingConsumer);
            ownerSingle.c(observer);
            // Tracked in disposables so e() also reaches the owner request.
            compositeDisposable.b(observer);
        }
    }
}
