/*
 * Builds the core object graph from the modules in CoreComponentBuilder, and wraps most providers
 * in DoubleCheck.provider so each dependency is made on its first get() and reused after that.
 * injectMainComponents fills the AppContainer with some values built at once and others as
 * DoubleCheck.lazy handles. The inject methods fill fields of views, feeds and presenters. The
 * getters return the same memoized objects under several names. A few methods build a new object
 * on each call instead, and getStorageManager keeps its own store under the component's lock. The
 * interface-named methods near the end delegate to the differently named getters, so both names
 * return the same object.
 */
package app.di3;

import a.ActivityModule;

import evlenix.EventDispatcher;
import evlenix.EventDispatcherFactory;

import ah.LocalConfigSource;

import app.di.AppContainer;
import app.di.ArticleViewComponent;
import app.di.CardLayoutHelperFactory;
import app.di.ContextHolder;
import app.di.ContextModuleProvideContextFactory;
import app.di.ContextStoreFactory;
import app.di.ErrorReporterFactory;
import app.di.HashSetFactory;
import app.di.NavigationBarControllerFactory;
import app.di.PermissionHelperFactory;
import app.di.PremiumSkuValidator;
import app.di.ProviderModule;
import app.di.RemoteDataSourceFactory;
import app.di.ResourceProviderFactory;
import app.di.ServiceClientFactory;
import app.di.ServiceModule;
import app.di.SourcePair;
import app.di.WidgetInfoFactory;

import android.content.Context;

import app.purchase.PurchaseDependencyProvider;
import bh.IssuesRemoteSource;
import app.purchase.ProfileDataSource;
import remote.SubscriptionDataSource;
import bh.SubscriptionDataSourceFactory;

import c9.AppModule;
import c9.ClientModule;

import cache.ResponseCache;
import cache.ResponseCacheFactory;
import cache.SubscriptionCache;
import cache.SubscriptionCacheFactory;

import com.google.gson.Gson;
import com.evsanor.dravino.android.core.DialogNotifications;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.analytics.customprofiles.ProfileAnalytics;
import com.evsanor.dravino.android.core.analytics.customprofiles.ProviderFactory;
import com.evsanor.dravino.android.core.catalog.CatalogService;
import com.evsanor.dravino.android.deeplinking.DeepLinkHandler;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;

import app.inject.ConfigServiceFactory;
import app.inject.GsonFactory;
import app.inject.LocalConfigSourceFactory;
import app.inject.InfoFactory;

import app.auth.AuthorizationController;
import app.auth.AuthorizationManager;
import app.auth.AuthorizationManagerFactory;

import app.account.parse.AccountStatusParser;
import app.account.parse.AccountStatusParserFactory;
import app.account.parse.CcDataMapper;
import app.account.parse.CcDataMapperFactory;
import app.account.parse.IssuesMapper;
import app.account.parse.NodeParserProvider;
import app.account.parse.NodeParserProviderFactory;
import app.account.parse.RegistrationConfigParser;
import app.account.parse.RegistrationConfigParserFactory;

import app.article.views.ArticleLayoutHelper;
import app.article.views.PaywallView;

import app.reader.actions.SmartPopupWindow;

import app.retrofit.OnlineServicesRetrofit;

import app.homefeed2.BookmarksFeed;
import app.homefeed2.CategoryFeed;
import app.homefeed2.HomeFeedSource;
import app.homefeed2.IssueFeed;
import app.homefeed2.SocialProfileFeed;

import app.externalauth.AuthDialog;

import app.account.IssueRepository;
import app.account.SubscriptionRepository;
import app.account.SubscriptionRepositoryFactory;
import app.account.UserProfileRepository;
import app.account.UserProfileRepositoryFactory;

import hotspot.HotspotManager;
import hotspot.HotspotManagerFactory;

import app.banner.BannerHost;

import app.filter.CatalogFilter;

import app.catalog4.CatalogServiceFactory;
import app.catalog4.ComponentProvider;

import books.ClientConfigRepository;
import books.ClientConfigRepositoryFactory;
import books.LocalDataSource;
import books.LocalDataSourceImpl;
import books.RemoteDataSource;
import books.UserSubjectCache;

import app.provider.CollectionsCache;
import app.provider.CollectionsCacheFactory;
import app.provider.CollectionsSource;
import app.provider.CollectionsSourceFactory;
import app.provider.CommentsLoader;

import app.collection.load.PageSetCollectionLoader;
import app.collection.load.ServiceCollectionLoader;

import app.activity.LibraryServicePresenter;

import app.catalog.loader.BundleManager;
import app.catalog.loader.BundleManagerFactory;

import ph.StorageManager;
import ph.StorageManagerFactory;

import qd.CommentsLoaderFactory;

import rf.AccountRepository;
import rf.AccountRepositoryFactory;
import rf.AuthRepository;
import rf.AuthRepositoryFactory;
import rf.CatalogRepository;
import rf.CatalogRepositoryFactory;
import rf.CatalogSource;
import rf.CatalogSourceFactory;

import rh.LayoutHelperFactory;

import app.translation.ArticleTranslationController;
import app.translation.ArticleTranslationControllerFactory;
import app.translation.AutoTranslationManager;
import app.translation.AutoTranslationManagerFactory;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.SetFactory;

import navigation.NavigationBarController;
import navigation.PageController;

import app.access.AppVersionTracker;
import app.access.DatabaseHelper;
import app.access.DatabaseHelperFactory;
import app.access.DialogNotificationsFactory;
import app.access.ResourceProvider;
import app.access.CoreFactory;
import app.access.ServiceReachabilityFactory;

import app.issue2.LibraryFactory;
import app.issue2.MyLibrary;

import ads2.AdsRepository;
import ads2.AdsRepositoryFactory;

import app.initialization.metadata.WidgetInfo;

import permissions.PermissionHelper;

import app.search2.SearchDatabase;

import app.analytics3.AnalyticsTrackerFactory;
import app.analytics3.CompositeAnalyticsTracker;
import app.analytics3.CompositeAnalyticsTrackerFactory;

import app.deeplink.DeepLinkMapperFactory;

import app.config.AppConfig;
import app.config.AppConfigFactory;
import app.config.AppSettings;
import app.config.AppSettingsFactory;
import app.config.ClientInfoFactory;
import app.config.ConfigRepository;
import app.config.ConfigRepositoryFactory;
import app.config.DeviceIdentifier;
import app.config.DeviceIdentifierFactory;
import app.config.RemoteConfig;
import app.config.RemoteConfigFactory;

import app.service.ServerConfig;
import app.service.ServiceClient;

import app.crashlog.CrashlyticsReporter;
import app.crashlog.CrashlyticsReporterFactory;
import app.crashlog.ErrorReporter;

import app.catalog6.NetworkReachability;
import app.catalog6.NetworkReachabilityFactory;
import app.catalog6.TrialEligibilityClient;

/**
 * Holds one provider per dependency and builds them all in the constructor. The inject methods
 * assign fields on objects passed in, and the get and create methods return values from the same
 * providers. Some field names do not match the type they hold (coreServiceProvider holds
 * ServiceManager), so go by the declared type.
 */
public final class CoreComponentImpl implements ArticleViewComponent, AppComponent.CoreComponent {

    /**
     * applicationModule and appConfigModule are read again after construction, by provideContext
     * calls and by getDeepLinkProvider, so they must stay assigned.
     */
    public final ContextHolder applicationModule;
    /**
     * Read by configServiceFactory and again on each getDeepLinkProvider call, which pairs it with
     * the current AppConfig.
     */
    public final SourcePair appConfigModule;
    /**
     * Used once, for activityConfigServiceFactory, which feeds subscriptionRepositoryProvider.
     */
    public final ActivityModule activityModule;
    public final ServiceModule serviceModule;

    /**
     * Serves as the Context source for many of the factories built in the constructor.
     */
    public ContextModuleProvideContextFactory contextProvider;
    /**
     * Memoized, so getAppConfig, appConfiguration, getAppConfiguration and appConfig all return
     * the same AppConfig.
     */
    public Provider<AppConfig> appConfigProvider;
    public Provider<DeviceIdentifier> deviceIdentifierProvider;
    public Provider<AppSettings> appSettingsProvider;
    public Provider<DatabaseHelper> databaseHelperProvider;
    public Provider<SubscriptionCache> subscriptionCacheProvider;
    /**
     * The component's one ServiceManager: getServiceManager, getCoreServiceManager and
     * serviceManager return it, and every TrialEligibilityClient from createServiceManager wraps
     * this same instance.
     */
    public Provider<ServiceManager> coreServiceProvider;
    public Provider<Gson> gsonProvider;
    public ComponentProvider catalogModule;
    public Provider<CatalogService> catalogProvider;
    public Provider<CatalogSource> catalogSourceProvider;
    public Provider<CatalogRepository> catalogRepositoryProvider;
    public Provider<NetworkReachability> networkReachabilityProvider;
    /**
     * Shared by the page controller, hotspot manager, local data source, translation controller
     * and the second LibraryFactory, so all of them see one ServiceReachability.
     */
    public Provider<ServiceReachability> serviceReachabilityProvider;
    public Provider<ClientConfigRepository> clientConfigRepositoryProvider;
    /**
     * getBookmarkStore, navigationController and pageController return this PageController, and
     * AuthorizationController receives it. All of them get the same memoized instance.
     */
    public Provider<PageController> pageControllerProvider;
    /**
     * Its factory casts the page controller to AppNavigator on the first get, so a PageController
     * of another type fails only when the bar controller is first requested.
     */
    public Provider<NavigationBarController> navigationBarControllerProvider;
    public ProviderFactory providerFactory;
    public Provider<AuthorizationManager> authorizationManagerProvider;
    public Provider<DialogNotifications> dialogNotificationsProvider;
    public Provider<RemoteConfig> remoteConfigProvider;
    public Provider<HotspotManager> hotspotManagerProvider;
    public AnalyticsTrackerFactory analyticsTrackerFactory;
    public HashSetFactory hashSetFactory;
    /**
     * Left unwrapped; its contents reach the app only through CompositeAnalyticsTrackerFactory,
     * whose result is memoized.
     */
    public SetFactory trackersSet;
    /**
     * The one CompositeAnalyticsTracker. getRouter, getCompositeAnalyticsTracker and
     * compositeAnalyticsTracker return it, and the AppContainer stores it twice.
     */
    public Provider<CompositeAnalyticsTracker> analyticsProvider;
    public Provider<AutoTranslationManager> autoTranslationManagerProvider;
    /**
     * getAnalyticsTracker and serverConfig return this ServerConfig, and ServiceClientFactory
     * reads it when the client is first built.
     */
    public Provider<ServerConfig> serverConfigProvider;
    /**
     * Holds ph.StorageManager. getPushManager and storageManager return it, while
     * getStorageManager returns the separate resources.StorageManager kept in
     * resourceStorageManager.
     */
    public Provider<StorageManager> storageManagerProvider;
    public Provider<ResourceProvider> resourceProviderProvider;
    public Provider<PermissionHelper> permissionHelperProvider;
    /**
     * Holds app.access.ContextHolder, a different type from the app.di.ContextHolder module in
     * applicationModule; getBookmarkRepository and contextHolder return it.
     */
    public Provider<app.access.ContextHolder> contextHolderProvider;
    public Provider<SearchDatabase> searchDatabaseProvider;
    public Provider<CrashlyticsReporter> crashlyticsReporterProvider;
    public Provider<ErrorReporter> errorReporterProvider;
    /**
     * One RemoteDataSource, shared by the AppContainer, each ArticleDetailsView,
     * getIssueRepository, and the bundle manager through a method reference.
     */
    public Provider<RemoteDataSource> remoteDataSourceProvider;
    public Provider<WidgetInfo> widgetInfoProvider;
    /**
     * Its factory calls AppContainer.getExistingInstance() inside get(), so the first request for
     * the client must come after the container exists.
     */
    public Provider<ServiceClient> serviceClientProvider;
    public Provider<AdsRepository> adsRepositoryProvider;
    public ClientInfoFactory clientInfoFactory;
    public Provider<OnlineServicesRetrofit> onlineServicesRetrofitProvider;
    public Provider<LocalConfigSource> localConfigSourceProvider;
    public LocalDataSourceImpl localDataSourceFactory;
    public Provider<LocalDataSource> localDataSourceProvider;
    /**
     * One MyLibrary, used by getMyLibrary, getUserSession, myLibrary, each AuthDialog's
     * DeepLinkHandler and deepLinkMapperFactory.
     */
    public Provider<MyLibrary> myLibraryProvider;
    /**
     * cardProvider and adsProvider both supply ArticleLayoutHelper but come from different
     * factories. The feed and fragment inject methods use adsProvider, and getPaywallManager uses
     * cardProvider, so swapping them changes which helper those callers get.
     */
    public Provider<ArticleLayoutHelper> cardProvider;
    /**
     * Also given lazily to the AppContainer as sessionProvider, so the container shares the feeds'
     * helper.
     */
    public Provider<ArticleLayoutHelper> adsProvider;
    /**
     * Read directly by PaymentComponent as well as by injectArticleDetailsView, so both share one
     * BundleManager.
     */
    public Provider<BundleManager> bundleManagerProvider;
    public LibraryFactory jsonPostConnectionFactoryProvider;
    public Provider<EventDispatcher> eventDispatcherProvider;
    public Provider<ArticleTranslationController> articleTranslationControllerProvider;
    public Provider<CollectionsCache> collectionsCacheProvider;
    public Provider<CommentsLoader> commentsLoaderProvider;
    public Provider<CollectionsSource> collectionsSourceProvider;
    public ConfigServiceFactory configServiceFactory;
    public Provider<AuthRepository> authRepositoryProvider;
    public Provider<AccountRepository> accountRepositoryProvider;
    public Provider<ProfileAnalytics> profileAnalyticsProvider;
    public Provider<ProfileDataSource> profileDataSourceProvider;
    public Provider<ResponseCache> responseCacheProvider;
    public Provider<AccountStatusParser> accountStatusParserProvider;
    public Provider<RegistrationConfigParser> registrationConfigParserProvider;
    public Provider<CcDataMapper> ccDataMapperProvider;
    public Provider<UserProfileRepository> userProfileRepositoryProvider;
    public Provider<ConfigRepository> configRepositoryProvider;
    /**
     * Left unwrapped; it reaches the AppContainer only as the lazy deepLinkProvider.
     */
    public DeepLinkMapperFactory deepLinkMapperFactory;
    public Provider<SubscriptionDataSource> subscriptionDataSourceProvider;
    public ConfigServiceFactory activityConfigServiceFactory;
    public Provider<app.account.parse.SubscriptionMapper> subscriptionMapperProvider;
    /**
     * Shared by each LibraryServicePresenter and by PaymentComponent's purchase dependencies.
     */
    public Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    /**
     * Each provider is built only after every provider it receives. Arguments are read from fields
     * at the moment of the call, so moving a line above one it depends on passes null into that
     * factory. For example, coreServiceProvider needs databaseHelperProvider, deviceIdentifierProvider,
     * appConfigProvider and subscriptionCacheProvider, so it must stay after all four.
     */
    public CoreComponentImpl(
            ContextHolder applicationModule,
            ServiceModule serviceModule,
            ActivityModule activityModule,
            AppModule appModule,
            SourcePair appConfigModule,
            ClientModule clientModule,
            ProviderModule providerModule,
            PremiumSkuValidator opqPurchaseHelper) {
        // The four stored modules are assigned before any factory is built. appModule,
        // clientModule, providerModule and the last argument are used only during construction and
        // are not kept.
        this.applicationModule = applicationModule;
        this.appConfigModule = appConfigModule;
        this.activityModule = activityModule;
        this.serviceModule = serviceModule;
        // This provider is not wrapped with DoubleCheck.b. Methods that need the Context call the
        // static provideContext with applicationModule instead of going through this field.
        contextProvider = new ContextModuleProvideContextFactory(applicationModule);
        // AppConfig needs only the Context, so it is built first; many providers below read it.
        appConfigProvider = DoubleCheck.provider(new AppConfigFactory(contextProvider));
        // DeviceIdentifier also needs only the Context, and it must come before
        // appSettingsProvider, which takes it.
        deviceIdentifierProvider = DoubleCheck.provider(new DeviceIdentifierFactory(contextProvider, 0));
        // Settings need AppConfig and DeviceIdentifier, so these three lines must keep this order.
        appSettingsProvider = DoubleCheck.provider(
                new AppSettingsFactory(contextProvider, appConfigProvider, deviceIdentifierProvider));
        // The database helper takes all four earlier providers; catalogSourceProvider,
        // searchDatabaseProvider and coreServiceProvider then depend on it.
        databaseHelperProvider = DoubleCheck.provider(new DatabaseHelperFactory(
                contextProvider, appSettingsProvider, deviceIdentifierProvider, appConfigProvider));
        // InstanceHolder.INSTANCE factories take no inputs, so these lines do not depend on
        // anything built above them.
        subscriptionCacheProvider = DoubleCheck.provider(SubscriptionCacheFactory.InstanceHolder.INSTANCE);
        // From here on most factories take coreServiceProvider, so it has to stay this high in the
        // list.
        coreServiceProvider = DoubleCheck.provider(new CoreFactory(
                contextProvider, databaseHelperProvider, deviceIdentifierProvider, appConfigProvider,
                subscriptionCacheProvider));
        // The constructor's last argument is used only here and in the two local config factories
        // at 362 and 364.
        gsonProvider = DoubleCheck.provider(new GsonFactory(opqPurchaseHelper, 0));
        // catalogModule is kept unwrapped and given directly to CatalogServiceFactory. The
        // ComponentProvider at 351 is a separate object with other arguments and backs
        // searchDatabaseProvider.
        catalogModule = new ComponentProvider(contextProvider, gsonProvider, 0);
        // Takes the unwrapped catalogModule, which holds the Context and Gson providers, so
        // gsonProvider must be assigned before catalogModule.
        catalogProvider = DoubleCheck.provider(new CatalogServiceFactory(catalogModule, 0));
        catalogSourceProvider = DoubleCheck.provider(new CatalogSourceFactory(databaseHelperProvider));
        // Needs the service manager, catalog service, config and catalog source, all assigned on
        // the lines above.
        catalogRepositoryProvider = DoubleCheck.provider(new CatalogRepositoryFactory(
                coreServiceProvider, catalogProvider, appConfigProvider, catalogSourceProvider));
        networkReachabilityProvider = DoubleCheck.provider(new NetworkReachabilityFactory(appConfigProvider));
        // Wraps network reachability and the service manager; five later factories in this
        // constructor take it.
        serviceReachabilityProvider = DoubleCheck.provider(
                new ServiceReachabilityFactory(networkReachabilityProvider, coreServiceProvider));
        clientConfigRepositoryProvider = DoubleCheck.provider(
                new ClientConfigRepositoryFactory(contextProvider, coreServiceProvider));
        // Takes appModule plus six providers, the last being the client config repository, so it
        // must follow all of them.
        pageControllerProvider = DoubleCheck.provider(new PageControllerFactory(
                appModule, contextProvider, appConfigProvider, coreServiceProvider,
                catalogRepositoryProvider, serviceReachabilityProvider, clientConfigRepositoryProvider));
        // Must follow pageControllerProvider, which it takes; the 2 becomes the factory's kind
        // field.
        navigationBarControllerProvider = DoubleCheck.provider(new NavigationBarControllerFactory(
                appModule, appConfigProvider, pageControllerProvider, 2));
        // providerFactory is passed unwrapped to AuthorizationManagerFactory. The ProviderFactory
        // at 382 is a separate object built from contextProvider and wrapped for
        // profileAnalyticsProvider.
        providerFactory = new ProviderFactory(applicationModule, 2);
        authorizationManagerProvider = DoubleCheck.provider(new AuthorizationManagerFactory(
                appSettingsProvider, deviceIdentifierProvider, coreServiceProvider, providerFactory));
        dialogNotificationsProvider = DoubleCheck.provider(DialogNotificationsFactory.Holder.INSTANCE);
        remoteConfigProvider = DoubleCheck.provider(new RemoteConfigFactory(contextProvider, coreServiceProvider));
        // The hotspot manager needs six inputs, among them dialog notifications and remote config,
        // which is why those two are built just before it.
        hotspotManagerProvider = DoubleCheck.provider(new HotspotManagerFactory(
                contextProvider, serviceReachabilityProvider, appConfigProvider, appSettingsProvider,
                dialogNotificationsProvider, remoteConfigProvider));
        // The analytics trackers are built on the hotspot manager, so this whole tracker chain
        // must follow hotspotManagerProvider.
        analyticsTrackerFactory = new AnalyticsTrackerFactory(hotspotManagerProvider);
        hashSetFactory = new HashSetFactory(applicationModule, analyticsTrackerFactory);
        // Set of analytics trackers built from the single tracker provider
        SetFactory.Builder trackersBuilder = SetFactory.builder(0, 1);
        // hashSetFactory is the only entry put into the builder before the set is created at 341.
        // Any further tracker source has to be added to the builder before that line, or
        // CompositeAnalyticsTrackerFactory will not see it.
        trackersBuilder.addCollectionProvider(hashSetFactory);
        // SetFactory.builder(0, 1) reserves room for no single-element providers and one
        // collection provider, which matches the single addCollectionProvider call.
        trackersSet = trackersBuilder.build();
        analyticsProvider = DoubleCheck.provider(new CompositeAnalyticsTrackerFactory(trackersSet));
        // Translation needs the composite tracker, so it follows analyticsProvider;
        // articleTranslationControllerProvider in turn needs this provider.
        autoTranslationManagerProvider = DoubleCheck.provider(new AutoTranslationManagerFactory(
                appConfigProvider, appSettingsProvider, analyticsProvider));
        // GenericFactory is used here with the application module and context. At 383 it is used
        // with the service client and widget info providers for profileDataSourceProvider.
        serverConfigProvider = DoubleCheck.provider(new PurchaseDependencyProvider(applicationModule, contextProvider));
        // Built over the Context, device identifier and service manager; reached through
        // getPushManager and storageManager, and lazily through the AppContainer.
        storageManagerProvider = DoubleCheck.provider(
                new StorageManagerFactory(contextProvider, deviceIdentifierProvider, coreServiceProvider));
        // The three providerModule bindings each take only the Context, so their order among
        // themselves does not matter.
        resourceProviderProvider = DoubleCheck.provider(new ResourceProviderFactory(providerModule, contextProvider));
        permissionHelperProvider = DoubleCheck.provider(new PermissionHelperFactory(providerModule, contextProvider));
        contextHolderProvider = DoubleCheck.provider(new ContextStoreFactory(providerModule, contextProvider));
        searchDatabaseProvider = DoubleCheck.provider(new ComponentProvider(applicationModule, databaseHelperProvider));
        crashlyticsReporterProvider = DoubleCheck.provider(CrashlyticsReporterFactory.InstanceHolder.INSTANCE);
        // The error reporter wraps the Crashlytics reporter built on the line before.
        errorReporterProvider = DoubleCheck.provider(new ErrorReporterFactory(applicationModule, crashlyticsReporterProvider));
        remoteDataSourceProvider = DoubleCheck.provider(
                new RemoteDataSourceFactory(applicationModule, contextProvider, coreServiceProvider));
        widgetInfoProvider = DoubleCheck.provider(new WidgetInfoFactory(applicationModule));
        // Needs widgetInfoProvider and serverConfigProvider assigned first. The client also reads
        // the container's generalInfo and the push id from its settings.
        serviceClientProvider = DoubleCheck.provider(new ServiceClientFactory(
                applicationModule, contextProvider, widgetInfoProvider, serverConfigProvider));
        adsRepositoryProvider = DoubleCheck.provider(
                new AdsRepositoryFactory(contextProvider, appConfigProvider, coreServiceProvider));
        // Left unwrapped and used only as an input to the local data source.
        clientInfoFactory = new ClientInfoFactory(contextProvider);
        // The online-services Retrofit takes the last constructor argument, the Context, the
        // device identifier and Gson, so it must follow gsonProvider.
        onlineServicesRetrofitProvider = DoubleCheck.provider(new InfoFactory(
                opqPurchaseHelper, contextProvider, deviceIdentifierProvider, gsonProvider));
        // Needs the Retrofit provider from the line above, and the local data source below needs
        // this one.
        localConfigSourceProvider = DoubleCheck.provider(new LocalConfigSourceFactory(opqPurchaseHelper, onlineServicesRetrofitProvider));
        // The same LocalDataSourceImpl object is kept both unwrapped in localDataSourceFactory and
        // wrapped in localDataSourceProvider, so the two fields refer to one factory.
        localDataSourceProvider = DoubleCheck.provider(localDataSourceFactory = new LocalDataSourceImpl(
                clientInfoFactory, localConfigSourceProvider, coreServiceProvider, serviceReachabilityProvider));
        // myLibraryProvider must come before deepLinkMapperFactory, which reads it.
        myLibraryProvider = DoubleCheck.provider(new LibraryFactory(coreServiceProvider, 0));
        cardProvider = DoubleCheck.provider(new CardLayoutHelperFactory(clientModule, contextProvider));
        adsProvider = DoubleCheck.provider(new LayoutHelperFactory(clientModule, contextProvider));
        // The method reference defers remoteDataSourceProvider.get() until the bundle manager
        // asks, and then yields the one memoized RemoteDataSource.
        bundleManagerProvider = DoubleCheck.provider(new BundleManagerFactory(contextProvider, remoteDataSourceProvider::get));
        // This is a second LibraryFactory, separate from the one behind myLibraryProvider at 367, with
        // a different input and trailing 1. It is passed only to EventDispatcherFactory.
        jsonPostConnectionFactoryProvider = new LibraryFactory(serviceReachabilityProvider, 1);
        // Built from the unwrapped second LibraryFactory, so that factory must be assigned first.
        eventDispatcherProvider = DoubleCheck.provider(new EventDispatcherFactory(jsonPostConnectionFactoryProvider));
        // Needs four providers, among them autoTranslationManagerProvider, so it must come after
        // the translation manager.
        articleTranslationControllerProvider = DoubleCheck.provider(new ArticleTranslationControllerFactory(
                serviceReachabilityProvider, hotspotManagerProvider, appConfigProvider,
                autoTranslationManagerProvider));
        collectionsCacheProvider = DoubleCheck.provider(CollectionsCacheFactory.InstanceHolder.INSTANCE);
        // Comments loader over the service manager; AddCommentView and BaseCommentsThreadView
        // share the memoized loader.
        commentsLoaderProvider = DoubleCheck.provider(new CommentsLoaderFactory(coreServiceProvider, 1));
        // A different provider from collectionsCacheProvider; only PaywallView receives it.
        collectionsSourceProvider = DoubleCheck.provider(CollectionsSourceFactory.InstanceHolder.INSTANCE);
        // This ConfigServiceFactory is built from appConfigModule and appConfigProvider. The one
        // at 395 is built from activityModule and coreServiceProvider and feeds the subscription
        // repository. The two are separate objects and neither is wrapped with DoubleCheck.b.
        configServiceFactory = new ConfigServiceFactory(appConfigModule, appConfigProvider, 1);
        authRepositoryProvider = DoubleCheck.provider(AuthRepositoryFactory.InstanceHolder.INSTANCE);
        accountRepositoryProvider = DoubleCheck.provider(AccountRepositoryFactory.InstanceHolder.INSTANCE);
        profileAnalyticsProvider = DoubleCheck.provider(new ProviderFactory(contextProvider, 0));
        // This second PurchaseDependencyProvider takes the service client and device identifier
        // providers, so it must follow serviceClientProvider.
        profileDataSourceProvider = DoubleCheck.provider(new PurchaseDependencyProvider(serviceClientProvider, deviceIdentifierProvider));
        responseCacheProvider = DoubleCheck.provider(ResponseCacheFactory.InstanceHolder.INSTANCE);
        accountStatusParserProvider = DoubleCheck.provider(AccountStatusParserFactory.InstanceHolder.INSTANCE);
        registrationConfigParserProvider = DoubleCheck.provider(RegistrationConfigParserFactory.InstanceHolder.INSTANCE);
        ccDataMapperProvider = DoubleCheck.provider(CcDataMapperFactory.InstanceHolder.INSTANCE);
        // UserProfileRepositoryFactory and SubscriptionRepositoryFactory are built through
        // create() rather than a constructor. All five arguments must already be assigned.
        userProfileRepositoryProvider = DoubleCheck.provider(UserProfileRepositoryFactory.create(
                profileDataSourceProvider, responseCacheProvider, accountStatusParserProvider,
                registrationConfigParserProvider, ccDataMapperProvider));
        // Config repository over the Context, AppConfig and remote config; it is reached only
        // lazily, through the AppContainer's subscriptionProvider.
        configRepositoryProvider = DoubleCheck.provider(
                new ConfigRepositoryFactory(contextProvider, appConfigProvider, remoteConfigProvider));
        // Left unwrapped; takes the same three providers that AuthDialog's handler reads.
        deepLinkMapperFactory = new DeepLinkMapperFactory(appConfigProvider, myLibraryProvider, resourceProviderProvider);
        // Subscription data source over the service client; it feeds the subscription repository
        // below.
        subscriptionDataSourceProvider = DoubleCheck.provider(new SubscriptionDataSourceFactory(serviceClientProvider));
        activityConfigServiceFactory = new ConfigServiceFactory(activityModule, coreServiceProvider, 0);
        subscriptionMapperProvider = DoubleCheck.provider(NodeParserProviderFactory.InstanceHolder.INSTANCE);
        // subscriptionCacheProvider is the same provider object given to coreServiceProvider at
        // 308, so both dependents draw from one source.
        subscriptionRepositoryProvider = DoubleCheck.provider(SubscriptionRepositoryFactory.create(
                subscriptionDataSourceProvider, subscriptionCacheProvider, activityConfigServiceFactory,
                subscriptionMapperProvider, appConfigProvider));
    }

    @Override
    public final void injectCategoryFeed(CategoryFeed adapter) {
        // CategoryFeed, BookmarksFeed, HomeFeedSource, IssueFeed and SocialProfileFeed all take
        // their layout helper from adsProvider.
        adapter.layoutManager = adsProvider.get();
    }

    @Override
    public final void injectBookmarksFeed(BookmarksFeed adapter) {
        adapter.layoutManager = adsProvider.get();
    }

    @Override
    public final void injectAuthDialog(AuthDialog authDialog) {
        // A new DeepLinkHandler and LinkResolver are made per dialog. It takes the same three
        // inputs as deepLinkMapperFactory at 393 plus the resolver.
        authDialog.deepLinkHandler = new DeepLinkHandler(
                appConfigProvider.get(), myLibraryProvider.get(), resourceProviderProvider.get(), new CatalogFilter());
    }

    /**
     * HomeFeedSource receives the helper in pagingState rather than layoutManager.
     */
    @Override
    public final void injectHomeFeedSource(HomeFeedSource playerFragment) {
        playerFragment.pagingState = adsProvider.get();
    }

    /**
     * ServiceCollectionLoader, PageSetCollectionLoader, ArticleToolsBlock, SmartPopupWindow and
     * the AppContainer all get the same memoized collections cache.
     */
    @Override
    public final void injectServiceCollectionLoader(ServiceCollectionLoader voiceHolder) {
        voiceHolder.source = collectionsCacheProvider.get();
    }

    /**
     * AddCommentView and BaseCommentsThreadView share one CommentsLoader.
     */
    @Override
    public final void injectAddCommentView(AddCommentView view) {
        view.commentsApi = commentsLoaderProvider.get();
    }

    @Override
    public final void injectLibraryServicePresenter(LibraryServicePresenter servicePresenter) {
        // createServiceManager builds a new TrialEligibilityClient on every call, so each
        // presenter gets its own client around the ServiceManager from coreServiceProvider.
        servicePresenter.serviceController = createServiceManager();
        // Both repositories are memoized and shared with PaymentComponent and the screens'
        // AppComponent.
        servicePresenter.feedRepository = subscriptionRepositoryProvider.get();
        servicePresenter.userRepository = userProfileRepositoryProvider.get();
    }

    /**
     * Each field comes from a memoized provider, so every tools block shares the same cache,
     * config, settings and service manager.
     */
    @Override
    public final void injectArticleToolsBlock(ArticleToolsBlock articleToolsBlock2) {
        articleToolsBlock2.collectionsService = collectionsCacheProvider.get();
        articleToolsBlock2.config = appConfigProvider.get();
        articleToolsBlock2.userSettings = appSettingsProvider.get();
        articleToolsBlock2.serviceManager = coreServiceProvider.get();
    }

    /**
     * Calling this builds, with all their inputs, the database helper, the composite tracker and
     * its hotspot manager, the error reporter, the translation controller, the device identifier,
     * the collections cache, the ads repository and both data sources.
     */
    public final void injectMainComponents(AppContainer appContainer) {
        // Only the plain fields call get() here, so their values are obtained during this method.
        // The fields whose names end in Provider get DoubleCheck.a wrappers, and nothing is
        // requested from those providers at this point.
        appContainer.appContext = ContextModuleProvideContextFactory.provideContext(applicationModule);
        appContainer.userSettingsProvider = DoubleCheck.lazy(appSettingsProvider);
        // databaseHelperProvider.get() also builds the Context, AppConfig, DeviceIdentifier and
        // AppSettings it depends on.
        appContainer.databaseHelper = databaseHelperProvider.get();
        appContainer.storeProvider = DoubleCheck.lazy(myLibraryProvider);
        // appContainer.storageManagerProvider is filled from storageManagerProvider (StorageManager), not from
        // this component's analyticsProvider. That one goes to appContainer.cacheHelper below.
        appContainer.storageManagerProvider = DoubleCheck.lazy(storageManagerProvider);
        // The container's banner host comes from configServiceFactory and stays fixed after its
        // first use, whereas getDeepLinkProvider selects again on each call.
        appContainer.bannerHostProvider = DoubleCheck.lazy(configServiceFactory);
        appContainer.coreProvider = DoubleCheck.lazy(dialogNotificationsProvider);
        appContainer.appConfigProvider = DoubleCheck.lazy(appConfigProvider);
        appContainer.authProvider = DoubleCheck.lazy(authRepositoryProvider);
        appContainer.accountProvider = DoubleCheck.lazy(accountRepositoryProvider);
        appContainer.navigationControllerProvider = DoubleCheck.lazy(pageControllerProvider);
        appContainer.navigationStateProvider = DoubleCheck.lazy(navigationBarControllerProvider);
        appContainer.bookmarkProvider = DoubleCheck.lazy(catalogRepositoryProvider);
        appContainer.downloadProvider = DoubleCheck.lazy(catalogSourceProvider);
        appContainer.searchProvider = DoubleCheck.lazy(searchDatabaseProvider);
        // Building the tracker here also builds the hotspot manager, with its reachability, remote
        // config and dialog inputs.
        appContainer.cacheHelper = analyticsProvider.get();
        // The same composite tracker is the container's analytics tracker (read by the views).
        appContainer.analyticsTracker = appContainer.cacheHelper;
        appContainer.pushHelper = errorReporterProvider.get();
        appContainer.customProfilesProvider = DoubleCheck.lazy(profileAnalyticsProvider);
        appContainer.eventDispatcherProvider = DoubleCheck.lazy(eventDispatcherProvider);
        appContainer.hotspotProvider = DoubleCheck.lazy(hotspotManagerProvider);
        // sessionHelper receives the ArticleTranslationController, so the auto-translation manager
        // and reachability chain are built now.
        appContainer.sessionHelper = articleTranslationControllerProvider.get();
        // generalInfo holds the DeviceIdentifier, which ServiceClientFactory later reads back from
        // the container.
        appContainer.generalInfo = deviceIdentifierProvider.get();
        appContainer.serviceManagerProvider = DoubleCheck.lazy(coreServiceProvider);
        appContainer.serviceProvider = DoubleCheck.lazy(serviceReachabilityProvider);
        appContainer.reportsProvider = DoubleCheck.lazy(authorizationManagerProvider);
        appContainer.navigationHelper = collectionsCacheProvider.get();
        appContainer.libraryProvider = DoubleCheck.lazy(userProfileRepositoryProvider);
        appContainer.sessionProvider = DoubleCheck.lazy(adsProvider);
        appContainer.configHelper = adsRepositoryProvider.get();
        // The same RemoteDataSource that ArticleDetailsView and the bundle manager receive later.
        appContainer.remoteDataSource = remoteDataSourceProvider.get();
        appContainer.localDataSource = localDataSourceProvider.get();
        appContainer.periodicalsProvider = DoubleCheck.lazy(clientConfigRepositoryProvider);
        appContainer.purchaseProvider = DoubleCheck.lazy(remoteConfigProvider);
        appContainer.subscriptionProvider = DoubleCheck.lazy(configRepositoryProvider);
        appContainer.deepLinkProvider = DoubleCheck.lazy(deepLinkMapperFactory);
    }

    /**
     * Each call returns a new client. Only the ServiceManager inside it comes from
     * coreServiceProvider.
     */
    @Override
    public final TrialEligibilityClient createServiceManager() {
        ServiceManager serviceManager2 = coreServiceProvider.get();
        return new TrialEligibilityClient(serviceManager2);
    }

    @Override
    public final void injectIssueFeed(IssueFeed libraryFragment) {
        libraryFragment.layoutManager = adsProvider.get();
    }

    @Override
    public final void injectAppVersionTracker(AppVersionTracker appVersionTracker) {
        appVersionTracker.settings = appSettingsProvider.get();
    }

    @Override
    public final void injectArticleDetailsView(ArticleDetailsView articleDetailsView) {
        articleDetailsView.bannerHost = getDeepLinkProvider();
        articleDetailsView.bundleManager = bundleManagerProvider.get();
        // A new UserSubjectCache is made for each view, built from the application context rather
        // than from a provider.
        articleDetailsView.userSubjectCache = new UserSubjectCache(ContextModuleProvideContextFactory.provideContext(applicationModule));
        // The remote data source, event dispatcher, ads repository and translation controller are
        // the shared memoized instances; only the UserSubjectCache is new for each view.
        articleDetailsView.remoteDataSource = remoteDataSourceProvider.get();
        articleDetailsView.eventDispatcher = eventDispatcherProvider.get();
        articleDetailsView.adsRepository = adsRepositoryProvider.get();
        articleDetailsView.translationController = articleTranslationControllerProvider.get();
    }

    @Override
    public final void injectNewsFeed(AuthorizationController newsFeed) {
        // All five fields come from memoized providers, so the controller shares these objects
        // with every other consumer of this component.
        newsFeed.deviceApi = authorizationManagerProvider.get();
        newsFeed.serviceManager = coreServiceProvider.get();
        newsFeed.sessionHandler = deviceIdentifierProvider.get();
        newsFeed.settings = appSettingsProvider.get();
        newsFeed.navigator = pageControllerProvider.get();
    }

    @Override
    public final void injectBaseCommentsThreadView(BaseCommentsThreadView baseCommentsThreadView) {
        baseCommentsThreadView.commentsService = commentsLoaderProvider.get();
    }

    @Override
    public final void injectPageSetCollectionLoader(PageSetCollectionLoader readingHandler) {
        readingHandler.source = collectionsCacheProvider.get();
    }

    @Override
    public final void injectPaywallView(PaywallView paywallView) {
        // PaywallView is the only target of collectionsSourceProvider.
        paywallView.collectionsSource = collectionsSourceProvider.get();
    }

    @Override
    public final void injectSocialProfileFeed(SocialProfileFeed searchFragment) {
        searchFragment.layoutManager = adsProvider.get();
    }

    @Override
    public final void injectSmartPopupWindow(SmartPopupWindow settingsFragment) {
        settingsFragment.settingsHelper = collectionsCacheProvider.get();
        settingsFragment.config = appConfigProvider.get();
    }

    @Override
    public final IssueRepository createAdConfig() {
        // The three shared inputs are read before the new objects are assembled;
        // serviceClientProvider.get() needs the AppContainer to exist when the client is first
        // built.
        AppConfig selectContainer = appConfigProvider.get();
        Context appContext = ContextModuleProvideContextFactory.provideContext(applicationModule);
        DeviceIdentifier generalHeaderInterceptor = deviceIdentifierProvider.get();
        ServiceClient requestHelper = serviceClientProvider.get();
        // A new IssuesRemoteSource, IssuesMapper and error helper are made on every call, so each
        // IssueRepository returned here is a separate object. Only the AppConfig, DeviceIdentifier
        // and ServiceClient come from providers.
        IssuesRemoteSource promotionalRemoteDataSource = new IssuesRemoteSource(selectContainer, requestHelper, generalHeaderInterceptor, appContext);
        IssuesMapper registrationModule = new IssuesMapper();
        androidx.car.app.utils.h_2 errorHandlerHelper = new androidx.car.app.utils.h_2();
        return new IssueRepository(promotionalRemoteDataSource, registrationModule, errorHandlerHelper);
    }

    @Override
    public final Context getContext() {
        // Goes through the static provideContext with applicationModule, so context() and
        // getStorageManager obtain the Context without using contextProvider.
        return ContextModuleProvideContextFactory.provideContext(applicationModule);
    }

    @Override
    public final WidgetInfo getInstanceOfWiAdapter() {
        return widgetInfoProvider.get();
    }

    @Override
    public final AppSettings getSettingsRepository() {
        // The same AppSettings as getAppSettings and appSettings.
        return appSettingsProvider.get();
    }

    @Override
    public final DeviceIdentifier getGeneralInfo() {
        // The same DeviceIdentifier as getDeviceIdentifier and the AppContainer's generalInfo.
        return deviceIdentifierProvider.get();
    }

    @Override
    public final StorageManager getPushManager() {
        // Returns ph.StorageManager, not the resources.StorageManager that getStorageManager
        // returns.
        return storageManagerProvider.get();
    }

    @Override
    public final RemoteDataSource getIssueRepository() {
        // Returns the shared RemoteDataSource that is also stored in the AppContainer.
        return remoteDataSourceProvider.get();
    }

    @Override
    public final CatalogRepository getCatalogRepository() {
        return catalogRepositoryProvider.get();
    }

    @Override
    public final AutoTranslationManager getSharingManager() {
        return autoTranslationManagerProvider.get();
    }

    @Override
    public final DatabaseHelper getServiceManagerInstance() {
        // Returns the DatabaseHelper; databaseHelper() delegates here.
        return databaseHelperProvider.get();
    }

    @Override
    public final ServiceClient getServiceClient() {
        return serviceClientProvider.get();
    }

    @Override
    public final ServiceManager getCoreServiceManager() {
        // The same ServiceManager as getServiceManager and serviceManager.
        return coreServiceProvider.get();
    }

    @Override
    public final PermissionHelper getUserDataStore() {
        // Returns the memoized PermissionHelper; permissionHelper() delegates here.
        return permissionHelperProvider.get();
    }

    @Override
    public final AuthorizationManager getCustomProfilesRepository() {
        // The one AuthorizationManager, also injected into AuthorizationController and given
        // lazily to the AppContainer.
        return authorizationManagerProvider.get();
    }

    @Override
    public final ResourceProvider getArticleRepository() {
        // The same ResourceProvider as getResourceProvider and resourceProvider.
        return resourceProviderProvider.get();
    }

    @Override
    public final MyLibrary getUserSession() {
        // The same MyLibrary as getMyLibrary and myLibrary.
        return myLibraryProvider.get();
    }

    @Override
    public final ServerConfig getAnalyticsTracker() {
        // Returns the ServerConfig; serverConfig() delegates here.
        return serverConfigProvider.get();
    }

    @Override
    public final CompositeAnalyticsTracker getRouter() {
        // The same composite tracker as getCompositeAnalyticsTracker.
        return analyticsProvider.get();
    }

    @Override
    public final AdsRepository getNetworkClient() {
        // The shared AdsRepository; adsRepository() delegates here, and the AppContainer and
        // article views receive the same object.
        return adsRepositoryProvider.get();
    }

    @Override
    public final BannerHost getDeepLinkProvider() {
        // This is not held in a field. ConfigServiceFactory.selectModule runs on every call with
        // the current AppConfig from appConfigProvider, and injectArticleDetailsView goes through
        // this path.
        return ConfigServiceFactory.selectModule(appConfigModule, appConfigProvider.get());
    }

    @Override
    public final PageController getBookmarkStore() {
        // The shared PageController; pageController() delegates here.
        return pageControllerProvider.get();
    }

    @Override
    public final ArticleLayoutHelper getPaywallManager() {
        return cardProvider.get();
    }

    @Override
    public final ClientConfigRepository getSearchManager() {
        // clientConfigRepository() delegates here; the page controller is built on this same
        // repository.
        return clientConfigRepositoryProvider.get();
    }

    @Override
    public final AppConfig getAppConfiguration() {
        // The same memoized AppConfig as getAppConfig.
        return appConfigProvider.get();
    }

    @Override
    public final app.access.ContextHolder getBookmarkRepository() {
        return contextHolderProvider.get();
    }

    @Override
    public final HotspotManager getTopicsRepository() {
        // The HotspotManager that each hotspotController() call wraps.
        return hotspotManagerProvider.get();
    }

    /** The startup resource bundle store, made on first request and kept. */
    public resources.StorageManager resourceStorageManager;

    @Override
    public final AppConfig getAppConfig() {
        return appConfigProvider.get();
    }

    @Override
    public final AppConfig appConfiguration() {
        // The same AppConfig as getAppConfig.
        return appConfigProvider.get();
    }

    @Override
    public final AppSettings getAppSettings() {
        return appSettingsProvider.get();
    }

    @Override
    public final DeviceIdentifier getDeviceIdentifier() {
        return deviceIdentifierProvider.get();
    }

    @Override
    public final ServiceManager getServiceManager() {
        return coreServiceProvider.get();
    }

    /**
     * synchronized makes the null check and the assignment one step, so concurrent first calls
     * create only one store. Its Context comes from getContext and its ServiceManager from
     * coreServiceProvider.
     */
    @Override
    public final synchronized resources.StorageManager getStorageManager() {
        if (resourceStorageManager == null) {
            resourceStorageManager = new resources.StorageManager(getContext(), coreServiceProvider.get());
        }
        return resourceStorageManager;
    }

    @Override
    public final MyLibrary getMyLibrary() {
        return myLibraryProvider.get();
    }

    @Override
    public final ResourceProvider getResourceProvider() {
        return resourceProviderProvider.get();
    }

    @Override
    public final CompositeAnalyticsTracker getCompositeAnalyticsTracker() {
        return analyticsProvider.get();
    }

    @Override
    public final UserProfileRepository getUserProfileRepository() {
        // The same repository that AppComponent exposes through its userProfileRepositoryProvider.
        return userProfileRepositoryProvider.get();
    }

    @Override
    public final PageController navigationController() {
        return pageControllerProvider.get();
    }

    // The AppComponent getters under their interface names (ApplicationComponent and the other
    // components call these); each returns what the getter of the core component's own name does.

    @Override
    public final Context context() {
        return getContext();
    }

    @Override
    public final AppConfig appConfig() {
        return getAppConfig();
    }

    @Override
    public final AppSettings appSettings() {
        return getAppSettings();
    }

    @Override
    public final DeviceIdentifier deviceIdentifier() {
        return getDeviceIdentifier();
    }

    @Override
    public final ServiceManager serviceManager() {
        return getServiceManager();
    }

    @Override
    public final StorageManager storageManager() {
        // Returns the ph.StorageManager from getPushManager, not the store kept by
        // getStorageManager.
        return getPushManager();
    }

    @Override
    public final PermissionHelper permissionHelper() {
        return getUserDataStore();
    }

    @Override
    public final TrialEligibilityClient trialEligibilityClient() {
        return createServiceManager();
    }

    @Override
    public final AuthorizationManager authorizationManager() {
        return getCustomProfilesRepository();
    }

    @Override
    public final ResourceProvider resourceProvider() {
        return getResourceProvider();
    }

    @Override
    public final IssueRepository issueRepository() {
        // Returns a new IssueRepository on each call, because createAdConfig builds one every
        // time.
        return createAdConfig();
    }

    @Override
    public final MyLibrary myLibrary() {
        return getMyLibrary();
    }

    @Override
    public final CompositeAnalyticsTracker compositeAnalyticsTracker() {
        return getCompositeAnalyticsTracker();
    }

    @Override
    public final DatabaseHelper databaseHelper() {
        return getServiceManagerInstance();
    }

    @Override
    public final ClientConfigRepository clientConfigRepository() {
        return getSearchManager();
    }

    @Override
    public final AutoTranslationManager autoTranslationManager() {
        return getSharingManager();
    }

    @Override
    public final BannerHost bannerHost() {
        // Selects again on each call, since getDeepLinkProvider keeps nothing.
        return getDeepLinkProvider();
    }

    @Override
    public final AdsRepository adsRepository() {
        return getNetworkClient();
    }

    @Override
    public final PageController pageController() {
        return getBookmarkStore();
    }

    @Override
    public final ArticleLayoutHelper articleLayoutHelper() {
        // Returns the helper from cardProvider, not the adsProvider helper that the feeds receive.
        return getPaywallManager();
    }

    @Override
    public final ServiceClient serviceClient() {
        return getServiceClient();
    }

    @Override
    public final ServerConfig serverConfig() {
        return getAnalyticsTracker();
    }

    @Override
    public final CatalogRepository catalogRepository() {
        return getCatalogRepository();
    }

    /** The hotspot controller over the component's one HotspotManager; a new one per call. */
    @Override
    public final hotspot.HotspotController hotspotController() {
        return new hotspot.HotspotController(hotspotManagerProvider.get());
    }

    @Override
    public final app.access.ContextHolder contextHolder() {
        return getBookmarkRepository();
    }

    /** The device's Wi-Fi state; it carries no data, so a new one per call. */
    @Override
    public final wifi.WifiState wifiState() {
        return new wifi.WifiState();
    }

    /** A new book store per call, like HelperModule's provider. */
    @Override
    public final books.BookStore booksStore() {
        return new books.BookStore();
    }
}
