package app.translation;

import app.access.SubscriptionState;
import analytics3.ReactiveConsumer;
import bus.EventBus;
import app.catalog6.SubscriptionApi;
import collect.ConsumerAdapter;
import collect.ErrorConsumerAdapter;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceReachability;
import config.AppConfig;
import app.account.details.FunctionConsumer;
import details.SuccessConsumer;
import app.events.ServiceEvent;
import app.events.ServicePair;
import fq.Flowable;
import fq.Scheduler;
import fr.Unit;
import gq.AndroidSchedulers;
import home.ErrorConsumer;
import hotspot.HotspotManager;
import hq.CompositeDisposable;
import hq.Disposable;
import app.catalog.loader.IndexedCatalogConsumer;
import session.AppSession;
import sr.Function1;
import tr.Intrinsics;
import tr.Lambda;

/**
 * Works out whether article translation is available from reachability, mirovik state, the session
 * service and config, then sets the per-view auto-translation switches to match.
 */
public final class ArticleTranslationController {
    public final ServiceReachability reachabilityService;
    public final HotspotManager mirovikController;
    public final AppConfig appConfiguration;
    public final AutoTranslationManager autoTranslationRepository;
    public final cr.a_2<Boolean> translationAvailableState;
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
        this.translationAvailableState = new cr.a_2<>();
        this.subscriptions = new CompositeDisposable();

        // The state holds false until the first evaluation runs.
        this.translationAvailableState.c(Boolean.FALSE);
        // Mirovik status, reachability, service events, service pairs and profile events all lead
        // back to a re-evaluation, and each resulting handle is kept in subscriptions.
        Disposable mirovikDisposable = mirovikController.observeStatus(new TranslationRefreshListener(this));
        this.subscriptions.b(mirovikDisposable);
        ServiceReachability.ReachabilityListener reachabilityListener = new ServiceUpdateListener(this);
        Disposable reachabilityDisposable = reachabilityService.subscribe(reachabilityListener);
        this.subscriptions.b(reachabilityDisposable);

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
        // Service events are moved to the main thread scheduler, and stream errors go to a handler
        // that ignores them.
        Flowable observableSynchronizing = EventBus.INSTANCE.observe(ServiceEvent.class).j(scheduler);
        disp.b(observableSynchronizing.l(new IndexedCatalogConsumer(new ServiceEventHandler(), 2), new ErrorConsumer(IgnoreFirstErrorHandler.INSTANCE, 4)));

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
        Flowable observableServicePair = EventBus.INSTANCE.observe(ServicePair.class).j(scheduler2);
        disp2.b(observableServicePair.l(new ReactiveConsumer(new ServicePairHandler(), 4), new FunctionConsumer(IgnoreSecondErrorHandler.INSTANCE, 5)));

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
        Flowable observableProfile = EventBus.INSTANCE.observe(ProfileEvent.class).j(scheduler3);
        disp3.b(observableProfile.l(new ConsumerAdapter(new AccountHandler(), 6), new ErrorConsumerAdapter(IgnoreThirdErrorHandler.INSTANCE, 6)));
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
            boolean hasAccess = this.mirovikController.mirovikState.isActive();
            if (!hasAccess) {
                // With no activation, both the trial check and the subscription check are false,
                // so only the mirovik can grant access.
                Service activationId = AppSession.getActivationId();
                SubscriptionState subscriptionState = activationId == null
                    ? null
                    : activationId.subscription;
                // Needs app mode enabled, an activation, and a registered user, all three.
                boolean isTrial = this.appConfiguration.appMode.enabled && activationId != null && activationId.isRegisteredUser();
                hasAccess = isTrial || (subscriptionState != null && subscriptionState.isCancelled);
            }
            isTranslationAvailable = hasAccess && this.appConfiguration.translation.enabled;
        }

        // The state is written only when the outcome differs, so repeated evaluations with the
        // same result write nothing.
        if (!Intrinsics.areEqual(this.translationAvailableState.v(), isTranslationAvailable)) {
            this.translationAvailableState.c(isTranslationAvailable);
        }

        AutoTranslationManager autoTranslationManager = this.autoTranslationRepository;

        // Flags 3 enable both view types, 2 only article details, 1 only text view, 0 neither.
        if (isTranslationAvailable) {
            // Bit 1 turns on text view translation, bit 2 article details translation
            int autoTranslationFlags = autoTranslationManager.appConfiguration.translation.autoTranslationFlags;
            boolean autoTranslationType1 = (autoTranslationFlags & 1) == 1;
            Boolean autoTranslationType2 = (autoTranslationFlags & 2) == 2;
            autoTranslationManager.enabledByViewType.put(ViewType.ARTICLE_DETAILS, autoTranslationType2);
            autoTranslationManager.enabledByViewType.put(ViewType.TEXT_VIEW, autoTranslationType1);
        } else {
            Boolean disabled = Boolean.FALSE;
            autoTranslationManager.enabledByViewType.put(ViewType.ARTICLE_DETAILS, disabled);
            autoTranslationManager.enabledByViewType.put(ViewType.TEXT_VIEW, disabled);
        }
    }

    /**
     * If the session has a service but no subscription loaded yet, the subscription is fetched
     * first and evaluation waits for it. In every other case, including no service, evaluation
     * runs at once.
     */
    public final void refreshWhenServiceReady() {
        Service service = AppSession.getActivationId();
        if (service != null && service.subscription == null) {
            CompositeDisposable disp = this.subscriptions;
            fq.m_2 subscriptionSource = SubscriptionApi.fetchSubscription(service);
            Scheduler scheduler = AndroidSchedulers.mainThread();
            fq.m_2 observedSubscription = new pq.e_2<>(subscriptionSource, scheduler);
            final class ServiceUpdateHandler extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object subscription) {
                    // A null result skips evaluation and leaves the previous state in place.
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
            kq.a_2.m_2 onErrorMissing = kq.a_2.e;
            pq.b_2 observer = new pq.b_2<>(onSuccess, onErrorMissing);
            observedSubscription.g(observer);
            // Every call made while the subscription is still null starts another fetch, and each
            // fetch's observer is added here.
            disp.b(observer);
        } else {
            this.updateTranslationState();
        }
    }
}
