/*
 * Builds a provider graph on top of an AppComponent. Each nested class adapts one AppComponent
 * getter into a javax.inject Provider that rejects null. The constructor feeds these into
 * factories and wraps some of them in DoubleCheck so they are created once and reused. Last, it
 * registers three handlers in a class-keyed map exposed through handlersProvider. A field must be
 * assigned before any later factory that takes it, so reordering the assignments can pass null
 * into a factory.
 */
package app.inject2;

import app.di.AppComponent;
import app.di.ContentItem;
import app.di.SearchHandler;
import app.auth.AuthorizationManager;
import app.analytics3.CompositeAnalyticsTracker;
import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;
import app.translation.AutoTranslationManager;
import app.issue2.MyLibrary;
import app.service.ServerConfig;
import app.inject.GsonFactory;
import feed.ServiceFactory;
import hotspot.HotspotManager;
import ph.StorageManager;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import javax.inject.Provider;
import app.radio.di.SearchFactory;
import bo.CatalogSource;
import bo.IssueCollection;
import bo.IssueSource;
import bo.SearchSource;
import co.BookHandler;
import co.BookHandlerKey;
import go.SearchHandlerKey;
import settings.LibraryHandler;
import settings.SettingsViewModel;
import com.evsanor.dravino.android.core.ServiceManager;

import java.util.Objects;

public final class ApplicationComponent implements ComponentAccess {

    /**
     * Each nested provider is given this same instance and reads its service from it.
     */
    public final AppComponent appComponent;
    /**
     * Fields are public and not final. Replacing one after construction does not reach the
     * factories built here, because they already hold the original objects.
     */
    public ConfigProvider configProvider;
    public PreferencesProvider preferencesProvider;
    public NetworkProvider networkProvider;
    public StorageProvider storageProvider;
    public AccountProvider accountProvider;
    public ServiceFactory cacheProvider;
    public Provider<CatalogSource> contentRepositoryProvider;
    public IssueCacheProvider issueProvider;
    public DownloaderProvider downloaderProvider;
    public SearchFactory searchFactory;
    public Provider<SearchSource> subscriptionProvider;
    public SettingsProvider deviceProvider;
    public SessionProvider sessionProvider;
    public SubscriptionProvider userProvider;
    public CoreServiceProvider serviceProvider;
    public IssueCollection issueCollection;
    public Provider<IssueSource> libraryProvider;
    public LibraryHandler catalogHandler;
    public SearchHandler searchHandler;
    public BookHandler bookHandler;
    public MapProviderFactory handlerMap;
    public Provider<ContentItem> handlersProvider;

    public ApplicationComponent(final AppComponent appComponent) {
        this.appComponent = appComponent;

        configProvider = new ConfigProvider(appComponent);
        preferencesProvider = new PreferencesProvider(appComponent);
        networkProvider = new NetworkProvider(appComponent);
        storageProvider = new StorageProvider(appComponent);
        accountProvider = new AccountProvider(appComponent);
        // Takes the five providers above, settings first (the order kind 1 reads). Here the field named cacheProvider holds a
        // ServiceFactory.
        cacheProvider = new ServiceFactory(preferencesProvider,
          configProvider, networkProvider, storageProvider, accountProvider, 1);
        // DoubleCheck calls cacheProvider.get() at most once and then returns the cached
        // CatalogSource, even when several threads ask at the same time.
        contentRepositoryProvider = DoubleCheck.provider(cacheProvider);
        issueProvider = new IssueCacheProvider(appComponent);
        downloaderProvider = new DownloaderProvider(appComponent);
        // Receives only the HotspotManager supplier; its result is memoized on the next line in
        // the same way as the catalog source.
        searchFactory = new SearchFactory(downloaderProvider, 1);
        subscriptionProvider = DoubleCheck.provider(searchFactory);
        deviceProvider = new SettingsProvider(appComponent);
        sessionProvider = new SessionProvider(appComponent);
        userProvider = new SubscriptionProvider(appComponent);
        serviceProvider = new CoreServiceProvider(appComponent);
        // Receives its five suppliers in this order: AppConfig, ServerConfig, StorageManager,
        // AuthorizationManager, ServiceManager.
        issueCollection = new IssueCollection(
          configProvider, deviceProvider, sessionProvider, userProvider, serviceProvider);
        libraryProvider = DoubleCheck.provider(issueCollection);
        // Mixes memoized and plain suppliers. The catalog, search and issue sources are cached,
        // while issueProvider asks the AppComponent for its CompositeAnalyticsTracker on each
        // get().
        catalogHandler = new LibraryHandler(
          contentRepositoryProvider, issueProvider, subscriptionProvider, libraryProvider);
        // Uses plain suppliers only, so the AutoTranslationManager and the
        // CompositeAnalyticsTracker are fetched from the AppComponent whenever the handler asks.
        searchHandler = new SearchHandler(storageProvider, issueProvider);
        // Shares the same memoized CatalogSource as catalogHandler.
        bookHandler = new BookHandler(contentRepositoryProvider);
        // Sized for the three entries put below.
        MapProviderFactory.Builder builder = MapProviderFactory.builder(3);
        // Keys are class objects. SettingsViewModel.class selects the LibraryHandler,
        // SearchHandlerKey.class the SearchHandler, and BookHandlerKey.class the BookHandler.
        builder.put(SettingsViewModel.class, catalogHandler);
        builder.put(SearchHandlerKey.class, searchHandler);
        builder.put(BookHandlerKey.class, bookHandler);
        handlerMap = builder.build();
        // Consumers of the ContentItem factory all go through this one wrapper around the handler map.
        handlersProvider = DoubleCheck.provider(
          GsonFactory.of(handlerMap));
    }

    /**
     * Supplies the ServiceManager. Like every nested provider, each get() calls the AppComponent
     * anew with no caching, and throws NullPointerException with the fixed message when the getter
     * returns null.
     */
    public final static class CoreServiceProvider
      implements Provider<ServiceManager> {

        public final AppComponent component;

        public CoreServiceProvider(final AppComponent appComponent) {
            component = appComponent;
        }

        @Override
        public final ServiceManager get() {
            ServiceManager serviceManager = component.getServiceManager();
            Objects.requireNonNull(serviceManager, "Cannot return null from a non-@Nullable component method");
            return serviceManager;
        }
    }

    /**
     * Supplies the AuthorizationManager; it reaches IssueCollection through the field
     * userProvider.
     */
    public final static class SubscriptionProvider implements Provider<AuthorizationManager> {

        public final AppComponent component;

        public SubscriptionProvider(final AppComponent appComponent) {
            component = appComponent;
        }

        @Override
        public final AuthorizationManager get() {
            AuthorizationManager authorizationManager = component.getAuthorizationManager();
            Objects.requireNonNull(authorizationManager, "Cannot return null from a non-@Nullable component method");
            return authorizationManager;
        }
    }

    /**
     * Supplies the StorageManager; only IssueCollection uses it.
     */
    public final static class SessionProvider implements Provider<StorageManager> {

        public final AppComponent component;

        public SessionProvider(final AppComponent appComponent) {
            component = appComponent;
        }

        @Override
        public final StorageManager get() {
            StorageManager storageManager = component.storageManager();
            Objects.requireNonNull(storageManager, "Cannot return null from a non-@Nullable component method");
            return storageManager;
        }
    }

    /**
     * Supplies the ServerConfig; it reaches IssueCollection through the field deviceProvider.
     */
    public final static class SettingsProvider implements Provider<ServerConfig> {

        public final AppComponent component;

        public SettingsProvider(final AppComponent appComponent) {
            component = appComponent;
        }

        @Override
        public final ServerConfig get() {
            ServerConfig serverConfig = component.getServerConfig();
            Objects.requireNonNull(serverConfig, "Cannot return null from a non-@Nullable component method");
            return serverConfig;
        }
    }

    /**
     * Supplies the HotspotManager; only SearchFactory consumes it.
     */
    public final static class DownloaderProvider
      implements Provider<HotspotManager> {

        public final AppComponent component;

        public DownloaderProvider(final AppComponent appComponent) {
            component = appComponent;
        }

        @Override
        public final HotspotManager get() {
            HotspotManager hotspotManager = component.getHotspotManager();
            Objects.requireNonNull(hotspotManager, "Cannot return null from a non-@Nullable component method");
            return hotspotManager;
        }
    }

    /**
     * Supplies the CompositeAnalyticsTracker. It is given unwrapped to both LibraryHandler and
     * SearchHandler, so each get() there goes back to the AppComponent.
     */
    public final static class IssueCacheProvider
      implements Provider<CompositeAnalyticsTracker> {

        public final AppComponent component;

        public IssueCacheProvider(final AppComponent appComponent) {
            component = appComponent;
        }

        @Override
        public final CompositeAnalyticsTracker get() {
            CompositeAnalyticsTracker tracker = component.getCompositeAnalyticsTracker();
            Objects.requireNonNull(tracker, "Cannot return null from a non-@Nullable component method");
            return tracker;
        }
    }

    /**
     * Supplies the DeviceIdentifier, the last of the five suppliers given to ServiceFactory.
     */
    public final static class AccountProvider
      implements Provider<DeviceIdentifier> {

        public final AppComponent component;

        public AccountProvider(final AppComponent appComponent) {
            component = appComponent;
        }

        @Override
        public final DeviceIdentifier get() {
            DeviceIdentifier deviceIdentifier = component.getDeviceIdentifier();
            Objects.requireNonNull(deviceIdentifier, "Cannot return null from a non-@Nullable component method");
            return deviceIdentifier;
        }
    }

    /**
     * Supplies the AutoTranslationManager; ServiceFactory and SearchHandler use it.
     */
    public final static class StorageProvider
      implements Provider<AutoTranslationManager> {

        public final AppComponent component;

        public StorageProvider(final AppComponent appComponent) {
            component = appComponent;
        }

        @Override
        public final AutoTranslationManager get() {
            AutoTranslationManager translationManager = component.getAutoTranslationManager();
            Objects.requireNonNull(translationManager, "Cannot return null from a non-@Nullable component method");
            return translationManager;
        }
    }

    /**
     * Supplies MyLibrary; only ServiceFactory uses it.
     */
    public final static class NetworkProvider
      implements Provider<MyLibrary> {

        public final AppComponent component;

        public NetworkProvider(final AppComponent appComponent) {
            component = appComponent;
        }

        @Override
        public final MyLibrary get() {
            MyLibrary myLibrary = component.getMyLibrary();
            Objects.requireNonNull(myLibrary, "Cannot return null from a non-@Nullable component method");
            return myLibrary;
        }
    }

    /**
     * Supplies AppSettings, the first argument of ServiceFactory.
     */
    public final static class PreferencesProvider
      implements Provider<AppSettings> {

        public final AppComponent component;

        public PreferencesProvider(final AppComponent appComponent) {
            component = appComponent;
        }

        @Override
        public final AppSettings get() {
            AppSettings appSettings = component.getAppSettings();
            Objects.requireNonNull(appSettings, "Cannot return null from a non-@Nullable component method");
            return appSettings;
        }
    }

    /**
     * Supplies AppConfig, which both ServiceFactory and IssueCollection share.
     */
    public final static class ConfigProvider implements Provider<AppConfig> {

        public final AppComponent component;

        public ConfigProvider(final AppComponent appComponent) {
            component = appComponent;
        }

        @Override
        public final AppConfig get() {
            AppConfig appConfig = component.getAppConfig();
            Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
            return appConfig;
        }
    }
}
