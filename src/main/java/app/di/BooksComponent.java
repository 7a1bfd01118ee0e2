/*
 * Builds the object graph for the books, library, publications, entitlement and home screens from
 * one AppComponent and five module objects. The constructor creates every binding in dependency
 * order, and each factory receives providers that were assigned on earlier lines. Selected
 * bindings are wrapped in DoubleCheck so they are built once per component. Sixteen view model
 * factories are gathered into a class-keyed map, which is exposed through a cached
 * ViewModelFactory provider. Nested adapter classes turn AppComponent accessors into Provider
 * objects, and createSession builds an OpenBookHelper over the cached books repository.
 */
package app.di;

import com.braze.Braze;
import com.google.gson.Gson;

import java.util.Objects;

import about.AboutViewModel;
import about.AboutViewModelFactory;
import banner.BrazeBannerMapperFactory;
import billing.BillingDataSource;
import billing.BillingDataSourceFactory;
import app.books.remote.BookApiBundle;
import app.books.remote.BookApiProvider;
import app.books.remote.BookRemoteDataSource;
import app.books.remote.BookServiceContext;
import app.books.remote.LicenseDataSource;
import books.BooksRepository;
import app.books.open.OpenBookHelper;
import bookshelf.BookshelfViewModel;
import bookshelf.BookshelfViewModelFactory;
import books.viewmodel.BookViewModel;
import cache.EntitlementCache;
import cache.EntitlementCacheFactory;
import cards.BrazeBannerSource;
import cards.BrazeCardsApi;
import cards.BrazeCardsRepository;
import app.catalog2.BrazeCardsStore;
import app.repository.BooksDbAdapter;
import api.dalravan.DalraVanApi;
import com.evsanor.dravino.android.core.ConnectionStatus;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.analytics.customprofiles.CustomProfilesTrackerFactory;
import com.evsanor.dravino.android.deeplinking.DeepLinkHandler;
import com.evsanor.dravino.android.ui.HomeViewModel;
import common.IndexedFactory;
import common.IndexedPairFactory;
import app.catalog6.NetworkReachability;
import app.catalog6.NetworkReachabilityFactory;
import app.deeplink.DeepLinkMapperFactory;
import app.catalog.loader.BundleManager;
import app.catalog.loader.BundleManagerFactory;
import entitlements.EntitlementRepository;
import entitlements.EntitlementRepositoryFactory;
import books.viewmodel.BookViewModelFactory;
import home.HomeViewModelFactory;
import hotspot.HotspotStatusFactory;
import app.publications3.HubViewModelFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.MapProviderFactory;
import data.remote.IssueSource;
import app.library2.MyLibraryViewModel;
import library.MyLibraryViewModelFactory;
import network.CoBrandingApiFactory;
import network.OnlineServicesFactory;
import network.SharedFactory;
import app.notifications.NotificationPermissionPolicy;
import notifications.NotificationPermissionPolicyFactory;
import onboarding.OnboardingViewModel;
import onboarding.OnboardingViewModelFactory;
import parsing.NodeParser;
import parsing.NodeParserFactory;
import preferences.PreferencesViewModel;
import preferences.PreferencesViewModelFactory;
import app.premium.PremiumConfirmationViewModel;
import app.publications3.BookSearchViewModel;
import app.catalog2.PublicationsSearchViewModel;
import app.catalog2.SearchRepository;
import app.publications3.CatalogViewModelFactory;
import app.publications3.PublicationViewModel;
import app.publications3.BookSearchViewModelFactory;
import app.publications3.PublicationsHubViewModel;
import publications.PublicationsViewModelFactory;
import app.search.SearchViewModel;
import app.search.SearchViewModelFactory;
import app.publications3.ServiceAwareViewModel;
import app.library.BooksInteractorFactory;
import app.retrofit.OnlineServicesRetrofit;
import mirovik.MirovikRepository;
import services.ConnectionStatusFactory;
import app.access.ServiceReachabilityFactory;
import settings.ServiceAwareViewModelFactory;
import app.state2.StateViewModel;
import state.StateViewModelFactory;
import app.subscription2.SubscriptionViewModel;
import app.subscription2.SubscriptionViewModelFactory;
import dalravan.ServiceUrlResolver;
import dalravan.ServiceUrlResolverFactory;

/**
 * The shown code assigns each field once, in the constructor, and nothing is built lazily outside
 * the Provider wrappers. The fields are public and not final, so a reassignment from outside would
 * not reach consumers that already received the old reference.
 */
public final class BooksComponent implements ComponentScope {
    /**
     * This is the only final field. Every adapter created in the constructor receives this same
     * reference, so all component-backed bindings read from one parent.
     */
    public final AppComponent appComponent;
    public ContextBoundProvider contextBoundProvider;
    public PreferencesViewModelFactory preferencesViewModelFactory;
    public ConfigProvider configProvider;
    public SubscriptionViewModelFactory subscriptionViewModelFactory;
    public ContextProvider contextProvider;
    public SettingsProvider settingsProvider;
    public PremiumConfirmationViewModelFactory premiumConfirmationViewModelFactory;
    public CoreProvider coreProvider;
    public MyLibraryViewModelFactory myLibraryViewModelFactory;
    /**
     * A Provider field assigned from DoubleCheck.provider caches its value: the first get() builds
     * it, and later calls return that same instance for the life of this component.
     */
    public Provider<BookRemoteDataSource> bookRemoteDataSourceProvider;
    public ConfigStoreProvider configStoreProvider;
    public ServiceRegistryProvider serviceRegistryProvider;
    public CatalogDataProviderFactory catalogDataProviderFactory;
    public Provider<BookApiBundle> bookApiBundleProvider;
    public Provider<BookServiceContext> bookServiceContextProvider;
    public Provider<LicenseDataSource> licenseDataSourceProvider;
    public Provider<Gson> gsonProvider;
    public Provider<BookApiProvider> bookApiProviderProvider;
    public Provider<BooksRepository> booksRepositoryProvider;
    /**
     * The CombinedFactory class is also used at brazeProvider with different arguments. That
     * second instance is separate from this field and is not shared with it.
     */
    public CombinedFactory combinedFactory;
    public IndexedFactory indexedFactory;
    /**
     * This field holds a BooksInteractorFactory over booksRepositoryProvider, and
     * MyLibraryViewModelFactory is its only consumer.
     */
    public BooksInteractorFactory bookProgressFactory;
    public UserSessionProvider userSessionProvider;
    public IndexedPairFactory indexedPairFactory;
    public BookViewModelFactory bookViewModelFactory;
    public AuthProvider authProvider;
    public Provider<NetworkReachability> networkReachabilityProvider;
    public Provider<ServiceReachability> serviceReachabilityProvider;
    public Provider<OnlineServicesRetrofit> onlineServicesRetrofitProvider;
    public Provider<DalraVanApi> dalraVanApiProvider;
    public ServiceUrlResolverFactory serviceUrlResolverFactory;
    public TrackerProvider trackerProvider;
    public Provider<IssueSource> issueSourceProvider;
    /**
     * Five view model factories share this one instance: book, bookshelf, publications, book
     * search and home.
     */
    public CustomProfilesTrackerFactory customProfilesTrackerFactory;
    public BookshelfViewModelFactory bookshelfViewModelFactory;
    public PermissionHelperProvider permissionHelperProvider;
    public Provider<Braze> brazeProvider;
    public Provider<BrazeCardsStore> brazeCardsStoreProvider;
    public DeepLinkMapperFactory deepLinkMapperFactory;
    public NotificationPermissionPolicyFactory notificationPermissionPolicyFactory;
    public HotspotManagerFactory hotspotManagerFactory;
    public NetworkMonitorProvider networkMonitorProvider;
    public HotspotStatusFactory hotspotStatusFactory;
    public Provider<MirovikRepository> mirovikRepositoryProvider;
    public PublicationsViewModelFactory publicationsViewModelFactory;
    public BrazeCardsApiFactory brazeCardsApiFactory;
    public BrazeCardsRepositoryFactory brazeCardsRepositoryFactory;
    /**
     * This field holds a HubViewModelFactory, which is registered in the map under
     * app.publications3.SearchViewModel.
     */
    public HubViewModelFactory catalogViewModelFactory;
    public BrazeBannerSourceFactory brazeBannerSourceFactory;
    public StateViewModelFactory stateViewModelFactory;
    public ServiceAwareViewModelFactory serviceAwareViewModelFactory;
    public BookStorageProvider bookStorageProvider;
    public Provider<BundleManager> bundleManagerProvider;
    /**
     * This field holds a CatalogViewModelFactory, which is registered in the map under
     * PublicationViewModel.
     */
    public CatalogViewModelFactory publicationViewModelFactory;
    public BookSearchViewModelFactory bookSearchViewModelFactory;
    public StoreClientProvider storeClientProvider;
    public Provider<BillingDataSource> billingDataSourceProvider;
    public Provider<EntitlementCache> entitlementCacheProvider;
    public Provider<NodeParser> nodeParserProvider;
    public Provider<EntitlementRepository> entitlementRepositoryProvider;
    public EntitlementConfigProvider entitlementConfigProvider;
    public RepositoryProvider repositoryProvider;
    public HomeViewModelFactory homeViewModelFactory;
    /**
     * This is the class-keyed map of view model factories. viewModelFactoryProvider is its only
     * reader in this class.
     */
    public MapProviderFactory viewModelFactories;
    public Provider<ViewModelFactory> viewModelFactoryProvider;
    public Provider<ConnectionStatus> connectionStatusProvider;

    /**
     * The unchecked suppression covers the raw double casts below, each of which re-types a
     * factory to the Provider element type its consumer expects. Generics are erased, so a
     * wrong type is not caught here; it surfaces as a ClassCastException only when the consumer
     * first uses the value.
     */
    @SuppressWarnings("unchecked")
    public BooksComponent(Issue networkModule, ScopeGuard booksModule, Page hotspotModule, ArticleQueue brazeModule, BaseViewHolder servicesModule, AppComponent appComponent) {
        // Assigned first because every adapter constructed below captures it. The five module
        // arguments are never stored; they are only handed to factories. networkModule feeds Gson,
        // Retrofit and the DalraVan API. booksModule feeds the seven books-data factories.
        // hotspotModule feeds only HotspotManagerFactory. brazeModule feeds the three card and
        // banner factories. servicesModule feeds the issue source and brazeProvider.
        this.appComponent = appComponent;
        // Order matters throughout the constructor, because a field passed to a constructor is
        // read at that moment. A consumer placed above the line that assigns its dependency would
        // be handed null rather than the adapter.
        this.contextBoundProvider = new ContextBoundProvider(appComponent);
        this.preferencesViewModelFactory = new PreferencesViewModelFactory(this.contextBoundProvider, 0);
        this.configProvider = new ConfigProvider(appComponent);
        this.subscriptionViewModelFactory = new SubscriptionViewModelFactory(this.configProvider);
        this.contextProvider = new ContextProvider(appComponent);
        this.settingsProvider = new SettingsProvider(appComponent);
        // This factory takes contextProvider, which reads deviceIdentifier(), and
        // settingsProvider, which reads appConfig(). It does not take contextBoundProvider.
        this.premiumConfirmationViewModelFactory = new PremiumConfirmationViewModelFactory(this.contextProvider, this.settingsProvider);
        this.coreProvider = new CoreProvider(appComponent);
        // Bindings wrapped in DoubleCheck.provider are stored once in a Provider field, and that
        // same wrapper object is passed to every consumer below, so all consumers read through one
        // provider rather than each getting its own.
        this.bookRemoteDataSourceProvider = DoubleCheck.provider(new BookRemoteDataSourceFactory(booksModule, this.coreProvider));
        this.configStoreProvider = new ConfigStoreProvider(appComponent);
        this.serviceRegistryProvider = new ServiceRegistryProvider(appComponent);
        this.catalogDataProviderFactory = new CatalogDataProviderFactory(booksModule, this.serviceRegistryProvider);
        // The fourth argument reaches component.databaseHelper() indirectly, through
        // catalogDataProviderFactory and serviceRegistryProvider. That is the only path by which
        // databaseHelper feeds this graph.
        this.bookApiBundleProvider = DoubleCheck.provider(new BookApiBundleFactory(booksModule, this.settingsProvider, this.configStoreProvider,
                (Provider<BooksDbAdapter>) (Provider) this.catalogDataProviderFactory));
        this.bookServiceContextProvider = DoubleCheck.provider(new BookServiceContextFactory(booksModule, this.coreProvider, this.contextProvider));
        this.licenseDataSourceProvider = DoubleCheck.provider(new LicenseDataSourceFactory(booksModule, this.coreProvider));
        // One Gson per component is shared by exactly two consumers, BookApiProviderFactory and
        // OnlineServicesFactory.
        this.gsonProvider = DoubleCheck.provider(new SharedFactory(networkModule, 0));
        this.bookApiProviderProvider = DoubleCheck.provider(new BookApiProviderFactory(booksModule, this.coreProvider, this.gsonProvider, 0));
        // This is the central binding, and all five of its inputs are cached providers. The
        // repository and its source set are therefore built once. Its readers are combinedFactory,
        // indexedFactory, bookProgressFactory and indexedPairFactory; the library, book,
        // bookshelf, publications, hub and book-search view model factories; and createSession.
        this.booksRepositoryProvider = DoubleCheck.provider(new BooksRepositoryFactory(booksModule, this.bookRemoteDataSourceProvider,
                this.bookApiBundleProvider, this.bookServiceContextProvider, this.licenseDataSourceProvider, this.bookApiProviderProvider));
        // This factory pairs the books repository with coreProvider, which reads serviceManager().
        // The library, book and bookshelf view model factories all receive it.
        this.combinedFactory = new CombinedFactory(this.booksRepositoryProvider, this.coreProvider);
        this.indexedFactory = new IndexedFactory(this.booksRepositoryProvider, 2);
        this.bookProgressFactory = new BooksInteractorFactory(this.booksRepositoryProvider);
        this.userSessionProvider = new UserSessionProvider(appComponent);
        // userSessionProvider reads component.myLibrary(). The same adapter also goes to
        // MyLibraryViewModelFactory and DeepLinkMapperFactory.
        this.indexedPairFactory = new IndexedPairFactory(this.booksRepositoryProvider, this.userSessionProvider, 1);
        this.myLibraryViewModelFactory = new MyLibraryViewModelFactory(this.combinedFactory, this.booksRepositoryProvider, this.indexedFactory,
                this.bookProgressFactory, this.indexedPairFactory, this.userSessionProvider, 1);
        this.authProvider = new AuthProvider(appComponent);
        // Both reachability bindings are cached, and the service one is built on top of the
        // network one. serviceReachabilityProvider then serves serviceUrlResolverFactory and
        // homeViewModelFactory.
        this.networkReachabilityProvider = DoubleCheck.provider(new NetworkReachabilityFactory(this.settingsProvider));
        this.serviceReachabilityProvider = DoubleCheck.provider(new ServiceReachabilityFactory(this.networkReachabilityProvider, this.coreProvider));
        // The Retrofit provider takes both contextBoundProvider, which reads component.context(),
        // and contextProvider, which reads component.deviceIdentifier(). They call different component
        // methods and are not interchangeable.
        this.onlineServicesRetrofitProvider = DoubleCheck.provider(new OnlineServicesFactory(networkModule, this.contextBoundProvider,
                this.contextProvider, this.gsonProvider));
        // The API object is built from the cached Retrofit provider and is itself cached, so one
        // DalraVanApi comes from one Retrofit instance per component.
        this.dalraVanApiProvider = DoubleCheck.provider(new CoBrandingApiFactory(networkModule, this.onlineServicesRetrofitProvider));
        // This factory is not cached. It combines serviceManager(), the cached service
        // reachability and the DalraVan API, and its only consumer is IssueSourceFactory.
        this.serviceUrlResolverFactory = new ServiceUrlResolverFactory(this.coreProvider, this.serviceReachabilityProvider, this.dalraVanApiProvider);
        this.trackerProvider = new TrackerProvider(appComponent);
        // The issue source is cached, and it is the only input to customProfilesTrackerFactory.
        // The five view model factories that use that tracker factory therefore read through one
        // IssueSource.
        this.issueSourceProvider = DoubleCheck.provider(new IssueSourceFactory(servicesModule,
                (Provider<ServiceUrlResolver>) (Provider) this.serviceUrlResolverFactory, this.trackerProvider));
        this.customProfilesTrackerFactory = new CustomProfilesTrackerFactory(this.issueSourceProvider, 1);
        this.bookViewModelFactory = new BookViewModelFactory(this.booksRepositoryProvider, this.combinedFactory, this.trackerProvider,
                this.customProfilesTrackerFactory);
        this.bookshelfViewModelFactory = new BookshelfViewModelFactory(this.booksRepositoryProvider, this.combinedFactory, this.authProvider,
                this.customProfilesTrackerFactory);
        this.permissionHelperProvider = new PermissionHelperProvider(appComponent);
        // This binding is built by a CombinedFactory from servicesModule and contextBoundProvider,
        // which reads context(). It is cached, and its only consumer is the cards store below.
        this.brazeProvider = DoubleCheck.provider(new CombinedFactory(servicesModule, this.contextBoundProvider));
        // The store combines the cached brazeProvider with the static BrazeBannerMapperFactory
        // instance. PublicationsViewModelFactory is its only reader.
        this.brazeCardsStoreProvider = DoubleCheck.provider(new IndexedPairFactory(this.brazeProvider,
                BrazeBannerMapperFactory.InstanceHolder.INSTANCE, 2));
        this.deepLinkMapperFactory = new DeepLinkMapperFactory(this.settingsProvider, this.userSessionProvider, this.configProvider);
        this.notificationPermissionPolicyFactory = new NotificationPermissionPolicyFactory(this.configStoreProvider, this.permissionHelperProvider,
                this.settingsProvider);
        // The hotspot manager factory is not cached. hotspotStatusFactory and homeViewModelFactory
        // each receive this same factory object.
        this.hotspotManagerFactory = new HotspotManagerFactory(hotspotModule, this.contextBoundProvider);
        this.networkMonitorProvider = new NetworkMonitorProvider(appComponent);
        // The TrialEligibilityClientProvider is created inline and kept in no field, so
        // trialEligibilityClient() reaches the graph only through hotspotStatusFactory.
        this.hotspotStatusFactory = new HotspotStatusFactory(this.hotspotManagerFactory, new TrialEligibilityClientProvider(appComponent));
        // The constructor reference serves as the Provider's get(). DoubleCheck turns it into one
        // MirovikRepository per component, created on the first get() with no dependencies.
        this.mirovikRepositoryProvider = DoubleCheck.provider((Provider<MirovikRepository>) MirovikRepository::new);
        // The ten inputs are positional. deepLinkMapperFactory and
        // notificationPermissionPolicyFactory are uncached factories, so caching of what they
        // produce is not handled here.
        this.publicationsViewModelFactory = new PublicationsViewModelFactory(this.settingsProvider, this.booksRepositoryProvider, this.configProvider,
                this.permissionHelperProvider, this.brazeCardsStoreProvider,
                (Provider<DeepLinkHandler>) (Provider) this.deepLinkMapperFactory,
                (Provider<NotificationPermissionPolicy>) (Provider) this.notificationPermissionPolicyFactory,
                this.hotspotStatusFactory, this.mirovikRepositoryProvider, this.customProfilesTrackerFactory);
        // None of the three brazeModule factories is cached. The cards API factory feeds the cards
        // repository factory, which in turn reaches HubViewModelFactory as a SearchRepository
        // provider.
        this.brazeCardsApiFactory = new BrazeCardsApiFactory(brazeModule);
        this.brazeCardsRepositoryFactory = new BrazeCardsRepositoryFactory(brazeModule, (Provider<BrazeCardsApi>) (Provider) this.brazeCardsApiFactory);
        this.catalogViewModelFactory = new HubViewModelFactory((Provider<SearchRepository>) (Provider) this.brazeCardsRepositoryFactory,
                this.booksRepositoryProvider, this.settingsProvider, this.configProvider);
        this.brazeBannerSourceFactory = new BrazeBannerSourceFactory(brazeModule);
        this.stateViewModelFactory = new StateViewModelFactory((Provider<BrazeBannerSource>) (Provider) this.brazeBannerSourceFactory,
                this.settingsProvider);
        // This factory depends only on configProvider, which reads resourceProvider().
        this.serviceAwareViewModelFactory = new ServiceAwareViewModelFactory(this.configProvider, 1);
        this.bookStorageProvider = new BookStorageProvider(appComponent);
        // The bundle manager is cached. It combines context() with page(), which it reads through
        // bookStorageProvider, and CatalogViewModelFactory is its only consumer.
        this.bundleManagerProvider = DoubleCheck.provider(new BundleManagerFactory(this.contextBoundProvider, this.bookStorageProvider));
        this.publicationViewModelFactory = new CatalogViewModelFactory(this.bundleManagerProvider, this.configProvider, this.settingsProvider,
                this.coreProvider);
        this.bookSearchViewModelFactory = new BookSearchViewModelFactory(this.booksRepositoryProvider, this.configProvider,
                this.customProfilesTrackerFactory, this.settingsProvider);
        this.storeClientProvider = new StoreClientProvider(appComponent);
        // The billing source, the cache and the parser are all cached. The entitlement repository
        // therefore reads one billing source and one cache per component, even though the cache
        // and parser factories are static shared instances.
        this.billingDataSourceProvider = DoubleCheck.provider(new BillingDataSourceFactory(this.storeClientProvider));
        this.entitlementCacheProvider = DoubleCheck.provider(EntitlementCacheFactory.InstanceHolder.INSTANCE);
        this.nodeParserProvider = DoubleCheck.provider(NodeParserFactory.InstanceHolder.INSTANCE);
        // The factory is obtained through the static create method rather than a constructor, and
        // HomeViewModelFactory is the only consumer of the result.
        this.entitlementRepositoryProvider = DoubleCheck.provider(EntitlementRepositoryFactory.create(this.billingDataSourceProvider,
                this.entitlementCacheProvider, this.networkMonitorProvider, this.nodeParserProvider, this.settingsProvider));
        this.entitlementConfigProvider = new EntitlementConfigProvider(appComponent);
        this.repositoryProvider = new RepositoryProvider(appComponent);
        // Built after the entitlement, reachability and hotspot bindings because it consumes all
        // of them. It has eleven inputs, the most of any factory here.
        this.homeViewModelFactory = new HomeViewModelFactory(this.serviceReachabilityProvider, this.coreProvider, this.entitlementRepositoryProvider,
                this.hotspotManagerFactory, this.entitlementConfigProvider, this.repositoryProvider, this.trackerProvider, this.authProvider,
                this.settingsProvider, this.configStoreProvider, this.customProfilesTrackerFactory);

        // View model factories keyed by view model class
        MapProviderFactory.Builder builder = MapProviderFactory.builder(16);
        // The builder is sized for 16 entries, one for each put call here; keep that figure in
        // step with the number of put calls when a view model is added or removed. Each key is the
        // view model class used for lookup, and its value is the factory that builds that view
        // model.
        builder.put(PreferencesViewModel.class, this.preferencesViewModelFactory);
        // The About and Onboarding factories are static shared instances with no per-component
        // inputs, so the same object is registered in every component's map.
        builder.put(AboutViewModel.class, AboutViewModelFactory.InstanceHolder.INSTANCE);
        builder.put(SubscriptionViewModel.class, this.subscriptionViewModelFactory);
        builder.put(OnboardingViewModel.class, OnboardingViewModelFactory.InstanceHolder.INSTANCE);
        builder.put(PremiumConfirmationViewModel.class, this.premiumConfirmationViewModelFactory);
        builder.put(MyLibraryViewModel.class, this.myLibraryViewModelFactory);
        builder.put(BookViewModel.class, this.bookViewModelFactory);
        builder.put(BookshelfViewModel.class, this.bookshelfViewModelFactory);
        // This is the only map entry whose factory is created inline. Its key is the imported
        // app.search.SearchViewModel, and PublicationsSearchViewModel::new supplies the view model
        // constructor.
        builder.put(SearchViewModel.class, new SearchViewModelFactory(PublicationsSearchViewModel::new, this.settingsProvider));
        builder.put(PublicationsHubViewModel.class, this.publicationsViewModelFactory);
        // The fully qualified key is a different class from the imported SearchViewModel above, so
        // both entries coexist. Dropping the qualifier would reuse the key from that earlier
        // entry.
        builder.put(app.publications3.SearchViewModel.class, this.catalogViewModelFactory);
        builder.put(StateViewModel.class, this.stateViewModelFactory);
        builder.put(ServiceAwareViewModel.class, this.serviceAwareViewModelFactory);
        builder.put(PublicationViewModel.class, this.publicationViewModelFactory);
        builder.put(BookSearchViewModel.class, this.bookSearchViewModelFactory);
        builder.put(HomeViewModel.class, this.homeViewModelFactory);
        // build() runs after all sixteen puts. A put placed below this line would not be part of
        // viewModelFactories.
        this.viewModelFactories = builder.build();
        // SharedFactory.create turns the map into the ViewModelFactory provider. DoubleCheck makes
        // it one ViewModelFactory per component over the same map of factories.
        this.viewModelFactoryProvider = DoubleCheck.provider(SharedFactory.create(this.viewModelFactories));
        // Cached from the static ConnectionStatusFactory instance. Nothing else in this
        // constructor depends on it, so its position last is free.
        this.connectionStatusProvider = DoubleCheck.provider(ConnectionStatusFactory.InstanceHolder.INSTANCE);
    }

    /**
     * Each call builds a new OpenBookHelper, but the repository comes from the cached provider, so
     * every helper from one component shares one BooksRepository. Arguments are evaluated left to
     * right, so the repository is created if needed before serviceManager() is checked. A null
     * serviceManager throws NullPointerException with the given message. serviceManager is read
     * from appComponent directly, not through coreProvider.
     */
    @Override
    public final OpenBookHelper createSession() {
        return new OpenBookHelper(this.booksRepositoryProvider.get(),
                Objects.requireNonNull(this.appComponent.serviceManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /** A helper that opens books; the same as createSession. */
    public final OpenBookHelper openBookHelper() {
        // Delegates entirely, so any change to createSession changes this method too.
        return createSession();
    }

    /**
     * Each nested adapter implements raw Provider, holds only the component, and calls one
     * accessor on every get() without caching. Reuse comes only from a DoubleCheck wrapper around
     * a consumer. A null result throws NullPointerException carrying the message. This adapter
     * feeds only homeViewModelFactory.
     */
    public static final class RepositoryProvider implements Provider {
        public final AppComponent component;

        public RepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.catalogRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter's only consumer is homeViewModelFactory.
     */
    public static final class EntitlementConfigProvider implements Provider {
        public final AppComponent component;

        public EntitlementConfigProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.entitlementConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter's only consumer is BillingDataSourceFactory, whose product is cached in
     * billingDataSourceProvider.
     */
    public static final class StoreClientProvider implements Provider {
        public final AppComponent component;

        public StoreClientProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.storeClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter reads component.page() and feeds only the bundle manager binding.
     */
    public static final class BookStorageProvider implements Provider {
        public final AppComponent component;

        public BookStorageProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.page(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter's only consumer is the entitlement repository binding.
     */
    public static final class NetworkMonitorProvider implements Provider {
        public final AppComponent component;

        public NetworkMonitorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.networkMonitor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter is constructed inline for hotspotStatusFactory and is stored in no field.
     */
    public static final class TrialEligibilityClientProvider implements Provider {
        public final AppComponent component;

        public TrialEligibilityClientProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.trialEligibilityClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter is shared by NotificationPermissionPolicyFactory and
     * PublicationsViewModelFactory.
     */
    public static final class PermissionHelperProvider implements Provider {
        public final AppComponent component;

        public PermissionHelperProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.permissionHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter is passed to IssueSourceFactory, BookViewModelFactory and HomeViewModelFactory.
     */
    public static final class TrackerProvider implements Provider {
        public final AppComponent component;

        public TrackerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.tracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter reads authorizationManager() and feeds the bookshelf and home view model
     * factories.
     */
    public static final class AuthProvider implements Provider {
        public final AppComponent component;

        public AuthProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.authorizationManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter reads component.myLibrary() and feeds indexedPairFactory,
     * MyLibraryViewModelFactory and DeepLinkMapperFactory.
     */
    public static final class UserSessionProvider implements Provider {
        public final AppComponent component;

        public UserSessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.myLibrary(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter reads component.databaseHelper(), and its only consumer is
     * catalogDataProviderFactory.
     */
    public static final class ServiceRegistryProvider implements Provider {
        public final AppComponent component;

        public ServiceRegistryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.databaseHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter reads appSettings() and feeds the book API bundle, the notification permission
     * policy and the home view model factory.
     */
    public static final class ConfigStoreProvider implements Provider {
        public final AppComponent component;

        public ConfigStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.appSettings(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter reads serviceManager() and is passed to nine bindings, including four of the
     * books-data factories. createSession reads the same accessor directly rather than through
     * this adapter.
     */
    public static final class CoreProvider implements Provider {
        public final AppComponent component;

        public CoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.serviceManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter reads appConfig(). It is the most widely passed adapter here, with thirteen
     * consumers, one of them the inline SearchViewModelFactory.
     */
    public static final class SettingsProvider implements Provider {
        public final AppComponent component;

        public SettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.appConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter reads deviceIdentifier() and feeds premium confirmation, the book service
     * context and the Retrofit binding.
     */
    public static final class ContextProvider implements Provider {
        public final AppComponent component;

        public ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.deviceIdentifier(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter reads resourceProvider() and feeds seven view model and mapper factories,
     * starting with the subscription view model factory.
     */
    public static final class ConfigProvider implements Provider {
        public final AppComponent component;

        public ConfigProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.resourceProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Reads context(), while ContextProvider reads deviceIdentifier(); each consumer receives whichever
     * adapter it was wired with, so swapping the two changes the object it gets.
     */
    public static final class ContextBoundProvider implements Provider {
        /**
         * This adapter is passed to five bindings: preferences, Retrofit, brazeProvider, the
         * hotspot manager and the bundle manager.
         */
        public final AppComponent component;

        public ContextBoundProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return Objects.requireNonNull(this.component.context(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
