/*
 * Builds the app's dependency graph at startup. A core component is assembled from default modules
 * and published in CoreModule.component, then each feature component (navigation, reader, access,
 * reading, radio, books and others) is built on it and stored in its own static holder. Between
 * those steps it wires app-wide services into the AppContainer: sync handlers, an optional
 * web-link extender, the ads repository, a scheduled job, auth providers, the subscription state
 * and a shared API client. Order matters, because each feature builder reads CoreModule.component
 * through requireNonNull. The final AppComponent is kept in the component field, and
 * BootstrapAccessor reads it back through the static instance.
 */
package app.di3;

import android.content.Context;
import android.text.TextUtils;

import account.migration.AccountSettingsMigrator;
import account.migration.MergeStrategy;
import ads.AdManager;
import ads.AdMobAdProvider;
import ads2.AdsRepository;
import api.IssueFactory;
import api.ResourceModule;
import app.config.AppConfig;
import app.config.AppSettings;
import app.config.SettingsCallback;
import app.config.SettingsListener;
import a.ActivityModule;
import app.di.AppContainer;
import app.di.ApplicationComponentImpl;
import app.di.ApplicationModule;
import app.di.ComponentHolder;
import app.di.ComponentScope;
import app.di.ContextHolder;
import app.di.CoreModule;
import app.di.ModuleHolder;
import app.di.PremiumSkuValidator;
import app.di.ProviderModule;
import app.di.ServiceModule;
import app.di.NavigationComponentBuilder;
import app.di.NavigationComponentImpl;
import app.di.NavigationModule;
import app.di.ScopeGuard;
import app.di.ReadingComponent;
import app.di.SingletonHolders;
import app.di.SourcePair;
import app.di2.ComponentBox;
import app.delivery.IxnoTorChangedEvent;
import app.inject2.ComponentAccess;
import app.inject2.ComponentAccessBuilder;
import app.inject2.ApplicationComponent;
import app.issue.ContentFactory;
import app.radio.di.AppHelpers;
import app.radio.di.RadioComponent;
import app.radio.di.RadioDefaults;
import app.radio.di.RadioDependencies;
import app.radio.di.RadioModule;
import app.startup.DefaultOptions;
import auth.AnonymousAuth;
import base.Dependency;
import auth.FacebookAuth;
import auth.GoogleAuth;
import auth.PlainAuth;
import auth.TwitterAuth;
import ixnotor.IxnoTorScheduler;
import books.ClientConfigRepository;
import books.RemoteDataSource;
import c9.AppModule;
import c9.ClientModule;
import cache.CacheProvider;
import checks.BuilderChecks;
import app.events.EventBus;
import features.FeatureComponentBuilder;
import io.reactivex.Observable;
import app.comments.CommentsCallback;
import helpers.HelperModule;
import kotlin.jvm.internal.Intrinsics;
import modules.UtilsModule;
import login.LoginListener;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import onboarding2.OnboardingStatusSync;
import dalsanor.AppToken;
import playservices.PlayServicesChecker;
import profilesync.ProfileSyncListener;
import injection.ReaderComponent;
import injection.ReaderComponentBuilder;
import injection.ReaderComponentImpl;
import remoteapi.ApiClient;
import remoteapi.ApiClientHolder;
import remoteapi.RetryPolicy;
import remoteservice.ApiService;
import reminder.ReminderManager;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import app.access.Resource;
import app.access.SubscriptionState;
import tracking.ContextTracker;
import views.ViewFactory;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.AppInitializer;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.oem.fragment.kym.KymWebLinkExtender;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.Objects;

public final class AppBootstrap {

    public static final BootstrapAccessor accessor = new BootstrapAccessor();
    /** The same accessor under the names Java callers use (AppBootstrap.INSTANCE / Companion). */
    public static final BootstrapAccessor INSTANCE = accessor;
    public static final BootstrapAccessor Companion = accessor;
    /**
     * Read by BootstrapAccessor; while it is null, getComponent() and get() both return null.
     * Nothing in this constructor assigns it.
     */
    public static AppBootstrap instance;
    /**
     * Built last in the constructor from ApplicationModule, HelperModule and the core component,
     * after every feature holder has been filled.
     */
    public final AppComponent component;

    /**
     * Runs every step in sequence on the caller's thread; options supplies the cache providers
     * whose trackers are added at the very end.
     */
    public AppBootstrap(Context context, DefaultOptions options) {
        AppContainer appContainer = AppContainer.getInstance(context);

        // Constructed only for what its constructor does; the instance is not kept.
        new ContextTracker(context);

        CoreComponentBuilder builder = new CoreComponentBuilder();
        builder.contextHolder = new ContextHolder(context);
        AdManager adManager = new AdManager();
        AdMobAdProvider adProvider = new AdMobAdProvider();
        // The ad manager and ad provider reach the core builder together as one SourcePair.
        builder.sourcePair = new SourcePair(adManager, adProvider);
        BuilderChecks.checkRequirement(builder.contextHolder, ContextHolder.class);
        // Each module left unset on the builder gets a default instance, while the context holder
        // and source pair are passed to BuilderChecks rather than defaulted.
        if (builder.applicationModule == null) {
            builder.applicationModule = new ServiceModule();
        }
        if (builder.featureModule == null) {
            builder.featureModule = new ActivityModule();
        }
        if (builder.apiModule == null) {
            builder.apiModule = new AppModule();
        }
        BuilderChecks.checkRequirement(builder.sourcePair, SourcePair.class);
        if (builder.viewModule == null) {
            builder.viewModule = new ClientModule();
        }
        if (builder.navigationModule == null) {
            builder.navigationModule = new ProviderModule();
        }
        if (builder.coreModule == null) {
            // The default here is the shared PremiumSkuValidator.INSTANCE, not a new object.
            builder.coreModule = PremiumSkuValidator.INSTANCE;
        }
        CoreComponentImpl coreComponent = new CoreComponentImpl(builder.contextHolder,
                builder.applicationModule, builder.featureModule,
                builder.apiModule, builder.sourcePair,
                builder.viewModule, builder.navigationModule,
                builder.coreModule);
        // Published before anything else reads it: every later builder takes CoreModule.component
        // through requireNonNull, so moving this line further down would make those calls throw.
        CoreModule.component = coreComponent;
        Intrinsics.checkNotNull(appContainer);
        // Runs before any field of appContainer is read further down.
        coreComponent.injectMainComponents(appContainer);
        // The view-model component of the fragments (ComponentHolder.component) sits on the core one.
        ComponentHolder.component = new ApplicationComponentImpl(new UtilsModule(), coreComponent);

        MergeStrategy mergeStrategy;
        // Locking appContainer makes the migrator add and AppInitializer.initialize one step for
        // any other code synchronized on the same container.
        synchronized (appContainer) {
            ArrayList list = appContainer.syncHandlers;
            // Declared outside the block because the onboarding sync handler added further down
            // reuses this same Merge strategy.
            mergeStrategy = MergeStrategy.Merge;
            list.add(new AccountSettingsMigrator(mergeStrategy));
            AppInitializer.initialize(appContainer);
        }

        // Every feature component below is built on top of the core component.
        NavigationComponentBuilder navigationComponentBuilder = new NavigationComponentBuilder();
        navigationComponentBuilder.coreComponent = Objects.requireNonNull(CoreModule.component);
        if (navigationComponentBuilder.resourceModule == null) {
            navigationComponentBuilder.resourceModule = new ResourceModule();
        }
        NavigationModule.component = new NavigationComponentImpl(navigationComponentBuilder.resourceModule, navigationComponentBuilder.coreComponent);

        AppSettings appSettings = appContainer.userSettingsProvider.get();
        Observable updates = appSettings.source.updates;
        SettingsCallback settingsCallback = new SettingsCallback(appSettings);
        // The Disposable returned by subscribe is not kept, so the listener keeps receiving
        // settings updates for as long as the source emits.
        updates.subscribe(new SettingsListener(settingsCallback, 0));

        ReaderComponentBuilder readerComponentBuilder = new ReaderComponentBuilder();
        readerComponentBuilder.coreComponent = Objects.requireNonNull(CoreModule.component);
        if (readerComponentBuilder.applicationModule == null) {
            readerComponentBuilder.applicationModule = new ApplicationModule();
        }
        ReaderComponent.Holder.component = new ReaderComponentImpl(readerComponentBuilder.applicationModule, readerComponentBuilder.coreComponent);

        appContainer.mediaHelper = new ContentFactory();
        appContainer.reminderManager = new ReminderManager(context);
        // The web-link extender becomes the event sink only when the build enables kym; otherwise
        // eventSink keeps whatever value it already had.
        if (appContainer.getAppConfiguration().appBuild.kymEnabled) {
            Object tokenCompanion = AppToken.Companion;
            ServiceManager tokenServiceManager = appContainer.getServiceManager();
            // The Kotlin check throws if getServiceManager() returns null and names that call in
            // its message.
            Intrinsics.checkNotNullExpressionValue(tokenServiceManager, "getServiceManager(...)");
            AppToken appToken = new AppToken(tokenServiceManager);
            ServiceManager linkServiceManager = appContainer.getServiceManager();
            Intrinsics.checkNotNullExpressionValue(linkServiceManager, "getServiceManager(...)");
            appContainer.eventSink = new KymWebLinkExtender(context, appToken, linkServiceManager);
        }
        appContainer.syncHandlers.add(new OnboardingStatusSync(mergeStrategy));
        ViewFactory.register(IssueFactory.create());
        AppConfig appConfiguration = appContainer.getAppConfiguration();
        Intrinsics.checkNotNullExpressionValue(appConfiguration, "getAppConfiguration(...)");
        ServiceManager adsServiceManager = appContainer.getServiceManager();
        Intrinsics.checkNotNullExpressionValue(adsServiceManager, "getServiceManager(...)");
        appContainer.configHelper = new AdsRepository(context, appConfiguration, adsServiceManager);
        // Uses the container's stored application context rather than the context passed in.
        IxnoTorScheduler.schedule(appContainer.appContext);
        // Every IxnoTorChangedEvent posted on the bus reaches a CommentsCallback bound to this
        // container.
        EventBus.instance.ofType(IxnoTorChangedEvent.class).subscribe(new CommentsCallback(appContainer, 0));

        ClientConfigRepository clientConfigRepository = appContainer.getClientConfigRepository();
        // PlainAuth is registered only when the availability check returns 0; any other value
        // skips it.
        if (PlayServicesChecker.instance.getAvailability(context) == 0) {
            clientConfigRepository.register(new PlainAuth());
        }
        // Facebook and Twitter are registered only when their app id string resources are
        // non-empty. Google and anonymous auth follow unconditionally, in that order.
        if (!TextUtils.isEmpty(context.getString(R.string.facebook_app_id))) {
            clientConfigRepository.register(new FacebookAuth());
        }
        if (!TextUtils.isEmpty(context.getString(R.string.twitter_app_id))) {
            clientConfigRepository.register(new TwitterAuth(context));
        }
        clientConfigRepository.register(new GoogleAuth(context));
        clientConfigRepository.register(new AnonymousAuth());

        // Publish the cached subscription state of the active service, or load it when there is none.
        RemoteDataSource remoteDataSource = appContainer.remoteDataSource;
        Service service = remoteDataSource.services.getActiveService();
        // With no active service nothing is published or refreshed.
        if (service != null) {
            SubscriptionState subscriptionState = service.subscription;
            if (subscriptionState != null) {
                // The cached state goes to the service's state stream as a Success, with false as
                // the second argument.
                remoteDataSource.stateFor(service).onNext(new Resource.Success<>(subscriptionState, false));
            } else {
                remoteDataSource.refresh(service);
            }
        }

        AppSettings userSettings = appContainer.getUserSettings();
        boolean isNewOnboardingEnabled = appContainer.getAppConfiguration().onboardingSettings.experimentEnabled;
        // The configuration's experiment flag is written with apply() under
        // show_onboarding_experiment_state before initOnboarding() runs.
        userSettings.statePrefs.edit().putBoolean("show_onboarding_experiment_state", isNewOnboardingEnabled).apply();
        appContainer.getUserSettings().initOnboarding();

        // Both values come from the container that already exists, fetched through
        // getExistingInstance().
        String apiBaseUrl = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.apiBaseUrl;
        String apiKey = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.apiKey;
        // Both strings must be non-empty. For example, a base URL with an empty key gives false,
        // so no API client is built and no listeners are added.
        boolean hasApiSettings = (apiBaseUrl.length() > 0) && (apiKey.length() > 0);

        if (hasApiSettings) {
            // The API client is created once and shared through its holder.
            ApiClient apiClient = ApiClientHolder.instance;
            if (apiClient == null) {
                // Level NONE makes the logging interceptor record nothing.
                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .addInterceptor(new HttpLoggingInterceptor()
                                .setLevel(HttpLoggingInterceptor.Level.NONE)
                        )
                        .build();
                Moshi moshi = new Moshi.Builder()
                        .add(RetryPolicy.Mode.DEFAULT)
                        .build();
                // The base URL is the OEM value checked above, and the Moshi converter handles
                // conversion of request and response bodies.
                Retrofit retrofit = new Retrofit.Builder()
                        .client(httpClient)
                        .baseUrl(apiBaseUrl)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);
                apiClient = new ApiClient(apiService, moshi, apiKey);
                // Stored so that a later run of this code reuses the client instead of building
                // another.
                ApiClientHolder.instance = apiClient;
            }
            // Listeners are added whether the client was just built or taken from the holder.
            apiClient.addListener(new ProfileSyncListener());
            apiClient.addListener(new LoginListener());
        }

        ComponentAccessBuilder componentAccessBuilder = new ComponentAccessBuilder();
        componentAccessBuilder.coreComponent = Objects.requireNonNull(CoreModule.component);
        // The blocks from here on share one pattern: an object takes the core component, fills its
        // unset modules with defaults, and the resulting component goes into that feature's static
        // holder.
        ComponentAccess.ComponentSingleton.component = new ApplicationComponent(componentAccessBuilder.coreComponent);

        ModuleHolder moduleHolder = new ModuleHolder();
        moduleHolder.appComponent = Objects.requireNonNull(CoreModule.component);
        if (moduleHolder.deviceUtils == null) {
            moduleHolder.deviceUtils = new modules.DeviceUtils();
        }
        if (moduleHolder.dependency == null) {
            moduleHolder.dependency = new Dependency();
        }
        SingletonHolders.Holder.instance = new ReadingComponent(moduleHolder.deviceUtils, moduleHolder.dependency, moduleHolder.appComponent);

        RadioDependencies radioDependencies = new RadioDependencies();
        radioDependencies.appComponent = Objects.requireNonNull(CoreModule.component);
        AppHelpers radioModule = new AppHelpers();
        if (radioDependencies.module == null) {
            radioDependencies.module = new RadioModule();
        }
        if (radioDependencies.deviceUtils == null) {
            radioDependencies.deviceUtils = new support.DeviceUtils();
        }
        // The AppHelpers instance is passed directly as the first module; it is not a field of
        // RadioDependencies and gets no null check.
        RadioDefaults.Companion.instance = new RadioComponent(radioModule, radioDependencies.module, radioDependencies.deviceUtils, radioDependencies.appComponent);

        FeatureComponentBuilder featureComponentBuilder = new FeatureComponentBuilder();
        featureComponentBuilder.coreComponent = Objects.requireNonNull(CoreModule.component);
        app.di4.AppComponent.ComponentHolder.component = new app.di4.AppComponentImpl(featureComponentBuilder.coreComponent);

        ComponentBox componentBox = new ComponentBox();
        componentBox.component = Objects.requireNonNull(CoreModule.component);
        app.di2.AppComponent.ComponentHolder.instance = new app.di2.AppComponentImpl(componentBox.component);

        ComponentHolder componentHolder = new ComponentHolder();
        componentHolder.appComponent = Objects.requireNonNull(CoreModule.component);
        // The books component is given a ScopeGuard constructed with false.
        ScopeGuard scopeGuard = new ScopeGuard(false);
        if (componentHolder.issue == null) {
            componentHolder.issue = new app.di.Issue();
        }
        if (componentHolder.page == null) {
            componentHolder.page = new app.di.Page();
        }
        if (componentHolder.queue == null) {
            componentHolder.queue = new app.di.ArticleQueue();
        }
        if (componentHolder.viewHolder == null) {
            componentHolder.viewHolder = new app.di.BaseViewHolder();
        }
        ComponentScope.Holder.component = new app.di.BooksComponent(componentHolder.issue, scopeGuard, componentHolder.page, componentHolder.queue, componentHolder.viewHolder, componentHolder.appComponent);

        AppComponentBuilder appComponentBuilder = new AppComponentBuilder();
        appComponentBuilder.coreComponent = Objects.requireNonNull(CoreModule.component);
        if (appComponentBuilder.applicationModule == null) {
            appComponentBuilder.applicationModule = new ApplicationModule();
        }
        if (appComponentBuilder.helperModule == null) {
            appComponentBuilder.helperModule = new HelperModule();
        }
        component = new AppComponent(appComponentBuilder.applicationModule, appComponentBuilder.helperModule, appComponentBuilder.coreComponent);
        // Each provider's tracker joins the app's composite tracker (cacheHelper). An empty list adds nothing.
        for (CacheProvider cacheProvider : options.cacheProviders) {
            appContainer.cacheHelper.addTracker(cacheProvider.getCache());
        }
    }

    public static final class BootstrapAccessor {
        public final Component getComponent() {
            // Reads the static field once into a local, so the null check and the field read see
            // the same object.
            AppBootstrap current = AppBootstrap.instance;
            return current != null ? current.component : null;
        }

        /** The same as getComponent(): the running app's component, or null before it is built. */
        public final Component get() {
            return getComponent();
        }
    }
}
