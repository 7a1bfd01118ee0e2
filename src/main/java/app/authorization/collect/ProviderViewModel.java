package app.authorization.collect;

import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.analytics3.CompositeAnalyticsTracker;
import app.auth.AuthorizationManager;
import app.auth.ServiceFetchTask;
import app.config.AppConfig;
import app.config.DeviceIdentifier;
import app.di.AppContainer;
import logging.Log2;
import app.events.EventBus;
import app.events.ManualSignInEvent;
import app.externalauth.AuthProvider;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.single.SingleFromCallable;
import app.disposables.DisposableUtils;
import app.session.AppSession;
import app.viewmodel.BaseViewModel;
import app.viewmodel.ViewModelEvent;
import app.viewmodel.ViewModelState;
import books.ClientConfigRepository;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Map;

/**
 * View model for choosing an authorization provider and for recovering a password. It owns all its
 * subscriptions through disposables.
 */
public final class ProviderViewModel extends BaseViewModel {
    public final AppConfig appConfiguration;
    public final ClientConfigRepository clientConfigRepository;
    public final boolean isSubscribed;
    public final ServiceManager serviceManager;

    public boolean isCancelled;
    public boolean isError;
    public boolean isFirstLaunch;
    public boolean isLoading;
    public boolean isNetworkAvailable;
    public boolean isProcessing;
    public boolean isRecovering;
    public boolean isRefreshing;
    public boolean isSubmitted;
    public String pendingClientName;
    public String pendingEmail;
    public String pendingPassword;
    public String selectedProviderId;
    public boolean isWaitingForResult;
    /** The screen shows a skip button (and skip text once the onboarding page is gone). */
    public boolean isSkipping;

    public final AuthorizationManager deviceAuthorizationManager;

    public final DeviceIdentifier generalInfo;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final CompositeAnalyticsTracker analyticsService;

    public ProviderViewModel(CompositeAnalyticsTracker analyticsService, AppConfig appConfiguration, DeviceIdentifier generalInfo, ServiceManager serviceManager, AuthorizationManager deviceAuthorizationManager, ClientConfigRepository clientConfigRepository) {
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        Intrinsics.checkNotNullParameter(generalInfo, "generalInfo");
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        Intrinsics.checkNotNullParameter(deviceAuthorizationManager, "deviceAuthorizationManager");
        Intrinsics.checkNotNullParameter(clientConfigRepository, "clientConfigRepository");
        this.analyticsService = analyticsService;
        this.appConfiguration = appConfiguration;
        this.generalInfo = generalInfo;
        this.serviceManager = serviceManager;
        this.deviceAuthorizationManager = deviceAuthorizationManager;
        this.clientConfigRepository = clientConfigRepository;
        // Read once at construction; a later change in the config is not seen.
        this.isSubscribed = appConfiguration.oemBuildParams.subscriptionEnabled;
        analyticsService.flushEvents();
    }

    @Override
    public final void handleEvent(ViewModelEvent viewModelEvent) {
        Action action = (Action) viewModelEvent;
        Intrinsics.checkNotNullParameter(action, "event");
        if (Intrinsics.areEqual(action, Action.LoadProviders.INSTANCE)) {
            // In SDK mode the host decides whether another account may be added: with a user
            // account signed in already and adding not allowed, the screen is told so (and
            // closes) instead.
            Service current = this.serviceManager.getDefault();
            if (this.appConfiguration.appMode.isSdkMode && !this.appConfiguration.sdkModeOptions.allowAddAccount
                    && current != null && current.isRegisteredUser()) {
                sendEvent(ProviderEvent.AddAccountNotPermitted.INSTANCE);
                return;
            }
            Map<String, AuthProvider> providers = this.clientConfigRepository.getSocialProviders();
            sendEvent(new ProviderEvent.SocialOptionProvided(providers));
        } else if (Intrinsics.areEqual(action, Action.SelectedProviderRequested.INSTANCE)) {
            // selectedProviderId is passed as it stands and may still be unset here.
            AuthProvider provider = this.clientConfigRepository.getProvider(this.selectedProviderId);
            state.setValue(new ProfileState.ProviderSelected(provider));
        } else if (action instanceof Action.RecoverPassword) {
            String email = ((Action.RecoverPassword) action).email;
            // Loading is shown before the request starts. A failure replaces it with a Failure
            // state through ErrorRetryHandler.
            state.setValue(ProfileState.Loading.INSTANCE);
            JsonObject body = new JsonObject();
            body.addProperty("logonName", email);
            // Posts {"logonName": email} to auth/RecoverPassword for the current session.
            LocaleFormatter request = new LocaleFormatter(AppSession.current(), "auth/RecoverPassword");
            request.body = body.toString();
            Single response = request.execute();
            // Only completion or failure matters; the response value is discarded.
            Completable completion = new CompletableFromSingle<>(response);
            // Kept in disposables so that onCleared cancels a request still pending.
            DisposableUtils.add(this.disposables, completion.subscribe(new RecoverPasswordSuccess(this, email), new FunctionConsumer(new ErrorRetryHandler(this), 0)));
        } else if (action instanceof Action.Authorize) {
            AuthProvider provider = ((Action.Authorize) action).provider;
            // The service fetch runs on the io pool. On success
            // the chosen provider is switched in; on failure the service is reset.
            Single services = new SingleFromCallable<>(new ServiceFetchTask(this.deviceAuthorizationManager)).subscribeOn(Schedulers.io());
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new SuccessConsumer(new ServiceSelectHandler(this, provider), 0), new ErrorDialogConsumer(new ErrorDialogHandler(this), 0));
            services.subscribe(observer);
            // The observer is itself the disposable, so it is registered only after subscribing.
            DisposableUtils.add(this.disposables, observer);
        } else if (Intrinsics.areEqual(action, Action.ManualSignIn.INSTANCE)) {
            // Posts the active service as it is at this moment. That may be null if none is
            // active.
            EventBus.instance.post(new ManualSignInEvent(this.serviceManager.getActiveService()));
        } else if (action instanceof Action.ActivityResult) {
            Action.ActivityResult activityResult = (Action.ActivityResult) action;
            this.clientConfigRepository.onActivityResult(activityResult.requestCode, activityResult.resultCode, activityResult.data);
        } else if (Intrinsics.areEqual(action, Action.ResetProviders.INSTANCE)) {
            Collection<AuthProvider> providers = this.clientConfigRepository.getProviders().values();
            // Resets every known provider, not only the social ones.
            for (AuthProvider provider : providers) {
                provider.reset();
            }
        }
    }

    /** Input from the authorization screen; handled like any other event. */
    public final void onAction(Action action) {
        handleEvent(action);
    }

    /**
     * The sign-in screen's actions, handled as the matching Action. NavigateToTrial is handed on to
     * whoever collects the events.
     */
    public final void dispatch(AuthorizationAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (action instanceof AuthorizationAction.Start || action instanceof AuthorizationAction.PermissionsResult) {
            handleEvent(Action.LoadProviders.INSTANCE);
        } else if (action instanceof AuthorizationAction.AuthorizeWithProvider) {
            handleEvent(Action.SelectedProviderRequested.INSTANCE);
        } else if (action instanceof AuthorizationAction.ProviderSelected) {
            handleEvent(new Action.Authorize(((AuthorizationAction.ProviderSelected) action).getProvider()));
        } else if (action instanceof AuthorizationAction.ActivityResult) {
            AuthorizationAction.ActivityResult result = (AuthorizationAction.ActivityResult) action;
            handleEvent(new Action.ActivityResult(result.getRequestCode(), result.getResultCode(), result.getData()));
        } else if (action instanceof AuthorizationAction.NavigateToTrial) {
            sendEvent(action);
        }
    }

    /** Init marks a manual sign-in. */
    public final void send(AuthorizationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof AuthorizationEvent.Init) {
            handleEvent(Action.ManualSignIn.INSTANCE);
        }
    }

    /** Asks the server to send a password recovery mail for email. */
    public final void requestPasswordRecovery(String email) {
        handleEvent(new Action.RecoverPassword(email));
    }

    /** A signed-in service exists: the default one that the service manager picks. */
    public final boolean isLoggedIn() {
        return this.serviceManager.getDefault() != null;
    }

    /** True while a session (a current service) is open. */
    public final boolean getHasSession() {
        return AppSession.current() != null;
    }

    public final boolean isFeatureEnabled() {
        return this.appConfiguration.featureFlags.isSocialSigninEnabled;
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }

    @Override
    public final ViewModelState getInitialState() {
        return ProfileState.Idle.INSTANCE;
    }

    /**
     * True only when no recovery is in progress, the feature flag is on and a default service
     * exists.
     */
    public final boolean isReadyToRecover() {
        if (!this.isRecovering && isFeatureEnabled() && this.serviceManager.getDefault() != null) {
            return true;
        }
        return false;
    }

    /**
     * Brings the service's user profile up to date from the server, skipping the cache, after a
     * provider flow asked for a retry on it. Blocks, so it runs off the main thread (the fragment
     * calls it on the IO dispatcher). A failed request is logged and leaves the service as it was.
     */
    public final void refreshService(Service service) {
        Intrinsics.checkNotNullParameter(service, "service");
        try {
            AppContainer.getExistingInstance().userProfileRepositoryProvider.get().getProfile(service, true, false).blockingGet();
        } catch (RuntimeException e) {
            Log2.error(e);
        }
    }

    /**
     * Forwards provider usage to analytics. Both arguments must be non-null.
     */
    public final void reportService(String str, Service service) {
        Intrinsics.checkNotNullParameter(str, "providerId");
        Intrinsics.checkNotNullParameter(service, "service");
        this.analyticsService.trackServiceUsage(str, service);
    }
}
