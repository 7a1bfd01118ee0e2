/*
 * Holds, for the selected service, four BehaviorSubjects that start as Resource.Idle: catalog
 * bundles, the user's bundle products, products paired with their bundles, and catalog bundles the
 * user has bought. The constructor subscribes to five event-bus event types on the main thread and
 * then calls refresh, which fetches bundles or products only when the service changed or that
 * earlier load failed. Fetch results are written back only if the subject still equals the value
 * it held when the request started, so late answers are dropped. Two combineLatest chains rebuild
 * the derived lists whenever their inputs emit. The loading and reloadRequested flags keep
 * fetchBundles to one request at a time.
 */
package app.catalog.loader;

import android.content.Context;

import analytics3.CallbackAdapter;
import analytics3.CallbackConsumer;
import analytics3.ConsumerAdapter;

import app.access.FunctionAdapter;
import app.access.Resource;
import app.access.ResourceConsumer;
import app.access.ResourceUtilsKt;

import app.account.details.FunctionConsumer;

import app.authorization.collect.RadioViewState;

import app.bundle.UserBundleProduct;

import app.catalog6.ServiceRequests;
import app.catalog6.TaskCallable;

import app.di.AppContainer;

import app.events.EventBus;

import app.events.AccountSettingUpdate;
import app.events.BundlePurchased;
import app.events.CatalogItems;
import app.events.CatalogItemsList;
import app.events.ServicePair;

import app.functions.PairingFunction;

import app.session.AppSession;

import books.Page;

import io.reactivex.schedulers.Schedulers;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Pair;
import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Objects;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;

import kotlin.jvm.internal.Intrinsics;

import ui.ext.ThrowableErrorsKt;

public final class BundleManager {

    /**
     * Used only to turn a fetch Throwable into a connection-error resource.
     */
    public final Context appContext;
    /**
     * Supplies observeBundles(service), which is combined with bundlesState to build
     * purchasedBundlesState.
     */
    public final Page subscriptionRepository;
    /**
     * The service the four states belong to. Refresh compares it with the session's service to
     * detect a change. The forwarders compare it with the service they captured, to drop stale
     * emissions. SignOutHandler sets it to null.
     */
    public Service currentService;
    /**
     * Holds the subscriptions of the fetch requests. Sign-out clears it, which cancels any
     * requests still pending.
     */
    public final CompositeDisposable disposables;
    /**
     * The combineLatest subscription that feeds filteredBundlesState. It is disposed and replaced
     * on every refresh that starts a fetch.
     */
    public LambdaObserver productsDisposable;
    /**
     * The combineLatest subscription that feeds purchasedBundlesState. It is replaced only when
     * the service changes.
     */
    public LambdaObserver bundlesDisposable;
    public final BehaviorSubject<Resource<List<Bundle>>> bundlesState;
    public final BehaviorSubject<Resource<List<UserBundleProduct>>> productsState;
    public BehaviorSubject<Resource<List<Bundle>>> purchasedBundlesState;
    public BehaviorSubject<Resource<List<Pair<UserBundleProduct, Bundle>>>> filteredBundlesState;
    /**
     * True while a fetchBundles request is outstanding. Refresh resets it because a full catalog
     * fetch supersedes that request.
     */
    public boolean loading;
    /**
     * Set when a reload is asked for during a fetchBundles request. That request then runs again
     * if its result is false.
     */
    public boolean reloadRequested;

    public BundleManager(Context context, Page subscriptionRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        CompositeDisposable eventDisposables = new CompositeDisposable();
        this.disposables = new CompositeDisposable();
        this.bundlesState = BehaviorSubject.createDefault(new Resource.Idle<>());
        this.productsState = BehaviorSubject.createDefault(new Resource.Idle<>());
        this.purchasedBundlesState = BehaviorSubject.createDefault(new Resource.Idle<>());
        this.filteredBundlesState = BehaviorSubject.createDefault(new Resource.Idle<>());
        this.appContext = context;
        this.subscriptionRepository = subscriptionRepository;

        ServiceChangeHandler serviceChangeHandler = new ServiceChangeHandler(this);
        // Each event handler observes on the main thread, the same thread the fetch callbacks use,
        // so handlers and callbacks never touch the flags and subjects concurrently.
        eventDisposables.add(EventBus.INSTANCE.observe(ServicePair.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(servicePair -> serviceChangeHandler.invoke((ServicePair) servicePair)));

        SignOutHandler signOutHandler = new SignOutHandler(this);
        eventDisposables.add(EventBus.INSTANCE.observe(AccountSettingUpdate.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountSettingUpdate -> signOutHandler.invoke((AccountSettingUpdate) accountSettingUpdate)));

        ProductChangeHandler productChangeHandler = new ProductChangeHandler(this);
        eventDisposables.add(EventBus.INSTANCE.observe(BundlePurchased.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bundlePurchased -> productChangeHandler.invoke((BundlePurchased) bundlePurchased)));

        ReloadOnEventHandler reloadOnEventHandler = new ReloadOnEventHandler(this);
        eventDisposables.add(EventBus.INSTANCE.observe(CatalogItemsList.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(catalogItemsList -> reloadOnEventHandler.invoke((CatalogItemsList) catalogItemsList)));

        ReloadOnOtherEventHandler reloadOnOtherEventHandler = new ReloadOnOtherEventHandler(this);
        eventDisposables.add(EventBus.INSTANCE.observe(CatalogItems.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(catalogItems -> reloadOnOtherEventHandler.invoke((CatalogItems) catalogItems)));
        // Runs after every subject and handler exists. It does nothing when the session has no
        // service selected yet.
        refresh();
    }

    /**
     * Reads the current service from AppContainer rather than AppSession. It acts only when that
     * service exists and bundlesState already holds a bundle list.
     */
    public static final void reloadBundlesIfNeeded(BundleManager manager) {
        Service service = AppContainer.getExistingInstance().getServiceManager().getCurrentService();
        if (service != null) {
            Resource<List<Bundle>> bundlesState = manager.bundlesState.getValue();
            List<Bundle> bundles = bundlesState != null ? bundlesState.getData() : null;
            if (bundles != null) {
                boolean needReload = false;
                // While a request is running, this only marks the request to repeat, so two
                // requests never overlap.
                if (manager.loading) {
                    manager.reloadRequested = true;
                } else {
                    Resource<List<Bundle>> currentResource = manager.bundlesState.getValue();
                    List<Bundle> currentBundles = currentResource != null ? currentResource.getData() : null;
                    if (currentBundles != null) {
                        // Reload only while no bundle has its items yet
                        needReload = true;
                        // For example, three bundles that all have empty items lead to a reload,
                        // but one bundle with items stops it. An empty list also leads to a
                        // reload, because the loop finds no items.
                        for (Bundle bundle : currentBundles) {
                            if (!bundle.items.isEmpty()) {
                                needReload = false;
                                break;
                            }
                        }
                    } else {
                        needReload = true;
                    }
                }
                if (needReload) {
                    // The existing list is passed in and re-emitted as Success if the task returns
                    // true; bundlesState never goes to Loading here.
                    manager.fetchBundles(service, bundles);  // Fetch without clearing
                }
            }
        }
    }

    public final void refresh() {
        Service serviceSelected = AppSession.getCurrentService();
        if (serviceSelected == null) {
            return;
        }
        // Objects.equals tolerates a null currentService, so the first call and the first call
        // after sign-out both count as a service change.
        boolean serviceChanged = !Objects.equals(serviceSelected, currentService);
        // Example: same service, bundles in failure, products in Success: only the catalog is
        // fetched, the pairing chain is rebuilt, and bundlesDisposable is kept.
        boolean triggerCatalogs = serviceChanged || ResourceUtilsKt.isFailure(bundlesState.getValue());
        boolean triggerProducts = serviceChanged || ResourceUtilsKt.isFailure(productsState.getValue());

        currentService = serviceSelected;

        if (triggerCatalogs) {
            // Clearing the flags here makes any fetchBundles request already running drop its
            // result, because bundlesState no longer equals the token that request captured.
            loading = false;
            reloadRequested = false;

            // The Loading value is emitted and then read back. Both callbacks compare against it,
            // so only this request may replace it.
            bundlesState.onNext(new Resource.Loading<>(null, 3));
            Resource<List<Bundle>> bundleResourceTarget = bundlesState.getValue();
            Single<List<Bundle>> single = ServiceRequests.fetchCatalog(serviceSelected)
                    .observeOn(AndroidSchedulers.mainThread());

            Single fallbackSingle = new SingleOnErrorReturn(single, ErrorFallbackMapper.UNIT_FALLBACK, null);
            ConsumerSingleObserver observer = new ConsumerSingleObserver(
                    new ConsumerAdapter(new BundleLoadSuccessHandler(bundleResourceTarget, this, serviceSelected), 1),
                    new CallbackAdapter(new BundleLoadErrorHandler(bundleResourceTarget, this), 2));
            fallbackSingle.subscribe(observer);
            // Added to disposables so that sign-out can cancel the request before it writes into a
            // cleared state.
            disposables.add(observer);
        }

        if (triggerProducts) {
            // This same instance is emitted and passed to both callbacks as the token they compare
            // against productsState.
            Resource<List<UserBundleProduct>> productsResourceTarget = new Resource.Loading<>(null, 3);
            productsState.onNext(productsResourceTarget);
            // The TaskCallable runs on the io scheduler. Its result is delivered on the main
            // thread.
            Single productsSingle = new SingleFromCallable<>(new TaskCallable(serviceSelected, 0))
                    .subscribeOn(Schedulers.io())
                    .onTerminateDetach()
                    .observeOn(AndroidSchedulers.mainThread());
            ConsumerSingleObserver observer = new ConsumerSingleObserver(
                    new FunctionConsumer(new ProductsLoadedCallback(this, productsResourceTarget), 1),
                    new CallbackConsumer(new ProductsErrorCallback(this, productsResourceTarget), 1));
            productsSingle.subscribe(observer);
            disposables.add(observer);
        }

        if (triggerCatalogs || triggerProducts) {
            // The previous chain is disposed first, so that two chains never both write
            // filteredBundlesState.
            if (productsDisposable != null) {
                DisposableHelper.dispose(productsDisposable);
            }
            // Pairs the latest bundles and products. ServiceBundlesForwarder forwards the result
            // only while serviceSelected is still the current service.
            productsDisposable = (LambdaObserver) Observable.combineLatest(bundlesState, productsState, new PairingFunction(ProductBundlePairer.INSTANCE)).observeOn(AndroidSchedulers.mainThread()).subscribe(new IndexedSideEffectConsumer(new ServiceBundlesForwarder(this, serviceSelected), 0));
        }

        if (serviceChanged) {
            if (bundlesDisposable != null) {
                DisposableHelper.dispose(bundlesDisposable);
            }
            // Joins the repository's bundle resource for this service with bundlesState.
            // SuperiorBundlesFilter reduces the result to the bundles with an active subscription.
            bundlesDisposable = (LambdaObserver) Observable.combineLatest(subscriptionRepository.observeBundles(serviceSelected), bundlesState, new FunctionAdapter(ResourceStateCombiner.INSTANCE, 1)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResourceConsumer(new SuperiorBundlesFilter(this, serviceSelected), 2));
        } else if (ResourceUtilsKt.isFailure(purchasedBundlesState.getValue())) {
            // When the service is unchanged but the purchased list failed, the repository is asked
            // again for the same service, and the existing chain is kept.
            subscriptionRepository.observeBundles(serviceSelected);
        }
    }

    public final void fetchBundles(Service serviceSelected, List<Bundle> oldBundles) {
        // Uses the current bundlesState value as the token instead of emitting Loading, so the
        // displayed list stays visible during the request.
        Resource<List<Bundle>> bundlesResourceTarget = bundlesState.getValue();
        loading = true;
        reloadRequested = false;
        Single single = Single.fromCallable(new BundleLoadTask(serviceSelected, this, oldBundles)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        disposables.add(single.subscribe(new app.subscription2.FunctionConsumer(result -> {
            // Both outcomes apply only if nothing else has emitted into bundlesState since the
            // request started, for example a refresh or a sign-out.
            if (Intrinsics.areEqual(bundlesState.getValue(), bundlesResourceTarget)) {
                loading = false;
                // True means the old list is republished as a new Success. False means nothing
                // changes unless a reload was requested meanwhile.
                if ((Boolean) result) {
                    bundlesState.onNext(new Resource.Success<>(oldBundles, false));
                } else if (reloadRequested) {
                    // The repeated call reads bundlesState again. It still equals the token, so
                    // the new request guards against the same value.
                    fetchBundles(serviceSelected, oldBundles);
                }
            }
            return Unit.INSTANCE;
        }, 3), new RadioViewState(t -> {
            if (Intrinsics.areEqual(bundlesState.getValue(), bundlesResourceTarget)) {
                loading = false;
                bundlesState.onNext(ThrowableErrorsKt.toConnectionError((Throwable) t, appContext));
            }
            return Unit.INSTANCE;
        }, 3)));
    }

}
