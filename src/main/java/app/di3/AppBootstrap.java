package app.di3;

import android.content.Context;
import android.text.TextUtils;

import account.migration.AccountSettingsMigrator;
import account.migration.MergeStrategy;
import ads.AdManager;
import ads.AdMobAdProvider;
import ads2.AdsRepository;
import api.ApiModule;
import api.IssueFactory;
import api.ResourceModule;
import api.ViewModule;
import app.config.AppConfig;
import app.config.AppSettings;
import app.config.SettingsCallback;
import app.config.SettingsHolder;
import app.config.SettingsListener;
import app.di.AnalyticsModule;
import app.di.AppContainer;
import app.di.ApplicationModule;
import app.di.ComponentHolder;
import app.di.ComponentScope;
import app.di.ContextHolder;
import app.di.CoreModule;
import app.di.ModuleHolder;
import app.di.NavigationComponentBuilder;
import app.di.NavigationComponentImpl;
import app.di.NavigationModule;
import app.di.ReadingModule;
import app.di.ScopeGuard;
import app.di.ScopedComponent;
import app.di.SingletonComponent;
import app.di.SingletonHolders;
import app.di.SourcePair;
import app.di2.ComponentBox;
import app.di2.SharedComponent;
import app.di2.SharedComponentImpl;
import app.events.AppEvent;
import app.inject2.ComponentAccess;
import app.inject2.ComponentAccessBuilder;
import app.inject2.ComponentAccessImpl;
import app.issue.ContentFactory;
import app.radio.di.RadioComponent;
import app.radio.di.RadioDefaults;
import app.radio.di.RadioDependencies;
import app.radio.di.RadioModule;
import app.startup.DefaultOptions;
import auth.AnonymousAuth;
import auth.FacebookAuth;
import auth.GoogleAuth;
import auth.PlainAuth;
import auth.TwitterAuth;
import ixnotor.IxnoTorScheduler;
import books.ClientConfigRepository;
import books.RemoteDataSource;
import cache.CacheProvider;
import checks.BuilderChecks;
import app.events.EventBus;
import feature.FeatureModule;
import features.FeatureComponent;
import features.FeatureComponentBuilder;
import features.FeatureComponentImpl;
import feed.FeedObservable;
import handlers.AppEventConsumer;
import helpers.HelperModule;
import kotlin.jvm.internal.Intrinsics;
import login.LoginListener;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import onboarding2.OnboardingStatusSync;
import dalsanor.AppToken;
import playservices.PlayServicesChecker;
import profilesync.ProfileSyncListener;
import reader.ReaderComponent;
import reader.ReaderComponentBuilder;
import reader.ReaderComponentImpl;
import remoteapi.ApiClient;
import remoteapi.ApiClientHolder;
import remoteapi.RetryPolicy;
import remoteservice.ApiService;
import reminder.ReminderManager;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import subscription.Resource;
import app.access.SubscriptionState;
import tracking.ContextTracker;
import utility.UtilityModule;
import views.ViewFactory;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.AppInitializer;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.oem.fragment.kym.KymWebLinkExtender;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Builds the core component first, publishes it in CoreModule.component, and then builds every
 * other component holder on top of it. Most results are stored in static holders, so each run of
 * this constructor replaces them.
 */
public final class AppBootstrap {

    /**
     * Shared stateless accessor. It reads AppBootstrap.instance at each call, so it returns null
     * while no instance is stored.
     */
    public static final BootstrapAccessor accessor = new BootstrapAccessor();
    public static AppBootstrap instance;
    public final AppComponent component;

    public AppBootstrap(Context context, DefaultOptions options) {
        AppContainer appContainer = AppContainer.getInstance(context);

        new ContextTracker(context);

        AppComponent2Builder appComponent2Builder = new AppComponent2Builder();
        appComponent2Builder.contextHolder = new ContextHolder(context);
        AdManager adManager = new AdManager();
        AdMobAdProvider adProvider = new AdMobAdProvider();
        appComponent2Builder.sourcePair = new SourcePair(adManager, adProvider);
        // The context holder and the source pair must be set before building. Any module still
        // null gets a default instance below.
        BuilderChecks.checkRequirement(appComponent2Builder.contextHolder, ContextHolder.class);
        if (appComponent2Builder.applicationModule == null) {
            appComponent2Builder.applicationModule = new ApplicationModule();
        }
        if (appComponent2Builder.featureModule == null) {
            appComponent2Builder.featureModule = new FeatureModule();
        }
        if (appComponent2Builder.apiModule == null) {
            appComponent2Builder.apiModule = new ApiModule();
        }
        BuilderChecks.checkRequirement(appComponent2Builder.sourcePair, SourcePair.class);
        if (appComponent2Builder.viewModule == null) {
            appComponent2Builder.viewModule = new ViewModule();
        }
        if (appComponent2Builder.navigationModule == null) {
            appComponent2Builder.navigationModule = new NavigationModule();
        }
        if (appComponent2Builder.coreModule == null) {
            appComponent2Builder.coreModule = new CoreModule();
        }
        AppComponent2 appComponent2 = new AppComponent2(appComponent2Builder.contextHolder,
                appComponent2Builder.applicationModule, appComponent2Builder.featureModule,
                appComponent2Builder.apiModule, appComponent2Builder.sourcePair,
                appComponent2Builder.viewModule, appComponent2Builder.navigationModule,
                appComponent2Builder.coreModule);
        // This must come before every Objects.requireNonNull(CoreModule.component) below. Those
        // calls throw if the core component has not been published yet.
        CoreModule.component = appComponent2;
        Intrinsics.checkNotNull(appContainer);
        // The app container is injected before the lock below, so AppInitializer and the settings
        // provider see injected members.
        appComponent2.injectMainComponents(appContainer);

        MergeStrategy mergeStrategy;
        // syncHandlers is changed and AppInitializer runs while holding the container's lock. The
        // same Merge strategy is reused for OnboardingStatusSync further down.
        synchronized (appContainer) {
            ArrayList list = appContainer.syncHandlers;
            mergeStrategy = MergeStrategy.Merge;
            list.add(new AccountSettingsMigrator(mergeStrategy));
            AppInitializer.initialize(AppContainer.current);
        }

        // Every feature component below is built on top of the core component.
        NavigationComponentBuilder navigationComponentBuilder = new NavigationComponentBuilder();
        navigationComponentBuilder.articleViewComponent = Objects.requireNonNull(CoreModule.component);
        if (navigationComponentBuilder.resourceModule == null) {
            navigationComponentBuilder.resourceModule = new ResourceModule();
        }
        NavigationModule.component = new NavigationComponentImpl(navigationComponentBuilder.resourceModule, navigationComponentBuilder.articleViewComponent);

        AppSettings appSettings = appContainer.appSettingsProvider.get();
        FeedObservable updates = appSettings.source.updates;
        SettingsCallback settingsCallback = new SettingsCallback(appSettings);
        // From here on, each emission from the settings source is passed to the callback that
        // wraps these settings.
        updates.subscribe(new SettingsListener(settingsCallback, 0));

        ReaderComponentBuilder readerComponentBuilder = new ReaderComponentBuilder();
        readerComponentBuilder.articleViewComponent = Objects.requireNonNull(CoreModule.component);
        if (readerComponentBuilder.applicationModule == null) {
            readerComponentBuilder.applicationModule = new ApplicationModule();
        }
        ReaderComponent.Holder.instance = new ReaderComponentImpl(readerComponentBuilder.applicationModule, readerComponentBuilder.articleViewComponent);

        appContainer.mediaHelper = new ContentFactory();
        appContainer.reminderManager = new ReminderManager(context);
        // The KYM link extender is installed only when the build enables it. Otherwise eventSink
        // is left as it was.
        if (appContainer.getAppConfiguration().appBuild.kymEnabled) {
            Object tokenCompanion = AppToken.Companion;
            ServiceManager tokenServiceManager = appContainer.getServiceManager();
            // Fails fast with the getter's name if the container has no service manager.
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
        // The ads repository reads the configuration and service manager at this point, so both
        // must already be injected.
        appContainer.configHelper = new AdsRepository(context, appConfiguration, adsServiceManager);
        IxnoTorScheduler.schedule(appContainer.appContext);
        EventBus.instance.ofType(AppEvent.class).subscribe(new AppEventConsumer(appContainer, 0));

        ClientConfigRepository clientConfigRepository = appContainer.getClientConfigRepository();
        // Auth providers are registered in the order of these calls. PlainAuth depends on the Play
        // services availability result being 0.
        if (PlayServicesChecker.instance.getAvailability(context) == 0) {
            clientConfigRepository.register(new PlainAuth());
        }
        // Facebook and Twitter are registered only when their app id string is non-empty. Google
        // and anonymous auth are always registered.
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
        // With no active service, no subscription state is published or loaded.
        Service service = remoteDataSource.services.getActiveService();
        if (service != null) {
            SubscriptionState subscriptionState = service.subscriptionState;
            if (subscriptionState != null) {
                // A cached state is published directly without a network call. Only a missing
                // state triggers a refresh.
                remoteDataSource.stateFor(service).update(new Resource.Data<>(subscriptionState, false));
            } else {
                remoteDataSource.refresh(service);
            }
        }

        SettingsHolder userSettings = appContainer.getUserSettings();
        boolean isNewOnboardingEnabled = appContainer.getAppConfiguration().onboardingSettings.experimentEnabled;
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // The flag is therefore readable when initOnboarding runs on the next line.
        userSettings.statePrefs.edit().putBoolean("show_onboarding_experiment_state", isNewOnboardingEnabled).apply();
        appContainer.getUserSettings().initOnboarding();

        String apiBaseUrl = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.apiBaseUrl;
        String apiKey = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.apiKey;
        // Both values must be non-empty, and they must not be null, because length() would throw.
        // For example, a base URL with an empty key leaves the API client unset and adds no
        // listeners.
        boolean hasApiSettings = (apiBaseUrl.length() > 0) && (apiKey.length() > 0);

        if (hasApiSettings) {
            // The API client is created once and shared through its holder.
            ApiClient apiClient = ApiClientHolder.instance;
            // The client is built only once per process and then reused from the holder. The
            // listeners below are still added on every run, so each bootstrap adds one more pair.
            if (apiClient == null) {
                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .addInterceptor(new HttpLoggingInterceptor()
                                .setLevel(HttpLoggingInterceptor.Level.NONE)
                        )
                        .build();
                Moshi moshi = new Moshi.Builder()
                        .add(RetryPolicy.Mode.DEFAULT)
                        .build();
                Retrofit retrofit = new Retrofit.Builder()
                        .client(httpClient)
                        .baseUrl(apiBaseUrl)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);
                apiClient = new ApiClient(apiService, moshi, apiKey);
                ApiClientHolder.instance = apiClient;
            }
            apiClient.addListener(new ProfileSyncListener());
            apiClient.addListener(new LoginListener());
        }

        ComponentAccessBuilder componentAccessBuilder = new ComponentAccessBuilder();
        componentAccessBuilder.articleViewComponent = Objects.requireNonNull(CoreModule.component);
        // Each holder below gets its own builder, but all of them share the same published core
        // component.
        ComponentAccess.ComponentSingleton.appComponent = new ComponentAccessImpl(componentAccessBuilder.articleViewComponent);

        ModuleHolder moduleHolder = new ModuleHolder();
        moduleHolder.articleViewComponent = Objects.requireNonNull(CoreModule.component);
        if (moduleHolder.issueFactory == null) {
            moduleHolder.issueFactory = new IssueFactory();
        }
        if (moduleHolder.utilityModule == null) {
            moduleHolder.utilityModule = new UtilityModule();
        }
        SingletonHolders.Holder.instance = new SingletonComponent(moduleHolder.issueFactory, moduleHolder.utilityModule, moduleHolder.articleViewComponent);

        RadioDependencies radioDependencies = new RadioDependencies();
        radioDependencies.articleViewComponent = Objects.requireNonNull(CoreModule.component);
        RadioModule radioModule = new RadioModule();
        if (radioDependencies.utilityModule == null) {
            radioDependencies.utilityModule = new UtilityModule();
        }
        if (radioDependencies.issueFactory == null) {
            radioDependencies.issueFactory = new IssueFactory();
        }
        RadioDefaults.Holder.instance = new RadioComponent(radioModule, radioDependencies.utilityModule, radioDependencies.issueFactory, radioDependencies.articleViewComponent);

        FeatureComponentBuilder featureComponentBuilder = new FeatureComponentBuilder();
        featureComponentBuilder.articleViewComponent = Objects.requireNonNull(CoreModule.component);
        FeatureComponent.Holder.instance = new FeatureComponentImpl(featureComponentBuilder.articleViewComponent);

        ComponentBox componentBox = new ComponentBox();
        componentBox.component = Objects.requireNonNull(CoreModule.component);
        SharedComponent.Holder.instance = new SharedComponentImpl(componentBox.component);

        ComponentHolder componentHolder = new ComponentHolder();
        componentHolder.articleViewComponent = Objects.requireNonNull(CoreModule.component);
        ScopeGuard scopeGuard = new ScopeGuard(false);
        if (componentHolder.coreModule == null) {
            componentHolder.coreModule = new CoreModule();
        }
        if (componentHolder.applicationModule == null) {
            componentHolder.applicationModule = new ApplicationModule();
        }
        if (componentHolder.analyticsModule == null) {
            componentHolder.analyticsModule = new AnalyticsModule();
        }
        if (componentHolder.readingModule == null) {
            componentHolder.readingModule = new ReadingModule();
        }
        // Modules left null on the holder are filled with defaults before the scoped component is
        // created.
        ComponentScope.Holder.instance = new ScopedComponent(componentHolder.coreModule, scopeGuard, componentHolder.applicationModule, componentHolder.analyticsModule, componentHolder.readingModule, componentHolder.articleViewComponent);

        AppComponentBuilder appComponentBuilder = new AppComponentBuilder();
        appComponentBuilder.articleViewComponent = Objects.requireNonNull(CoreModule.component);
        if (appComponentBuilder.applicationModule == null) {
            appComponentBuilder.applicationModule = new ApplicationModule();
        }
        if (appComponentBuilder.helperModule == null) {
            appComponentBuilder.helperModule = new HelperModule();
        }
        // The final field is assigned only after all static holders are populated.
        component = new AppComponent(appComponentBuilder.applicationModule, appComponentBuilder.helperModule, appComponentBuilder.articleViewComponent);
        // Each provider's tracker joins the app's composite tracker (cacheHelper). An empty list adds nothing.
        for (CacheProvider cacheProvider : options.cacheProviders) {
            appContainer.cacheHelper.addTracker(cacheProvider.getCache());
        }
    }

    public static final class BootstrapAccessor {
        public final Component getComponent() {
            AppBootstrap current = AppBootstrap.instance;
            return current != null ? current.component : null;
        }

        /** The same as getComponent(): the running app's component, or null before it is built. */
        public final Component get() {
            return getComponent();
        }
    }
}
