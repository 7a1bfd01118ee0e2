/*
 * View model for the account profile screen. handleEvent turns each ProfileAction into either a
 * one-shot effect posted with postEffect or an Rx request whose handlers copy new data into
 * ProfileState through mutableState. Most actions read the shared currentService field, and many
 * do nothing while it is null. loadProfileData starts up to three independent loads: subscription
 * status with bundles, social providers with linked profiles, and user info. It then rebuilds the
 * cover URL. Each Rx subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package app.account.details;

import app.access.NetworkUtils;
import app.access.SubscriptionState;
import app.analytics3.CompositeAnalyticsTracker;
import app.auth.AuthorizationManager;
import app.authlink.AuthUrlBuilder;
import app.authlink.FunctionAdapter;
import app.authlink.GetAuthUrlUseCase;
import app.authorization.collect.CollectErrorConsumer;
import app.authorization.collect.CollectFunctionConsumer;
import app.authorization.collect.SafeConsumer;
import app.base.BaseViewModel;
import viewmodel.ViewModelEvent;
import viewmodel.ViewModelState;
import app.catalog.loader.ErrorFallbackMapper;
import app.catalog6.AccountApi;
import app.catalog6.CancelBundleRequest;
import app.catalog6.ManageSubscriptionApi;
import app.catalog6.SubscriptionApi;
import app.catalog6.SubscriptionJsonMapper;
import app.catalog6.TaskCallable;
import app.config.AppConfig;
import app.di.AppContainer;
import oi.DownloadsSubscriber;
import app.externalauth.AuthAccount;
import app.externalauth.AuthProvider;
import app.handlers.Combiner;
import app.handlers2.CallableTask;
import app.session.AppSession;
import strings.StringBuilders;
import books.ClientConfigRepository;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingCallback;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingMapper;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.evsanor.dravino.android.view.model.UserInfo;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ProfileViewModel extends BaseViewModel {

    public final ServiceReachability serviceReachability;
    public final ServiceManager serviceManager;
    public final AuthorizationManager deviceAuthorizationManager;
    public final AppConfig appConfiguration;
    public final CompositeAnalyticsTracker analyticsTracker;
    public final GetAuthUrlUseCase getAuthUrlUseCase;
    public final ClientConfigRepository clientConfigRepository;

    /**
     * Each Rx subscription made in this class is added here, so disposing it in onCleared stops
     * any handler from writing state after the view model is gone.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The service the screen shows; its id, optOut, region, dirty, offline, active and
     * device-account flags decide which branches run.
     */
    public Service currentService;

    public ProfileViewModel(AuthorizationManager deviceAuthorizationManager,
                            AppConfig appConfiguration,
                            CompositeAnalyticsTracker analyticsTracker,
                            GetAuthUrlUseCase getAuthUrlUseCase,
                            ClientConfigRepository clientConfigRepository) {
        this.deviceAuthorizationManager = deviceAuthorizationManager;
        this.appConfiguration = appConfiguration;
        this.analyticsTracker = analyticsTracker;
        this.getAuthUrlUseCase = getAuthUrlUseCase;
        this.clientConfigRepository = clientConfigRepository;
        // These two come from the app-wide container at construction time, not from the factory's
        // providers.
        this.serviceReachability = AppContainer.getExistingInstance().getServiceReachability();
        this.serviceManager = AppContainer.getExistingInstance().getServiceManager();
    }

    @Override
    public final void onCleared() {
        // The deauthorize coroutine does not go through this disposable; it lives in
        // viewModelScope, which is cancelled separately.
        disposables.dispose();
    }

    @Override
    public final ViewModelState getInitialState() {
        return new ProfileState();
    }

    @Override
    public final void handleEvent(ViewModelEvent event) {
        // Any event that is not a ProfileAction fails this cast with a ClassCastException; an
        // action that matches no branch below is ignored.
        ProfileAction action = (ProfileAction) event;

        if (action instanceof ProfileAction.OpenIxnoTorAction) {
            if (currentService != null) {
                postEffect(new ProfileEffect.OpenIxnoTorEffect(currentService.id));
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, ProfileAction.ShowServiceOptionsAction.INSTANCE)) {
            if (currentService != null) {
                postEffect(ProfileEffect.ShowServiceOptionsEffect.INSTANCE);
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, ProfileAction.ToggleOptOutAction.INSTANCE)) {
            if (currentService != null) {
                // The flag is flipped on the shared Service object itself, reachability is
                // refreshed, and the new value is copied into state for the UI. For example,
                // optOut true becomes false in both places.
                boolean newOptOut = !currentService.optOut;
                currentService.setOptOut(newOptOut);
                serviceReachability.forceRefresh();
                ProfileState newState = ProfileState.copy((ProfileState) state.getValue(), false, null, false, false, false, false, false, false, newOptOut, false, false, false, false, null, null, null, null, null, null, null, 2096895);
                mutableState.setValue(newState);
            }
        } else if (action instanceof ProfileAction.ManageSubscriptionAction) {
            String profileId = ((ProfileAction.ManageSubscriptionAction) action).profileId;
            io.reactivex.disposables.CompositeDisposable disposables_ = this.disposables;
            GetAuthUrlUseCase useCase = this.getAuthUrlUseCase;
            Service service = this.currentService;
            Objects.requireNonNull(useCase);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileId, "profileId");
            io.reactivex.Single manage = ManageSubscriptionApi.getManageSubscription(profileId);
            // Manage-subscription data and the auth lookup for the current service run in
            // parallel. The zip waits for both, AuthUrlBuilder combines them, and a failure in
            // either goes only to ErrorMessageHandler.
            io.reactivex.Single auth = io.reactivex.Single.fromCallable(new CallableTask(service, 2)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            AuthUrlBuilder authUrlBuilder = AuthUrlBuilder.INSTANCE;
            io.reactivex.Single merged = io.reactivex.Single.zip(manage, auth, new FunctionAdapter(authUrlBuilder));
            ConsumerAdapter successHandler = new ConsumerAdapter(new StringResultHandler(this), 0);
            ConsumerAdapter errorHandler = new ConsumerAdapter(new ErrorMessageHandler(this), 0);
            io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(successHandler, errorHandler);
            merged.subscribe(observer);
            app.disposables.DisposableUtils.add(disposables_, observer);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, ProfileAction.DeauthorizeAction.INSTANCE)) {
            // The deauthorization runs as a coroutine on the IO dispatcher in viewModelScope, so
            // it is cancelled with the view model and not through disposables.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DeauthorizeCoroutine(this, null));
        } else if (action instanceof ProfileAction.SocialProfileClickedAction) {
            ProfileAction.SocialProfileClickedAction profileAction = (ProfileAction.SocialProfileClickedAction) action;
            AuthProvider provider = profileAction.provider;
            AuthAccount linkedSocialProfile = profileAction.linkedSocialProfile;
            // There are three outcomes. With no linked account, a sign-in effect is posted, if a
            // service is set. A linked account with a behaviour profile name fetches that
            // profile's manage-subscription data. A linked account without one asks to confirm
            // unlinking.
            if (linkedSocialProfile == null) {
                if (currentService != null) {
                    postEffect(new ProfileEffect.SocialSignInEffect(provider, currentService));
                }
            } else {
                String profileName = linkedSocialProfile.associatedSubscriptionBehaviourProfileName;
                if (profileName != null) {
                    io.reactivex.disposables.CompositeDisposable disposables_ = this.disposables;
                    io.reactivex.Single manage = ManageSubscriptionApi.getManageSubscription(profileName);
                    // Both handlers get the provider, so success and failure can be tied back to
                    // the social profile that was tapped.
                    FunctionConsumer successHandler = new FunctionConsumer(new JsonUrlHandler(this, provider), 0);
                    CollectErrorConsumer errorHandler = new CollectErrorConsumer(new ErrorCallbackHandler(this, provider), 1);
                    io.reactivex.internal.observers.ConsumerSingleObserver observer = new io.reactivex.internal.observers.ConsumerSingleObserver<>(successHandler, errorHandler);
                    manage.subscribe(observer);
                    app.disposables.DisposableUtils.add(disposables_, observer);
                } else {
                    postEffect(new ProfileEffect.ShowUnlinkSocialPopUpEffect(provider));
                }
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, ProfileAction.RefreshAction.INSTANCE)) {
            loadProfileData();
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, ProfileAction.AvatarChanged.INSTANCE)) {
            // An edited profile (the personal info editor's result) or photo: the user is loaded again.
            loadProfileData();
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, ProfileAction.ChangePasswordAction.INSTANCE)) {
            if (currentService != null) {
                postEffect(ProfileEffect.OpenChangePasswordEffect.INSTANCE);
            }
        } else if (action instanceof ProfileAction.UnlinkAccountAction) {
            String profileName = ((ProfileAction.UnlinkAccountAction) action).profileId;
            io.reactivex.disposables.CompositeDisposable disposables_ = this.disposables;
            // The request path is built from the profile id: "abc" gives
            // "profile/ExternalSystems/abc". Success goes to RefreshRunnable, and failures are
            // logged and shown through ExternalSystemsErrorHandler.
            LocaleFormatter unlinkUseCase = new LocaleFormatter(AppSession.getSession(), StringBuilders.concat("profile/ExternalSystems/", profileName).toString());
            io.reactivex.Completable completable = io.reactivex.Completable.fromSingle(unlinkUseCase.toSingle());
            RefreshRunnable onSuccess = new RefreshRunnable(this);
            ExternalSystemsErrorHandler errorHandler = new ExternalSystemsErrorHandler(this);
            app.disposables.DisposableUtils.add(disposables_, completable.subscribe(onSuccess, new SafeConsumer(errorHandler, 1)));
        } else if (action instanceof ProfileAction.CancelBundleAction) {
            int bundleId = ((ProfileAction.CancelBundleAction) action).bundleId;
            io.reactivex.disposables.CompositeDisposable disposables_ = this.disposables;
            Service service = this.currentService;
            CancelBundleRequest apiCall = new CancelBundleRequest(bundleId, service);
            // The cancel request runs on the io scheduler. EnableLambda runs on subscribe,
            // DisableRunnable runs on completion and ErrorLambda runs on failure. The empty
            // consumer and empty actions chained below add no behaviour.
            io.reactivex.Completable completable = io.reactivex.Completable.fromAction(apiCall).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            EnableLambda loadingHandler = new EnableLambda(this);
            ConsumerAdapter onSubscribe = new ConsumerAdapter(loadingHandler, 0);
            io.reactivex.functions.Consumer emptyConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
            io.reactivex.functions.Action emptyAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
            io.reactivex.Completable withLoading = completable.doOnSubscribe(onSubscribe).doOnError(emptyConsumer).doOnComplete(emptyAction).doAfterTerminate(emptyAction);
            DisableRunnable onSuccess = new DisableRunnable(this);
            ErrorLambda errorLambda = new ErrorLambda(this);
            app.disposables.DisposableUtils.add(disposables_, withLoading.subscribe(onSuccess, new ForwardingConsumerD(errorLambda, 0)));
        } else if (action instanceof ProfileAction.ToggleNewsDigestAction) {
            // The settings call sends both flags, so the flag that is not toggled is taken from
            // the loaded user info, or false before any user info has loaded. For example,
            // enabling the digest sends true together with the current promotionEnabled.
            UserInfo userInfo = ((ProfileState) state.getValue()).userInfo;
            boolean promotions = userInfo != null ? userInfo.promotionEnabled : false;
            fetchUserInfo(((ProfileAction.ToggleNewsDigestAction) action).isEnabled, promotions);
        } else if (action instanceof ProfileAction.TogglePromotionAction) {
            UserInfo userInfo = ((ProfileState) state.getValue()).userInfo;
            boolean newsDigest = userInfo != null ? userInfo.newsDigestEnabled : false;
            fetchUserInfo(newsDigest, ((ProfileAction.TogglePromotionAction) action).isEnabled);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, ProfileAction.UpdateCoverAction.INSTANCE)) {
            updateCoverUrl();
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, ProfileAction.OpenSettingsAction.INSTANCE)) {
            // These navigation effects are posted even while currentService is null.
            postEffect(ProfileEffect.OpenSettingsEffect.INSTANCE);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, ProfileAction.OpenHelpAction.INSTANCE)) {
            postEffect(ProfileEffect.OpenHelpEffect.INSTANCE);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, ProfileAction.OpenPrivacyAction.INSTANCE)) {
            postEffect(ProfileEffect.OpenPrivacyEffect.INSTANCE);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(action, ProfileAction.OpenTermsAction.INSTANCE)) {
            postEffect(ProfileEffect.OpenTermsEffect.INSTANCE);
        }
    }

    /**
     * App mode turns premium access off whatever the feature flags say; otherwise either payment
     * flag turns it on. For example, with app mode off, direct payment false and Play billing
     * true, the result is true.
     */
    public final boolean isPremiumAccessEnabled() {
        if (appConfiguration.appMode.enabled) {
            return false;
        }

        AppConfig.FeatureFlags featureFlags = appConfiguration.featureFlags;
        return featureFlags.enableDirectPayment || featureFlags.googlePlayIapEnabled;
    }

    /**
     * Pairs the subscription status with the bundle list so that StatusHandler gets both from one
     * emission; a null in either throws.
     */
    public static final class StatusBundlesCombiner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
        public static final StatusBundlesCombiner INSTANCE = new StatusBundlesCombiner();

        public StatusBundlesCombiner() {
            super(2);
        }

        @Override
        public final Object invoke(Object statusState, Object bundleStatusList) {
            SubscriptionState status = (SubscriptionState) statusState;
            List bundleStatus = (List) bundleStatusList;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundleStatus, "bundles");
            return new kotlin.Pair<>(status, bundleStatus);
        }
    }

    /**
     * A failed status or bundle load is only logged at debug level, so the state keeps its
     * previous status and bundles.
     */
    public static final class BundlesErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final BundlesErrorLogger INSTANCE = new BundlesErrorLogger();

        public BundlesErrorLogger() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Throwable it = (Throwable) o;
            timber.log.Timber.Forest.d(it);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Pairs the provider map with the linked-profile map for ProvidersHandler; a null in either
     * throws.
     */
    public static final class ProvidersProfilesCombiner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
        public static final ProvidersProfilesCombiner INSTANCE = new ProvidersProfilesCombiner();

        public ProvidersProfilesCombiner() {
            super(2);
        }

        @Override
        public final Object invoke(Object providers, Object profiles) {
            Map providersMap = (Map) providers;
            Map profilesMap = (Map) profiles;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(providersMap, "providers");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profilesMap, "linkedProfiles");
            return new kotlin.Pair<>(providersMap, profilesMap);
        }
    }

    /**
     * A failed provider load is only logged, so the provider list in state stays as it was.
     */
    public static final class ProvidersErrorLogger extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public static final ProvidersErrorLogger INSTANCE = new ProvidersErrorLogger();

        public ProvidersErrorLogger() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Throwable it = (Throwable) o;
            timber.log.Timber.Forest.d(it);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * The three loads below are independent: each has its own gate and handlers, and a failure in
     * one does not stop the others.
     */
    public final void loadProfileData() {
        if (isPremiumAccessEnabled()) {
            io.reactivex.disposables.CompositeDisposable disposables_ = this.disposables;
            // Status and bundles are fetched together, and zip emits only when both succeed.
            io.reactivex.Single single = SubscriptionApi.fetchSubscriptions(this.currentService);
            Service bundleService = this.currentService;
            io.reactivex.Single single2 = io.reactivex.Single.fromCallable(new TaskCallable(bundleService, 0)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            io.reactivex.Single zip = io.reactivex.Single.zip(single, single2, new Combiner(StatusBundlesCombiner.INSTANCE));
            CollectFunctionConsumer onSuccess = new CollectFunctionConsumer(new StatusHandler(), 1);
            ForwardingConsumerE onError = new ForwardingConsumerE(BundlesErrorLogger.INSTANCE, 0);
            // The state is set on the main thread: LiveData.setValue throws on the io threads the requests end on.
            zip = zip.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            app.disposables.DisposableUtils.add(disposables_, zip.subscribe(onSuccess, onError));
        }

        // Social profiles load only when the feature flag is on and the current service exists, is
        // dirty, is not offline and is not a device account.
        if (this.appConfiguration.featureFlags.isSocialSigninEnabled && this.currentService != null && this.currentService.dirty && !this.currentService.offline && !this.currentService.isDeviceAccount()) {
            {
                // In app mode the provider list comes from the override source instead of the
                // normal client configuration.
                Map<String, AuthProvider> providersSource = this.appConfiguration.appMode.enabled ?
                        this.clientConfigRepository.getProvidersOverride() : this.clientConfigRepository.getProviders();
                io.reactivex.disposables.CompositeDisposable disposables_ = this.disposables;
                io.reactivex.Single sourceSingle = io.reactivex.Single.just(providersSource);
                // Linked profiles are read from "profile/ExternalSystems" and mapped to a map. A
                // failure becomes the MAP_FALLBACK value, so the zip can still emit the provider
                // list.
                io.reactivex.Single profilesSingle = new LocaleFormatter(AppSession.getSession(), "profile/ExternalSystems").get()
                        .map(SubscriptionJsonMapper.providerMap)
                        .onErrorReturn(ErrorFallbackMapper.MAP_FALLBACK);
                io.reactivex.Single zip = io.reactivex.Single.zip(sourceSingle, profilesSingle, new Combiner(ProvidersProfilesCombiner.INSTANCE));
                ConsumerAdapter onSuccess = new ConsumerAdapter(new ProvidersHandler(), 0);
                ConsumerAdapter onError = new ConsumerAdapter(ProvidersErrorLogger.INSTANCE, 0);
                // The state is set on the main thread: LiveData.setValue throws on the io threads the requests end on.
                zip = zip.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                app.disposables.DisposableUtils.add(disposables_, zip.subscribe(onSuccess, onError));
            }
        }

        // User info is requested only when the network is available and the service is an active
        // account that is not a device account.
        boolean isOnline = NetworkUtils.isNetworkAvailable();
        if (this.currentService != null && !this.currentService.isDeviceAccount() && isOnline) {
            if (this.currentService != null && this.currentService.active) {
                io.reactivex.disposables.CompositeDisposable disposables_ = this.disposables;
                io.reactivex.Single<UserInfo> userInfoSingle = AccountApi.fetchUserInfo(this.currentService);
                ProfileRefreshConsumer refreshHandler = new ProfileRefreshConsumer(this);
                // LoadingEffect(true) is posted on subscribe. ProfileTask case 0 runs once on
                // success, error or dispose and posts LoadingEffect(false), so the loading
                // indicator is cleared on every outcome.
                io.reactivex.Single userInfoWithRefresh = userInfoSingle.doOnSubscribe(new DownloadsSubscriber(refreshHandler, 0));
                io.reactivex.Single finalizedSingle = new io.reactivex.internal.operators.single.SingleDoFinally<>(userInfoWithRefresh, new ProfileTask(this, 0));
                DispatchingCallback successHandler = new DispatchingCallback(new UserInfoUpdater(this), 0);
                ArticleToolsConsumer errorHandler = new ArticleToolsConsumer(new ProfileErrorHandler(this), 0);
                // UserInfoUpdater writes LiveData state, so results are moved to the main thread
                // first.
                finalizedSingle = finalizedSingle.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                app.disposables.DisposableUtils.add(disposables_, finalizedSingle.subscribe(successHandler, errorHandler));
            }
        }
        // The cover URL is rebuilt on every load, even when all three loads above are skipped.
        updateCoverUrl();
    }

    /**
     * Builds a square cover URL sized to 160 density-independent units, using the system display
     * density. Nothing happens without a service or a region URL.
     */
    public final void updateCoverUrl() {
        if (this.currentService != null) {
            String regionCoverUrl = this.currentService.region;
            if (regionCoverUrl != null) {
                // The cast truncates: density 2.0 gives "320", density 2.625 gives "420" and
                // density 1.5 gives "240".
                String str = String.valueOf((int) (160.0f * android.content.res.Resources.getSystem().getDisplayMetrics().density));
                StringBuilder stringBuilder = StringBuilders.newBuilder(regionCoverUrl);
                // The size is appended as a new query or added to an existing one. For example,
                // "cover.jpg" becomes "cover.jpg?width=320&height=320" and "cover.jpg?v=1" becomes
                // "cover.jpg?v=1&width=320&height=320".
                stringBuilder.append(kotlin.text.StringsKt.contains(regionCoverUrl, "?", false) ? "&" : "?");
                stringBuilder.append("width=" + str + "&height=" + str);
                String fullCoverUrl = stringBuilder.toString();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fullCoverUrl, "toString(...)");
                ProfileState newState = ProfileState.copy((ProfileState) state.getValue(), false, null, false, false, false, false, false, false, false, false, false, false, false, null, null, fullCoverUrl, null, null, null, null, 2031615);
                mutableState.setValue(newState);
            }
        }
    }

    /**
     * Sends both notification flags to the account API; the API takes promotions before
     * newsDigest, which is the reverse of this method's parameter order.
     */
    public final void fetchUserInfo(boolean newsDigest, boolean promotions) {
        io.reactivex.disposables.CompositeDisposable disposables_ = this.disposables;
        io.reactivex.Completable updateCompletable = AccountApi.updateNotificationSettings(this.currentService, promotions, newsDigest);
        // On success, NewsDigestRunnable gets the digest value that was sent; failures are logged
        // and shown as an ErrorEffect by ErrorHandler.
        NewsDigestRunnable onComplete = new NewsDigestRunnable(this, newsDigest);
        ErrorHandler errorHandler = new ErrorHandler();
        app.disposables.DisposableUtils.add(disposables_, updateCompletable.subscribe(onComplete, new DispatchingMapper(errorHandler, 0)));
    }

    /**
     * Writes the subscription status (first of the pair) and the bundle list (second) from the
     * zipped load into the current state.
     */
    private final class StatusHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public StatusHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            kotlin.Pair result = (kotlin.Pair) o;
            BaseViewModel target = ProfileViewModel.this;
            ProfileState newState = ProfileState.copy((ProfileState) target.state.getValue(), false, null, false, false, false, false, false, false, false, false, false, false, false, (SubscriptionState) result.getFirst(), null, null, null, (List) result.getSecond(), null, null, 1826815);
            target.mutableState.setValue(newState);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Turns the provider map's values into a list in the map's iteration order, and stores the
     * linked-profile map as it is.
     */
    private final class ProvidersHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public ProvidersHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            kotlin.Pair result = (kotlin.Pair) o;
            BaseViewModel target = ProfileViewModel.this;
            List providers = kotlin.collections.CollectionsKt.toList(((Map) result.getFirst()).values());
            ProfileState newState = ProfileState.copy((ProfileState) target.state.getValue(), false, null, false, false, false, false, false, false, false, false, false, false, false, null, null, null, null, null, providers, (Map) result.getSecond(), 524287);
            target.mutableState.setValue(newState);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Shared error path for notification settings updates: it logs the throwable and posts its
     * message, which may be null, as an ErrorEffect.
     */
    private final class ErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public ErrorHandler() {
            super(1);
        }

        @Override
        public final Object invoke(Object o) {
            Throwable it = (Throwable) o;
            timber.log.Timber.Forest.d(it);
            postEffect(new ProfileEffect.ErrorEffect(it.getMessage()));
            return kotlin.Unit.INSTANCE;
        }
    }
}
