/*
 * Keeps translationAvailableState in line with connectivity, sponsorship, the session's
 * subscription and config, and mirrors the result into AutoTranslationManager's per-ViewType
 * switches. The reachability listener and the three EventBus subscriptions all call
 * refreshWhenServiceReady. That method evaluates at once, or, when the current service has no
 * subscription yet, first fetches one and evaluates after it arrives. updateTranslationState emits
 * on the subject only when the value changes, but it rewrites both switches on every call.
 */
package app.translation;

import app.access.SubscriptionState;
import analytics3.ReactiveConsumer;
import bus.EventBus;
import app.catalog6.SubscriptionApi;
import collect.ConsumerAdapter;
import collect.ErrorConsumerAdapter;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceReachability;
import app.config.AppConfig;
import app.account.details.FunctionConsumer;
import details.SuccessConsumer;
import app.events.ServiceEvent;
import app.events.ServicePair;
import app.events.ServiceUserInfoChangedEvent;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import home.ErrorConsumer;
import hotspot.HotspotManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.catalog.loader.IndexedCatalogConsumer;
import app.session.AppSession;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Works out whether article translation is available from reachability, mirovik state, the session
 * service and config, then sets the per-view auto-translation switches to match.
 */
public final class ArticleTranslationController {
    public final ServiceReachability reachabilityService;
    public final HotspotManager mirovikController;
    public final AppConfig appConfiguration;
    public final AutoTranslationManager autoTranslationRepository;
    /**
     * Seeded with false; afterwards only updateTranslationState emits, and only when the computed
     * value differs.
     */
    public final io.reactivex.subjects.BehaviorSubject<Boolean> translationAvailableState;
    /**
     * Holds the constructor's subscriptions plus each subscription fetch that
     * refreshWhenServiceReady starts.
     */
    public CompositeDisposable subscriptions;

    public ArticleTranslationController(
        ServiceReachability reachabilityService,
        HotspotManager mirovikController,
        AppConfig appConfiguration,
        AutoTranslationManager autoTranslationRepository
    ) {
        this.reachabilityService = reachabilityService;
        this.mirovikController = mirovikController;
        this.appConfiguration = appConfiguration;
        this.autoTranslationRepository = autoTranslationRepository;
        this.translationAvailableState = io.reactivex.subjects.BehaviorSubject.create();
        this.subscriptions = new CompositeDisposable();

        // Seeded before any listener is attached, so getValue below is never null and subscribers
        // see false until the first evaluation.
        this.translationAvailableState.onNext(Boolean.FALSE);
        // Mirovik status, reachability, service events, service pairs and profile events all lead
        // back to a re-evaluation, and each resulting handle is kept in subscriptions.
        Disposable mirovikDisposable = mirovikController.observeStatus(new TranslationRefreshListener(this));
        this.subscriptions.add(mirovikDisposable);
        ServiceReachability.ReachabilityListener reachabilityListener = new ServiceUpdateListener(this);
        Disposable reachabilityDisposable = reachabilityService.subscribe(reachabilityListener);
        this.subscriptions.add(reachabilityDisposable);

        final class ServiceEventHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object event) {
                ArticleTranslationController.this.refreshWhenServiceReady();
                return Unit.INSTANCE;
            }

            public ServiceEventHandler() {
                super(1);
            }
        }
        CompositeDisposable disp = this.subscriptions;
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Flowable observableSynchronizing = EventBus.INSTANCE.observe(ServiceEvent.class).observeOn(scheduler);
        // Errors are handed to IgnoreFirstErrorHandler, which does nothing with them; under RxJava
        // rules the stream still ends after an error.
        disp.add(observableSynchronizing.subscribe(new IndexedCatalogConsumer(new ServiceEventHandler(), 2), new ErrorConsumer(IgnoreFirstErrorHandler.INSTANCE, 4)));

        final class ServicePairHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object event) {
                ArticleTranslationController.this.refreshWhenServiceReady();
                return Unit.INSTANCE;
            }

            public ServicePairHandler() {
                super(1);
            }
        }
        CompositeDisposable disp2 = this.subscriptions;
        Scheduler scheduler2 = AndroidSchedulers.mainThread();
        Flowable observableServicePair = EventBus.INSTANCE.observe(ServicePair.class).observeOn(scheduler2);
        // Same flow for ServicePair events, with errors ignored by IgnoreSecondErrorHandler.
        disp2.add(observableServicePair.subscribe(new ReactiveConsumer(new ServicePairHandler(), 4), new FunctionConsumer(IgnoreSecondErrorHandler.INSTANCE, 5)));

        final class AccountHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object event) {
                ArticleTranslationController.this.refreshWhenServiceReady();
                return Unit.INSTANCE;
            }

            public AccountHandler() {
                super(1);
            }
        }
        CompositeDisposable disp3 = this.subscriptions;
        Scheduler scheduler3 = AndroidSchedulers.mainThread();
        Flowable observableProfile = EventBus.INSTANCE.observe(ServiceUserInfoChangedEvent.class).observeOn(scheduler3);
        // Same flow for profile changes, with errors ignored by IgnoreThirdErrorHandler.
        disp3.add(observableProfile.subscribe(new ConsumerAdapter(new AccountHandler(), 6), new ErrorConsumerAdapter(IgnoreThirdErrorHandler.INSTANCE, 6)));
    }

    /**
     * Offline always means unavailable. Online, an active mirovik grants access; otherwise the
     * session service decides. Translation must also be enabled in config.
     */
    public final void updateTranslationState() {
        boolean isTranslationAvailable;
        boolean isOffline = this.reachabilityService.isOffline();
        if (isOffline) {
            isTranslationAvailable = false;
        } else {
            // Example: online, not sponsored, app mode enabled and a registered user gives access;
            // the result is still false if translation is disabled in config.
            boolean hasAccess = this.mirovikController.currentStatus.isSponsored();
            if (!hasAccess) {
                // With no activation, both the trial check and the subscription check are false,
                // so only the mirovik can grant access.
                Service activationId = AppSession.getCurrentService();
                SubscriptionState subscriptionState = activationId == null
                    ? null
                    : activationId.subscription;
                boolean isTrial = this.appConfiguration.appMode.enabled && activationId != null && activationId.isRegisteredUser();
                hasAccess = isTrial || (subscriptionState != null && subscriptionState.isCancelled);
            }
            isTranslationAvailable = hasAccess && this.appConfiguration.translation.enabled;
        }

        // A boxed Boolean is compared with the new value, so a repeated result emits nothing.
        if (!Intrinsics.areEqual(this.translationAvailableState.getValue(), isTranslationAvailable)) {
            this.translationAvailableState.onNext(isTranslationAvailable);
        }

        // The switches are rewritten on every call, even when availability is unchanged.
        AutoTranslationManager autoTranslationManager = this.autoTranslationRepository;

        if (isTranslationAvailable) {
            // Bit 1 turns on text view translation, bit 2 article details translation
            int autoTranslationFlags = autoTranslationManager.appConfiguration.translation.autoTranslationFlags;
            boolean autoTranslationType1 = (autoTranslationFlags & 1) == 1;
            Boolean autoTranslationType2 = (autoTranslationFlags & 2) == 2;
            autoTranslationManager.enabledByType.put(ViewType.ARTICLE_DETAILS, autoTranslationType2);
            autoTranslationManager.enabledByType.put(ViewType.TEXT_VIEW, autoTranslationType1);
        } else {
            Boolean disabled = Boolean.FALSE;
            autoTranslationManager.enabledByType.put(ViewType.ARTICLE_DETAILS, disabled);
            autoTranslationManager.enabledByType.put(ViewType.TEXT_VIEW, disabled);
        }
    }

    /**
     * With no current service, or a service whose subscription is already set, the state is
     * evaluated immediately.
     */
    public final void refreshWhenServiceReady() {
        Service service = AppSession.getCurrentService();
        if (service != null && service.subscription == null) {
            CompositeDisposable disp = this.subscriptions;
            io.reactivex.Maybe subscriptionSource = SubscriptionApi.fetchSubscription(service);
            Scheduler scheduler = AndroidSchedulers.mainThread();
            io.reactivex.Maybe observedSubscription = new io.reactivex.internal.operators.maybe.MaybeObserveOn<>(subscriptionSource, scheduler);
            final class ServiceUpdateHandler extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object subscription) {
                    // A Maybe that completes empty never reaches this handler, so no evaluation
                    // happens.
                    if (subscription != null) {
                        ArticleTranslationController.this.updateTranslationState();
                    }
                    return Unit.INSTANCE;
                }

                public ServiceUpdateHandler() {
                    super(1);
                }
            }
            SuccessConsumer onSuccess = new SuccessConsumer(new ServiceUpdateHandler(), 2);
            // A fetch failure goes to RxJava's global error handler through ON_ERROR_MISSING, and
            // the state is not evaluated.
            io.reactivex.functions.Consumer<Throwable> onErrorMissing = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
            io.reactivex.internal.operators.maybe.MaybeCallbackObserver observer = new io.reactivex.internal.operators.maybe.MaybeCallbackObserver<>(onSuccess, onErrorMissing, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
            observedSubscription.subscribe(observer);
            // The observer is added to subscriptions so it is disposed with the rest; each call
            // made while the subscription is missing starts and keeps another fetch.
            disp.add(observer);
        } else {
            this.updateTranslationState();
        }
    }
}
