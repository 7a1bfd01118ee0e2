/*
 * Runs the account settings screen: it turns ProfileEvent inputs into ProfileEffect outputs and
 * keeps one selected Service as its working state. The constructor wires two long-lived streams,
 * active service pairs from the event bus and reachability status, whose callbacks change the
 * selection or post effects. handleEvent branches on the event kind. The Load branch chains a
 * network fetch with a refresh, and the Deauthorize branch hands off to a coroutine that ends by
 * calling updateAccountState. Every Rx subscription goes into one CompositeDisposable, which
 * disposeSubscriptions tears down.
 */
package app.accounts.settings;

import app.adapters.FunctionPredicate;

import app.analytics3.CompositeAnalyticsTracker;

import app.auth.AuthorizationManager;

import app.catalog6.TrialEligibilityClient;

import app.di.AppContainer;

import app.events.EventBus;

import app.events.ServicePair;

import app.viewmodel.BaseViewModel;
import app.viewmodel.ViewModelEvent;
import app.viewmodel.ViewModelState;

import books.ClientConfigRepository;

import com.evsanor.dravino.android.core.Service;

import com.evsanor.dravino.android.core.ServiceManager;

import com.evsanor.dravino.android.core.ServiceReachability;

import com.evsanor.dravino.android.core.net.LocaleFormatter;

import hotspot.HotspotManager;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class AccountsViewModel extends BaseViewModel {
    public final CompositeAnalyticsTracker analyticsTracker;
    /**
     * Service manager from AppContainer, resolved on the first getAccount call; Kotlin lazy by
     * default runs the initializer only once, under a lock.
     */
    public final kotlin.Lazy accountLazy;
    public final AuthorizationManager deviceAuthorization;
    /**
     * Owns the bus, reachability and load subscriptions; once it is disposed, anything added later
     * is disposed at once, so events handled after teardown start no lasting work.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Working selection, set by ServicePairObserver or by a valid SelectService, and cleared by
     * Clear or updateAccountState; while it is null, Retry and Manage do nothing.
     */
    public Service selectedService;
    public final ClientConfigRepository socialSignInManager;
    /**
     * Hotspot manager, resolved lazily in the same way and first read when a Failure event
     * arrives.
     */
    public final kotlin.Lazy trackerLazy;

    @Override
    public final void disposeSubscriptions() {
        this.disposables.dispose();
    }

    @Override
    public final ViewModelState initialState() {
        return ProfileState.INSTANCE;
    }

    public AccountsViewModel(ServiceReachability serviceReachability, TrialEligibilityClient trialEligibilityService, CompositeAnalyticsTracker analyticsTracker, AuthorizationManager deviceAuthorizationManager, ClientConfigRepository socialSignInManager) {
        super();
        // Each argument is checked before any field is set, and a null one makes the constructor
        // throw.
        Intrinsics.checkNotNullParameter(serviceReachability, "serviceReachability");
        Intrinsics.checkNotNullParameter(trialEligibilityService, "trialEligibilityService");
        Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
        Intrinsics.checkNotNullParameter(deviceAuthorizationManager, "deviceAuthorizationManager");
        Intrinsics.checkNotNullParameter(socialSignInManager, "socialSignInManager");
        this.analyticsTracker = analyticsTracker;
        this.deviceAuthorization = deviceAuthorizationManager;
        this.socialSignInManager = socialSignInManager;
        AppContainer.getExistingInstance();
        this.trackerLazy = LazyKt.lazy(HotspotManagerInitializer.INSTANCE);
        this.accountLazy = LazyKt.lazy(ServiceManagerInitializer.INSTANCE);
        io.reactivex.Flowable servicePairs = EventBus.INSTANCE.ofType(ServicePair.class);
        // Only pairs whose first service is active reach the observer.
        io.reactivex.Flowable activeServicePairs = new io.reactivex.internal.operators.flowable.FlowableFilter<>(servicePairs, new FunctionPredicate(ServicePairFilter.INSTANCE));
        // Each pair that passes makes its first service the selection and posts Ready.
        this.disposables.add(activeServicePairs.subscribe(new ConsumerAdapter(new ServicePairObserver(this), 0)));
        ReachabilityConsumer reachabilityConsumer = new ReachabilityConsumer(this, 0);
        io.reactivex.disposables.Disposable reachabilityDisposable;
        // Locking the subject keeps the observer check and the subscribe together, so no other
        // code locking the same subject can subscribe in between.
        synchronized (serviceReachability.statusSubject) {
            // A check is scheduled only when nobody is listening yet, that is for the first
            // subscriber.
            if (!serviceReachability.statusSubject.hasObservers()) {
                ServiceReachability.scheduleCheck(serviceReachability);
            }
            // Status updates are delivered on the Android main thread.
            reachabilityDisposable = serviceReachability.statusSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(reachabilityConsumer);
        }
        this.disposables.add(reachabilityDisposable);
        // The refresh comes after the subscription is in place, so whatever it emits reaches this
        // view model.
        serviceReachability.forceRefresh();
        this.analyticsTracker.trackStop();
    }

    public final ServiceManager getAccount() {
        return (ServiceManager) this.accountLazy.getValue();
    }

    @Override
    public final void handleEvent(ViewModelEvent event) {
        ProfileEvent e = (ProfileEvent) event;
        Intrinsics.checkNotNullParameter(e, "event");
        if (e instanceof ProfileEvent.SelectService) {
            Service service = ((ProfileEvent.SelectService) e).service;
            // A service the manager cannot find by id is treated like no service: the screen is
            // told it is ready and the selection stays as it was.
            if (service == null || getAccount().findById(service.id) == null) {
                postEffect(ProfileEffect.Ready.INSTANCE);
            } else {
                this.selectedService = service;
                postEffect(new ProfileEffect.Navigate(service.id));
            }
        } else if (Intrinsics.areEqual(e, ProfileEvent.Clear.INSTANCE)) {
            this.selectedService = null;
        } else if (Intrinsics.areEqual(e, ProfileEvent.Retry.INSTANCE)) {
            if (this.selectedService != null) {
                postEffect(ProfileEffect.Clear.INSTANCE);
            }
        } else if (Intrinsics.areEqual(e, ProfileEvent.Load.INSTANCE)) {
            io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
            Service service = this.selectedService;
            // Requests the current account for the selected service; the conversion below drops
            // the reply value, so only success or failure counts.
            io.reactivex.Single request = new LocaleFormatter(service, "v1/accounts/current").fetch();
            io.reactivex.Completable requestCompletable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(request);
            io.reactivex.Completable refreshCompletable = new io.reactivex.internal.operators.completable.CompletableFromAction(new AccountRefreshAction(this, 0));
            // The refresh action runs only after the request completes, and a failed request skips
            // it.
            io.reactivex.Completable load = requestCompletable.andThen(refreshCompletable);
            // Subscribing posts Loading(true) through ResultObserver; LoadFinishedAction runs
            // after completion, error or disposal.
            io.reactivex.Completable trackedLoad = load.doOnSubscribe(new SubscriptionConsumerAdapter(new ResultObserver(this), 0)).doFinally(new LoadFinishedAction(this, 0));
            // Errors go to the empty consumer and are dropped; only a clean completion runs
            // LoadCompletedAction.
            io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(io.reactivex.internal.functions.Functions.emptyConsumer(), new LoadCompletedAction(this, 0));
            trackedLoad.subscribe(observer);
            // Adding the observer lets disposeSubscriptions cancel an unfinished load.
            app.disposables.DisposableUtils.add(compositeDisposable, observer);
        } else if (Intrinsics.areEqual(e, ProfileEvent.DisableAnalytics.INSTANCE)) {
            this.analyticsTracker.setAnalyticsEnabled(false);
        } else if (Intrinsics.areEqual(e, ProfileEvent.Manage.INSTANCE)) {
            Service service2 = this.selectedService;
            if (service2 != null) {
                postEffect(new ProfileEffect.Show(service2.isDeviceAccount(), service2.getDisplayName()));
            }
        } else if (Intrinsics.areEqual(e, ProfileEvent.Deauthorize.INSTANCE)) {
            // The coroutine runs on the IO dispatcher inside the view model scope, which is
            // cancelled when the view model is cleared.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeauthorizeAccountCoroutine(this, null));
        } else if (e instanceof ProfileEvent.Failure) {
            ProfileEvent.Failure failure = (ProfileEvent.Failure) e;
            HotspotManager hotspotManager = (HotspotManager) this.trackerLazy.getValue();
            // Either of these two codes runs the hotspot manager's pending action before the error
            // is passed on.
            if (failure.code == 22001 || failure.code == 22002) {
                hotspotManager.runPendingAction();
            }
            // Every failure, whatever its code, reaches the sign-in manager.
            this.socialSignInManager.handleError(failure.service, failure.code, failure.message);
        }
    }

    public final void updateAccountState() {
        // With no offline service left, the selection is dropped and the screen is reset;
        // otherwise the screen is only told it is ready.
        if (!getAccount().hasOfflineService()) {
            this.selectedService = null;
            postEffect(ProfileEffect.Reset.INSTANCE);
            return;
        }
        postEffect(ProfileEffect.Ready.INSTANCE);
    }
}
