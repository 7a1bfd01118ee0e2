/*
 * Decides whether the startup splash and login splash are due and publishes progress through two
 * LiveData: splashState holds the StartupState phase and splashResult the SplashState outcome. Its
 * decisions read build and app-mode settings from AppConfig and three keys in statePrefs, writing
 * back the login-shown time and the passed flag. The constructor sets the first phase, then
 * listens on the event bus for service and experiment changes; those and the subscription status
 * load share one CompositeDisposable that onCleared empties. LiveData.setValue must run on the
 * main thread, which is why every stream here is observed on it.
 */
package com.evsanor.dravino.android.oem;

import app.access.SubscriptionState;

import analytics3.CallbackConsumer;

import androidx.lifecycle.ViewModel;

import app.events.EventBus;

import callbacks.BiConsumerAdapter;

import app.catalog6.GiftCampaignLoader;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;

import app.config.AppConfig;
import app.config.AppSettings;

import app.events.ServicePair;

import experiments.ExperimentState;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import kotlin.collections.CollectionsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import onboarding2.OnboardingStatus;
import onboarding2.OnboardingStatusController;

import prefs.PreferencesUtil;

import app.catalog.loader.BundleStatus;

import app.session.AppSession;

import app.startup.ExperimentResetHandler;
import app.startup.ReloadHandler;
import app.startup.StartupState;

import app.subscription2.FunctionConsumer;

import androidx.lifecycle.MutableLiveData;

public final class SplashViewModel extends ViewModel {
    public final MutableLiveData<StartupState> splashState;
    public final MutableLiveData<SplashState> splashResult;
    public final ServiceManager serviceManager;
    public final CompositeDisposable disposables;
    public final AppSettings userSettings;
    public final AppConfig appConfig;

    public static final void markLoginSplashShown(SplashViewModel splashViewModel) {
        // The guard keeps a repeat call from re-notifying observers and from moving the stored
        // shown time forward.
        if (splashViewModel.splashState.getValue() != StartupState.Authorization) {
            splashViewModel.splashState.setValue(StartupState.Authorization);
            AppSettings appSettings = splashViewModel.userSettings;
            long currentTimeMillis = System.currentTimeMillis();
            // apply writes asynchronously; the Once and EveryDay checks in shouldShowLoginSplash
            // read this timestamp.
            appSettings.statePrefs.edit().putLong("last_time_splash_login_shown", currentTimeMillis).apply();
        }
    }

    public final void finishSplash() {
        // The passed flag is written on every call, while the state changes only when not already
        // Closed, so observers see Closed once.
        PreferencesUtil.putBoolean(this.userSettings.statePrefs, "is_splash_passed", true);
        if (this.splashState.getValue() != StartupState.Closed) {
            this.splashState.setValue(StartupState.Closed);
        }
    }

    public final boolean shouldShowLoginSplash() {
        int i;
        // All three gates must hold: no registered user, splash enabled in the build, and the need
        // flag, which counts as true until stored otherwise.
        if (!isUserLoggedIn() && this.appConfig.oemBuildParams.splashEnabled && this.userSettings.statePrefs.getBoolean("need_to_show_splash_login", true)) {
            AppConfig.SplashLoginFrequency splashLoginFrequency = this.appConfig.oemBuildParams.splashScreenLoginFrequency;
            switch (splashLoginFrequency) {
                case EveryTime:
                    i = 1;
                    break;
                case EveryDay:
                    // The day count is cast to long before multiplying by the 86,400,000 ms in a
                    // day, since 30 days already gives 2,592,000,000, beyond int range.
                    if (System.currentTimeMillis() - this.userSettings.statePrefs.getLong("last_time_splash_login_shown", 0L) < ((long) this.appConfig.oemBuildParams.splashScreenLoginFrequencyDays) * 86400000) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    break;
                case Once:
                    // Once shows the login splash only while no shown time has been stored, that
                    // is until markLoginSplashShown first runs.
                    if (this.userSettings.statePrefs.getLong("last_time_splash_login_shown", 0L) == 0) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    break;
                case Never:
                    i = 0;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (i != 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static final class SubscriptionFunction extends Lambda<Unit> implements Function2<SubscriptionState, Throwable, Unit> {
        public final SplashViewModel this$0;

        public SubscriptionFunction(SplashViewModel splashViewModel) {
            super(2);
            this.this$0 = splashViewModel;
        }

        @Override
        public Unit invoke(SubscriptionState subscriptionState, Throwable throwable) {
            SplashViewModel viewModel = this.this$0;
            long days;
            // Days come from the end date of the first active subscription when there is one,
            // otherwise from the state's own expiry date.
            if (subscriptionState.hasSubscriptions()) {
                BundleStatus subscription = (BundleStatus) CollectionsKt.first(subscriptionState.getActiveSubscriptions());
                days = subscriptionState.daysUntil(new Date(subscription.endDate));
            } else {
                days = subscriptionState.daysUntil(subscriptionState.expiryDate);
            }
            boolean expired = subscriptionState.isExpired();
            // forced is true when there are no subscriptions or the user is not premium; a
            // subscriber without premium still gets forced = true.
            boolean forced = !subscriptionState.hasSubscriptions() || !subscriptionState.isPremium;
            viewModel.splashResult.setValue(new SplashState.Authorized(expired, days, forced));
            return Unit.INSTANCE;
        }
    }

    /**
     * True when no first-run splash is due: the app mode skips the splash, or it was passed
     * before, or the build has none.
     */
    public final boolean shouldPassSplash() {
        return this.appConfig.appMode.skipSplash || !isSplashNotPassed();
    }

    /** The build makes authorization mandatory and no registered user is signed in. */
    public final boolean isAuthorizationRequired() {
        return this.appConfig.oemBuildParams.mandatoryAuthorization && !isUserLoggedIn();
    }

    public final boolean isSplashNotPassed() {
        // True only while the stored flag is unset and the build enables the splash; a build with
        // the splash off never counts as unpassed.
        return !this.userSettings.statePrefs.getBoolean("is_splash_passed", false) && this.appConfig.oemBuildParams.splashEnabled;
    }

    public final boolean isSplashRequired() {
        // The operators short-circuit, so when the app mode does not skip the splash the login and
        // first-run checks are not evaluated at all.
        return !this.appConfig.appMode.skipSplash || shouldShowLoginSplash() || isSplashNotPassed();
    }

    public final void checkAccount(Function1<? super OnboardingStatus, Unit> callback) {
        // On the experiment path the controller loads the status with this view model's
        // disposables; otherwise the callback is invoked at once with UNKNOWN, before this method
        // returns.
        if (this.userSettings.isOnboardingExperiment()) {
            Service service = AppSession.getService();
            OnboardingStatusController.Companion.getInstance().loadStatus(service, this.disposables, callback);
            return;
        }
        callback.invoke(OnboardingStatus.UNKNOWN);
    }

    public final void subscribeToStatus() {
        CompositeDisposable compositeDisposable = this.disposables;
        // The callable runs on the io scheduler and the result comes back on the main thread,
        // where SubscriptionFunction calls setValue; the subscription joins disposables so
        // onCleared cancels it.
        Single single = Single.fromCallable(GiftCampaignLoader.GIFT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        SubscriptionFunction subscriptionFunction = new SubscriptionFunction(this);
        compositeDisposable.add(single.subscribe(new BiConsumerAdapter(subscriptionFunction)));
    }

    @Override
    public void onCleared() {
        // clear disposes every held subscription but, unlike dispose, leaves the container usable.
        this.disposables.clear();
    }

    public final boolean isUserLoggedIn() {
        Service service = this.serviceManager.getDefault();
        if (service != null) {
            return service.isRegisteredUser();
        }
        return false;
    }

    public SplashViewModel(AppConfig appConfiguration, AppSettings userSettings, ServiceManager serviceManager) {
        Intrinsics.checkNotNullParameter(appConfiguration, "appConfiguration");
        Intrinsics.checkNotNullParameter(userSettings, "userSettings");
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        this.appConfig = appConfiguration;
        this.userSettings = userSettings;
        this.serviceManager = serviceManager;
        this.disposables = new CompositeDisposable();
        this.splashState = new MutableLiveData<>();
        this.splashResult = new MutableLiveData<>();
        // The fields must be assigned first, since isSplashRequired reads appConfig, userSettings
        // and serviceManager; the first phase is Loading when any splash is due, otherwise Closed.
        this.splashState.setValue(isSplashRequired() ? StartupState.Loading : StartupState.Closed);
        // Both bus subscriptions deliver on the main thread and live in disposables, so they end
        // with onCleared.
        disposables.add(EventBus.instance.observe(ServicePair.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new FunctionConsumer(new ReloadHandler(this), 3)));
        disposables.add(EventBus.instance.observe(ExperimentState.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackConsumer(new ExperimentResetHandler(this), 4)));
    }

    /**
     * Main's subscription request code came back (signed in, or 2 for a trial): the status is
     * loaded, and its Authorized state shows the trial screen or ends the splash.
     */
    public final void onSubscriptionResult() {
        subscribeToStatus();
    }

    public final void postMessage(String message) {
        // Each call posts a new Message, so observers are notified even when the text repeats.
        splashResult.setValue(new SplashState.Message(message));
    }
}
