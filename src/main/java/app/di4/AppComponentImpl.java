/*
 * Builds a dependency graph on top of an outer app.di.AppComponent, wiring everything once in the
 * constructor. Small Provider adapters each forward to one getter of the outer component and throw
 * on null. They feed the view model factories, which are collected into a six-entry map keyed by
 * class. A copy of that map gains creators for two more view models and is wrapped in the
 * ContentItem that getViewModelFactoryProvider hands out. Further providers build parsers, a
 * response cache and the user profile repository, several memoized with DoubleCheck. Each factory
 * reads fields assigned earlier, so reordering the constructor can pass null providers along.
 */
package app.di4;

import app.account.UserProfileFactory;
import app.account.UserProfileRepository;
import app.account.details.ProfileViewModel;
import app.account.details.ProfileViewModelFactory;
import app.account.parse.AccountParserProvider;
import app.account.parse.AccountStatusParser;
import app.account.parse.CcDataMapper;
import app.account.parse.EntryParserProvider;
import app.account.parse.RegistrationConfigParser;
import app.account.parse.RegistrationParserProvider;
import app.accounts.settings.AccountsViewModel;
import app.accounts.settings.AccountsViewModelFactory;
import app.access.ConnectionFactory;
import app.access.DialogNotificationsFactory;
import app.analytics3.CompositeAnalyticsTracker;
import app.auth.AuthorizationManager;
import app.authorization.collect.NotificationsPresenter;
import app.authorization.collect.NotificationsPresenterFactory;
import app.authorization.collect.ProviderViewModel;
import app.authorization.collect.ProviderViewModelFactory;
import cache.ResponseCache;
import cache.ResponseCacheFactory;
import app.catalog6.NetworkReachability;
import app.catalog6.NetworkReachabilityProvider;
import app.catalog6.TrialEligibilityClient;
import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;
import app.content.CacheHandler;
import app.content.DownloadHandler;
import app.di.ContentItem;
import app.inject.GsonFactory;
import app.purchase.ProfileDataSource;
import app.purchase.PurchaseDependencyProvider;
import app.reading.ReadingHandler;
import app.reading.ReadingKey;
import app.registration.UserViewModel;
import app.registration.UserViewModelFactory;
import app.service.ServiceClient;

import books.ClientConfigRepository;
import books.Page;

import com.evsanor.dravino.android.core.DialogNotifications;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;

import java.util.Objects;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    /**
     * This is the outer component that every adapter provider reads from. The same reference is
     * also stored in coreComponent.
     */
    public final app.di.AppComponent appComponent;
    /** The outer component, under the name the screens read it by. */
    public final app.di.AppComponent coreComponent;
    /** The view model factory over multibindingsMap plus the screens' own view models. */
    public Provider<androidx.lifecycle.ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * Supplies the outer CompositeAnalyticsTracker. It is passed to the five view model factories
     * and to the reading handler.
     */
    public SettingsProvider settingsProvider;
    /**
     * Supplies the outer AppConfig. It feeds three view model factories and the reachability
     * provider.
     */
    public AccountProvider accountProvider;
    /**
     * Supplies the outer DeviceIdentifier. It is used by the ProviderViewModel and UserViewModel
     * factories.
     */
    public ConfigProvider configProvider;
    /**
     * Supplies the outer ServiceManager. It feeds three view model factories, the connection
     * factory and the reading handler.
     */
    public ApplicationProvider applicationProvider;
    /**
     * Supplies the outer AuthorizationManager to the ProviderViewModel, ProfileViewModel and
     * AccountsViewModel factories.
     */
    public LocaleProvider localeProvider;
    /**
     * Supplies the outer ClientConfigRepository to the same three factories as the
     * AuthorizationManager provider.
     */
    public NetworkProvider networkProvider;
    /**
     * This factory is registered under ProviderViewModel.class in multibindingsMap.
     */
    public ProviderViewModelFactory navigationHandler;
    public NotificationsPresenterFactory subscriptionHandler;
    /**
     * Supplies the outer AppSettings. It is used by the UserViewModel factory and the reading
     * handler.
     */
    public AnalyticsProvider analyticsProvider;
    public UserViewModelFactory userHandler;
    public ProfileViewModelFactory authHandler;
    /**
     * This is a memoized NetworkReachability, created from the AppConfig provider on the first
     * get.
     */
    public Provider<NetworkReachability> serviceProvider;
    /**
     * This is a memoized ServiceReachability built from the reachability and ServiceManager
     * providers. It is shared by the accounts factory, the cache handler and the reading handler.
     */
    public Provider<ServiceReachability> serviceFactory;
    /**
     * Supplies the outer TrialEligibilityClient. Only the AccountsViewModel factory uses it.
     */
    public PreferenceProvider preferenceProvider;
    public AccountsViewModelFactory purchaseHandler;
    public CacheHandler cacheHandler;
    public DownloadHandler downloadHandler;
    /**
     * Supplies the outer Page. Only the reading handler uses it.
     */
    public DataProvider dataProvider;
    public ReadingHandler readingHandler;
    /**
     * Maps six view model key classes to their factories. It is built once in the constructor.
     */
    public MapProviderFactory multibindingsMap;
    /**
     * This is a memoized object built from the six-entry map alone, without the two creators added
     * to the copy.
     */
    public Provider<ContentItem> mapProvider;
    public Provider<DialogNotifications> resourceProvider;
    public EventProvider eventProvider;
    public ImageProvider imageProvider;
    /**
     * This is a memoized ProfileDataSource built from the ServiceClient and DeviceIdentifier
     * providers.
     */
    public Provider<ProfileDataSource> viewModelProvider;
    public Provider<ResponseCache> sectionProvider;
    public Provider<AccountStatusParser> bannerProvider;
    public Provider<RegistrationConfigParser> promoProvider;
    public Provider<CcDataMapper> trialProvider;
    /**
     * This is a memoized UserProfileRepository built from the profile data source, the response
     * cache and the three parser providers.
     */
    public Provider<UserProfileRepository> viewModelsProvider;

    public AppComponentImpl(app.di.AppComponent c) {
        this.appComponent = c;
        this.coreComponent = c;
        this.settingsProvider = new SettingsProvider(this.appComponent);
        this.accountProvider = new AccountProvider(this.appComponent);
        this.configProvider = new ConfigProvider(this.appComponent);
        this.applicationProvider = new ApplicationProvider(this.appComponent);
        this.localeProvider = new LocaleProvider(this.appComponent);
        this.networkProvider = new NetworkProvider(this.appComponent);
        this.navigationHandler = new ProviderViewModelFactory(this.settingsProvider, this.accountProvider, this.configProvider, this.applicationProvider, this.localeProvider, this.networkProvider);
        this.subscriptionHandler = new NotificationsPresenterFactory(this.applicationProvider, this.settingsProvider);
        this.analyticsProvider = new AnalyticsProvider(this.appComponent);
        this.userHandler = new UserViewModelFactory(this.settingsProvider, this.accountProvider, this.configProvider, this.analyticsProvider, this.applicationProvider);
        this.authHandler = new ProfileViewModelFactory(this.localeProvider, this.accountProvider, this.settingsProvider, this.networkProvider);
        // DoubleCheck makes the value a per-component singleton: it is created on the first get
        // and reused afterwards, with locking for concurrent first calls.
        Provider reachabilityProvider = DoubleCheck.provider(new NetworkReachabilityProvider(this.accountProvider));
        this.serviceProvider = reachabilityProvider;
        this.serviceFactory = DoubleCheck.provider(new ConnectionFactory(this.serviceProvider, this.applicationProvider));
        this.preferenceProvider = new PreferenceProvider(this.appComponent);
        this.purchaseHandler = new AccountsViewModelFactory(this.serviceFactory, this.preferenceProvider, this.settingsProvider, this.localeProvider, this.networkProvider);
        this.cacheHandler = new CacheHandler(this.serviceFactory);
        CacheHandler cache = this.cacheHandler;
        // The same zero byte is passed to both DownloadHandler and ReadingHandler.
        byte defaultFlag = 0;
        this.downloadHandler = new DownloadHandler(cache, defaultFlag);
        this.dataProvider = new DataProvider(this.appComponent);
        this.readingHandler = new ReadingHandler(this.downloadHandler, this.analyticsProvider, this.applicationProvider, this.dataProvider, this.serviceFactory, this.settingsProvider, defaultFlag);
        // Capacity 6 matches the six puts below. Each key is the class a screen asks for, and each
        // value is the factory for it.
        MapProviderFactory.Builder mapBuilder = MapProviderFactory.builder(6);
        mapBuilder.put(ProviderViewModel.class, this.navigationHandler);
        mapBuilder.put(NotificationsPresenter.class, this.subscriptionHandler);
        mapBuilder.put(UserViewModel.class, this.userHandler);
        mapBuilder.put(ProfileViewModel.class, this.authHandler);
        mapBuilder.put(AccountsViewModel.class, this.purchaseHandler);
        mapBuilder.put(ReadingKey.class, this.readingHandler);
        this.multibindingsMap = mapBuilder.build();
        this.mapProvider = DoubleCheck.provider(GsonFactory.of(this.multibindingsMap));
        // Copies the provider map into a new HashMap, so the two puts below leave multibindingsMap
        // unchanged. The key classes are all distinct, so the copy ends with eight entries.
        java.util.HashMap<Class<?>, Provider<?>> viewModelCreators = new java.util.HashMap<>(this.multibindingsMap.get());
        // Builds a new EmailConsentViewModel on every get, reading the outer ServiceManager at
        // that moment.
        viewModelCreators.put(app.authorization.collect.EmailConsentViewModel.class,
                (Provider<app.authorization.collect.EmailConsentViewModel>) () -> new app.authorization.collect.EmailConsentViewModel(this.appComponent.serviceManager()));
        // The bundle payment options screen: the core component's bundle loader and services, with
        // a billing connection of its own (as app.di.PaymentComponent builds the purchase screen's).
        viewModelCreators.put(paymentmodel.PaymentOptionsViewModel.class, (Provider<paymentmodel.PaymentOptionsViewModel>) () -> {
            // This runs only when the view model is requested. If the core component has not been
            // set by then, it throws NullPointerException with this message.
            app.di3.CoreComponentImpl core = java.util.Objects.requireNonNull(app.di.CoreModule.component, "The core component is not built yet");
            // Creates a new BillingService for each view model, on the application context. The
            // dependencies bundle and the view model share it.
            app.billing.BillingService billing = new app.billing.BillingService(core.getContext().getApplicationContext());
            app.config.AppConfig appConfig = core.getAppConfig();
            app.config.AppSettings appSettings = core.getAppSettings();
            // bundleManagerProvider.get() is called here and again below. Whether both calls
            // return one instance depends on that provider.
            app.premium.PurchaseDependencies dependencies = new app.premium.PurchaseDependencies(core.bundleManagerProvider.get(),
                    core.subscriptionRepositoryProvider.get(), core.createServiceManager(), billing, appConfig,
                    core.getUserProfileRepository(), appSettings);
            return new paymentmodel.PaymentOptionsViewModel(core.bundleManagerProvider.get(), core.getResourceProvider(), core.createAdConfig(),
                    billing, appConfig, new app.purchase.InAppDataSource(core.getServiceClient()), appSettings, dependencies,
                    core.getCompositeAnalyticsTracker());
        });
        // The factory provider always returns this one ContentItem, so every screen shares the
        // eight creators.
        this.viewModelFactoryProvider = dagger.internal.InstanceFactory.create(new ContentItem(viewModelCreators));
        this.resourceProvider = DoubleCheck.provider(DialogNotificationsFactory.Holder.INSTANCE);
        this.eventProvider = new EventProvider(this.appComponent);
        this.imageProvider = new ImageProvider(this.appComponent);
        this.viewModelProvider = DoubleCheck.provider(new PurchaseDependencyProvider(this.eventProvider, this.imageProvider));
        // Each holder instance below is wrapped in DoubleCheck, so whatever it produces is created
        // once and reused by this component.
        this.sectionProvider = DoubleCheck.provider(ResponseCacheFactory.Holder.INSTANCE);
        this.bannerProvider = DoubleCheck.provider(AccountParserProvider.AccountParserProviderHolder.INSTANCE);
        this.promoProvider = DoubleCheck.provider(RegistrationParserProvider.RegistrationParserProviderHolder.INSTANCE);
        this.trialProvider = DoubleCheck.provider(EntryParserProvider.EntryParserProviderHolder.INSTANCE);
        // The repository depends on the five providers assigned just above, so it must be built
        // last.
        this.viewModelsProvider = DoubleCheck.provider(UserProfileFactory.create(this.viewModelProvider, this.sectionProvider, this.bannerProvider, this.promoProvider, this.trialProvider));
    }

    /**
     * Supplies the outer CompositeAnalyticsTracker.
     */
    public static final class SettingsProvider implements Provider {
        public final app.di.AppComponent component;

        @Override
        public final Object get() {
            CompositeAnalyticsTracker tracker = this.component.compositeAnalyticsTracker();
            // requireNonNull turns a null from the outer component into NullPointerException with
            // this message. Nothing is cached, so each get asks the outer component again, as
            // every adapter below does.
            Objects.requireNonNull(tracker, "Cannot return null from a non-@Nullable component method");
            return tracker;
        }

        public SettingsProvider(app.di.AppComponent component) {
            this.component = component;
        }
    }

    /**
     * Supplies the outer AppConfig on each get.
     */
    public static final class AccountProvider implements Provider {
        public final app.di.AppComponent component;

        @Override
        public final Object get() {
            AppConfig config = this.component.appConfig();
            Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
            return config;
        }

        public AccountProvider(app.di.AppComponent component) {
            this.component = component;
        }
    }

    /**
     * Supplies the outer DeviceIdentifier on each get.
     */
    public static final class ConfigProvider implements Provider {
        public final app.di.AppComponent component;

        @Override
        public final Object get() {
            DeviceIdentifier identifier = this.component.deviceIdentifier();
            Objects.requireNonNull(identifier, "Cannot return null from a non-@Nullable component method");
            return identifier;
        }

        public ConfigProvider(app.di.AppComponent component) {
            this.component = component;
        }
    }

    /**
     * Supplies the outer ServiceManager on each get.
     */
    public static final class ApplicationProvider implements Provider {
        public final app.di.AppComponent component;

        @Override
        public final Object get() {
            ServiceManager manager = this.component.serviceManager();
            Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
            return manager;
        }

        public ApplicationProvider(app.di.AppComponent component) {
            this.component = component;
        }
    }

    /**
     * Supplies the outer AuthorizationManager on each get.
     */
    public static final class LocaleProvider implements Provider {
        public final app.di.AppComponent component;

        @Override
        public final Object get() {
            AuthorizationManager manager = this.component.authorizationManager();
            Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable component method");
            return manager;
        }

        public LocaleProvider(app.di.AppComponent component) {
            this.component = component;
        }
    }

    /**
     * Supplies the outer ClientConfigRepository on each get.
     */
    public static final class NetworkProvider implements Provider {
        public final app.di.AppComponent component;

        @Override
        public final Object get() {
            ClientConfigRepository repository = this.component.clientConfigRepository();
            Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
            return repository;
        }

        public NetworkProvider(app.di.AppComponent component) {
            this.component = component;
        }
    }

    /**
     * Supplies the outer AppSettings on each get.
     */
    public static final class AnalyticsProvider implements Provider {
        public final app.di.AppComponent component;

        @Override
        public final Object get() {
            AppSettings settings = this.component.appSettings();
            Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable component method");
            return settings;
        }

        public AnalyticsProvider(app.di.AppComponent component) {
            this.component = component;
        }
    }

    /**
     * Supplies the outer TrialEligibilityClient on each get.
     */
    public static final class PreferenceProvider implements Provider {
        public final app.di.AppComponent component;

        @Override
        public final Object get() {
            TrialEligibilityClient client = this.component.trialEligibilityClient();
            Objects.requireNonNull(client, "Cannot return null from a non-@Nullable component method");
            return client;
        }

        public PreferenceProvider(app.di.AppComponent component) {
            this.component = component;
        }
    }

    /**
     * Supplies the outer Page on each get.
     */
    public static final class DataProvider implements Provider {
        public final app.di.AppComponent component;

        @Override
        public final Object get() {
            Page page = this.component.page();
            Objects.requireNonNull(page, "Cannot return null from a non-@Nullable component method");
            return page;
        }

        public DataProvider(app.di.AppComponent component) {
            this.component = component;
        }
    }

    /**
     * Supplies the outer ServiceClient on each get.
     */
    public static final class EventProvider implements Provider {
        public final app.di.AppComponent component;

        @Override
        public final Object get() {
            ServiceClient client = this.component.serviceClient();
            Objects.requireNonNull(client, "Cannot return null from a non-@Nullable component method");
            return client;
        }

        public EventProvider(app.di.AppComponent component) {
            this.component = component;
        }
    }

    /**
     * Supplies the outer DeviceIdentifier, the same getter that ConfigProvider calls.
     */
    public static final class ImageProvider implements Provider {
        public final app.di.AppComponent component;

        @Override
        public final Object get() {
            DeviceIdentifier helper = this.component.deviceIdentifier();
            Objects.requireNonNull(helper, "Cannot return null from a non-@Nullable component method");
            return helper;
        }

        public ImageProvider(app.di.AppComponent component) {
            this.component = component;
        }
    }

    @Override
    public app.di.AppComponent getCoreComponent() {
        // Returns the outer component that was passed to the constructor.
        return this.coreComponent;
    }

    @Override
    public Provider<androidx.lifecycle.ViewModelProvider.Factory> getViewModelFactoryProvider() {
        // Returns the same provider on every call, assigned once in the constructor.
        return this.viewModelFactoryProvider;
    }
}
