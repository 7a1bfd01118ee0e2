package app.di;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.security.ProviderInstaller;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.DialogNotifications;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.StorageUtils;

import app.auth.AuthorizationManager;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLContext;

import app.access.OrderHelper;

import app.catalog6.ServerRequest;

import dagger.Lazy;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Application-scoped container for core services and lazily created managers.
 */
public final class AppContainer {
    /**
     * getInstance assigns this. WidgetInfoFactory reads it through getExistingInstance() with no
     * null check, so the container must exist before that factory runs.
     */
    @SuppressLint("StaticFieldLeak")
    public static AppContainer instance;
    public Lazy<AuthorizationManager> reportsProvider;
    public app.provider.CollectionsCache navigationHelper;
    public Lazy<app.account.UserProfileRepository> libraryProvider;
    /** The user profile repository under the name FilterItemsCache uses; reads libraryProvider when asked. */
    public final Lazy<app.account.UserProfileRepository> userProfileRepositoryProvider = () -> libraryProvider.get();
    public Lazy<app.article.views.ArticleLayoutHelper> sessionProvider;
    public app.webview.WebViewHelper webViewHelper;
    public books.RemoteDataSource remoteDataSource;
    public books.LocalDataSource localDataSource;
    public Lazy<books.ClientConfigRepository> periodicalsProvider;
    public Lazy<app.config.RemoteConfig> purchaseProvider;
    public Lazy<app.config.ConfigStore> configStoreProvider;
    public Lazy<com.evsanor.dravino.android.deeplinking.DeepLinkHandler> deepLinkProvider;
    public app.notification.NotificationHandler notificationHandler;
    /** Background handler of the library: download requests to the download service and library refreshes. */
    public final app.issue2.LibraryBackgroundHandler bgHandler = new app.issue2.LibraryBackgroundHandler();
    /** The same handler as bgHandler, under the name the download actions use. */
    public final app.issue2.LibraryBackgroundHandler backgroundOperationHandler = bgHandler;
    public app.issue.ContentFactory mediaHelper;
    /** Made by AppBootstrap at startup. */
    public reminder.ReminderManager reminderManager;
    public Context appContext;
    public Lazy<app.config.AppSettings> userSettingsProvider;
    public app.access.DatabaseHelper databaseHelper;
    public Lazy<app.issue2.MyLibrary> storeProvider;
    public Lazy<ph.StorageManager> storageManagerProvider;
    public Lazy<app.banner.BannerHost> bannerHostProvider;
    public Lazy<DialogNotifications> coreProvider;
    public Lazy<app.config.AppConfig> appConfigProvider;
    public Lazy<rf.AccountRepository> accountProvider;
    public Lazy<rf.AuthRepository> authProvider;
    public Lazy<navigation.PageController> navigationControllerProvider;
    public Lazy<navigation.NavigationBarController> navigationStateProvider;
    public Lazy<rf.CatalogRepository> bookmarkProvider;
    public Lazy<rf.CatalogSource> downloadProvider;
    public Lazy<createissue.IssueBuilder> posterGeneratorProvider;
    public app.analytics3.AnalyticsTracker analyticsTracker;
    public app.crashlog.ErrorReporter pushHelper;
    public Lazy<com.evsanor.dravino.android.core.analytics.customprofiles.ProfileAnalytics> customProfilesProvider;
    public Lazy<evlenix.EventDispatcher> eventDispatcherProvider;
    public Lazy<hotspot.HotspotManager> hotspotProvider;
    public app.translation.ArticleTranslationController sessionHelper;
    public app.config.DeviceIdentifier generalInfo;
    public Lazy<ServiceManager> serviceManagerProvider;
    public Lazy<ServiceReachability> serviceProvider;
    /** The analytics trackers the app reports to; App adds the trackers its build enables. */
    public app.analytics3.CompositeAnalyticsTracker cacheHelper;
    /** Ad units of the app; AppBootstrap replaces the injected one with its own. */
    public ads2.AdsRepository configHelper;

    /** The user's subscription state per service (remoteDataSource); refresh() reloads the active one. */
    public final books.RemoteDataSource getUserState() {
        return remoteDataSource;
    }

    /** The ad units configured for the app (the same repository as configHelper). */
    public final ads2.AdsRepository getAdsRepository() {
        return configHelper;
    }
    public Lazy<app.search2.SearchDatabase> searchProvider;
    public Lazy<app.config.ConfigRepository> subscriptionProvider;
    public ArrayList pendingList = new ArrayList<>();
    /** Account sync steps registered at startup (AppBootstrap); the same list as pendingList. */
    public ArrayList syncHandlers = pendingList;
    public app.ralritia.RichMediaLinkExtender eventSink = new app.richmedia.links.DefaultLinkExtender();

    /**
     * Order matters here. Logging is planted first so that later failures in this constructor are
     * logged. AppConfig.databaseName is set before StorageUtils.dataDirName and the preferences
     * file name read it.
     */
    public AppContainer(Context appContext) {
        logging.FileLogger logHandler = new logging.FileLogger(appContext);
        Timber.Forest.plant(logHandler);

        // The previous default handler is handed to UncaughtHandler, so it stays reachable rather
        // than being discarded.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(defaultHandler));
        // Errors that reach no subscriber are logged as "RX Exception" instead of crashing.
        RxJavaPlugins.setErrorHandler(ErrorHandler.RX);

        // Smart editions take their data name from the package name
        String packageName = appContext.getPackageName();
        // For example, "com.example.times" splits into ["com", "example", "times"], and a smart
        // edition takes "times". The "." is matched as plain text, not as a regex, and a limit of
        // 0 means no limit.
        List list = StringsKt.split(packageName, new String[]{"."}, false, 0);
        boolean smartEdition = appContext.getResources().getBoolean(R.bool.smart_edition);
        String name;
        if (smartEdition && list.size() > 2) {
            name = (String) list.get(2);
        } else if (smartEdition) {
            name = (String) CollectionsKt.last(list);
        } else {
            // Builds that are not smart editions always use this fixed name for the data directory
            // and the preferences file.
            name = "Periodica";
        }
        app.config.AppConfig.databaseName = name;

        // The handler is created only when absent, so one that is already set is kept.
        util.DeviceUtils.getHandler();

        StorageUtils.appContext = appContext;
        StorageUtils.settingsStore = new app.access.ServiceStartReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.MEDIA_MOUNTED");
        filter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        // Media mount broadcasts carry a file: URI. Without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("file");
        // A registration failure is only logged under "DataStorage". Startup continues and storage
        // is still initialised.
        try {
            appContext.registerReceiver(StorageUtils.settingsStore, filter);
        } catch (Exception e) {
            Timber.Forest forest = Timber.Forest;
            forest.tag("DataStorage");
            forest.d(e);
        }
        StorageUtils.refreshStorageState();
        StorageUtils.dataDirName = app.config.AppConfig.databaseName;
        util.DeviceUtils.updateContext(appContext);

        // NetworkUtils fields are assigned before the receiver is registered, because a broadcast
        // can be delivered as soon as registerReceiver returns.
        app.access.NetworkUtils.connectivitySubject = BehaviorSubject.create();
        app.access.NetworkUtils.offlineMode = appContext.getResources().getBoolean(R.bool.offline_mode);
        app.access.NetworkUtils.context = appContext;
        IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // No reference to this receiver is kept, so it cannot be unregistered and lives as long as
        // the application context.
        appContext.registerReceiver(new app.access.ConnectivityChangeReceiver(), connectivityFilter);

        app.initialization.metadata.ClientInfo clientInfo = ServerRequest.clientInfo;
        ServerRequest.clientHeaders = app.device.ClientHeaders.create(appContext);
        HashMap<String, String> _tmp = ServerRequest.serverUrls;
        SharedPreferences preferences;
        // "Productive" is the default key and maps to the server_path resource. The test keys map
        // to relative service paths.
        _tmp.put("Productive", appContext.getString(R.string.server_path));
        _tmp.put("test/dq", "test/dq/services");
        _tmp.put("test/devuser", "test/devuser-dq/services");
        _tmp.put("test/qa", "test/qa/services");
        ServerRequest.currentServer = "Productive";
        preferences = appContext.getSharedPreferences(app.config.AppConfig.databaseName, Context.MODE_PRIVATE);
        // The server key is overridden only when debug_mode is true in the preferences file named
        // after databaseName. A missing server_mode value falls back to "Productive".
        if (preferences.getBoolean("debug_mode", false)) {
            ServerRequest.currentServer = preferences.getString("debug_mode.server_mode", "Productive");
        }

        // Install an updated security provider when TLS is not available
        try {
            // This only probes for TLS support, and the returned context is discarded.
            // ProviderInstaller runs only when TLS is missing, and its failure is logged, not
            // thrown.
            SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            Timber.Forest.e(e);
            try {
                ProviderInstaller.installIfNeeded(appContext);
            } catch (Exception ex) {
                Timber.Forest forest = Timber.Forest;
                forest.tag("ProviderInstaller");
                forest.e(ex);
            }
        }

        // These subscriptions are made last, after storage, network and server settings are in
        // place.
        app.catalog4.CatalogRegistry.lock.add((app.events.EventBus.bus.observe(app.events.ServicePair.class).observeOn(Schedulers.computation())).subscribe(app.session.ServicePairHandler.INSTANCE));
        app.catalog4.CatalogRegistry.lock.add((app.events.EventBus.bus.observe(app.events.AccountSettingUpdate.class).observeOn(Schedulers.computation())).subscribe(app.settings.AccountSettingHandler.INSTANCE));
    }

    /** Thread-safe lazy accessor for the application-wide AppContainer instance. */
    public static synchronized AppContainer getInstance(Context context) {
        // Only the first caller's context is used. Contexts passed in later calls are ignored.
        if (instance == null) {
            instance = new AppContainer(context);
        }
        return instance;
    }

    /** Returns existing instance if already created, otherwise null. */
    public static synchronized AppContainer getExistingInstance() {
        return instance;
    }

    /** The instance getInstance(Context) created; null before that first call. */
    public static synchronized AppContainer getInstance() {
        return instance;
    }

    /** Same as getExistingInstance(). */
    public static AppContainer get() {
        return getExistingInstance();
    }

    /**
     * Each getter resolves a dagger Lazy: the first call creates the object and later calls return
     * the same one. Calling a getter before its field is assigned throws NullPointerException.
     */
    public final DialogNotifications getCoreService() {
        return coreProvider.get();
    }

    public final navigation.PageController getNavigationController() {
        return navigationControllerProvider.get();
    }

    public final navigation.NavigationBarController getNavigationState() {
        return navigationStateProvider.get();
    }

    public final app.issue2.MyLibrary getStoreService() {
        return storeProvider.get();
    }

    public final hotspot.HotspotManager getHotspotManager() {
        return hotspotProvider.get();
    }

    public final AuthorizationManager getDataHelper() {
        return reportsProvider.get();
    }

    /** Used until the reader's component exists. */
    private session.SessionManager ownSessionManager;

    /**
     * The reading session: the reader component's one once it is built, so a reset here also
     * starts a new session for the reader.
     */
    public final synchronized session.SessionManager getSessionManager() {
        if (injection.ReaderComponent.Holder.component instanceof injection.ReaderComponentImpl) {
            return ((injection.ReaderComponentImpl) injection.ReaderComponent.Holder.component).sessionManagerProvider.get();
        }
        if (ownSessionManager == null) {
            ownSessionManager = new session.SessionManager();
        }
        return ownSessionManager;
    }

    public final rf.CatalogRepository getBookmarkService() {
        return bookmarkProvider.get();
    }

    /** The catalog repository, as getBookmarkService() (the OEM order screen reads titles from it). */
    public final rf.CatalogRepository getCatalog() {
        return getBookmarkService();
    }

    /** The accounts the user's profiles live on: the service manager (its active profile is the active service). */
    public final ServiceManager getProfileManager() {
        return getServiceManager();
    }

    public final ServiceReachability getServiceFactory() {
        return serviceProvider.get();
    }

    public final ServiceManager getServiceManager() {
        return serviceManagerProvider.get();
    }

    public final app.config.AppConfig getAppConfiguration() {
        return appConfigProvider.get();
    }

    public final app.config.AppSettings getUserSettings() {
        return userSettingsProvider.get();
    }

    /** The application context, as appContext. */
    public final Context getContext() {
        return appContext;
    }

    private final model.RecentArticles recentArticles = new model.RecentArticles();

    /** Articles the reading flows showed most recently. */
    public final model.RecentArticles getRecentArticles() {
        return recentArticles;
    }

    /** Takes the flows' reading data; null until a reporting service is set, then data is dropped. */
    public readingmap.ReadingMapService readingMapService;

    public final readingmap.ReadingMapService getReadingMapService() {
        return readingMapService;
    }

    public final books.ClientConfigRepository getPeriodicalsManager() {
        return periodicalsProvider.get();
    }

    public final app.config.RemoteConfig getPurchaseManager() {
        return purchaseProvider.get();
    }

    public final createissue.IssueBuilder getPosterGeneratorService() {
        return posterGeneratorProvider.get();
    }

    public final evlenix.EventDispatcher getEventDispatcher() {
        return eventDispatcherProvider.get();
    }

    public final com.evsanor.dravino.android.core.analytics.customprofiles.ProfileAnalytics getCustomProfiles() {
        return customProfilesProvider.get();
    }

    public final rf.AuthRepository getAuthRepository() {
        return authProvider.get();
    }

    public final rf.AccountRepository getAccountRepository() {
        return accountProvider.get();
    }

    // Other names callers use for the services above: each returns the same instance as the
    // getter it stands beside.

    /** The catalog repository, as getBookmarkService(). */
    public final rf.CatalogRepository getCatalogRepository() {
        return bookmarkProvider.get();
    }

    /** The catalog repository, as getBookmarkService(). */
    public final rf.CatalogRepository getNewspaperProvider() {
        return bookmarkProvider.get();
    }

    /** The catalog repository, as getBookmarkService(). */
    public final rf.CatalogRepository getPublicationsCatalog() {
        return bookmarkProvider.get();
    }

    private com.evsanor.dravino.android.core.UserServiceManager userServiceManager;

    /** The user's services and subscriptions, over getServiceManager(); made on first use. */
    public final synchronized com.evsanor.dravino.android.core.UserServiceManager getUserServiceManager() {
        if (userServiceManager == null) {
            userServiceManager = new com.evsanor.dravino.android.core.UserServiceManager(getServiceManager());
        }
        return userServiceManager;
    }

    /** Documents the user opened most recently. */
    public final history.RecentDocuments recentDocuments = new history.RecentDocuments();

    /** The page controller, as getNavigationController(). */
    public final navigation.PageController getPageController() {
        return navigationControllerProvider.get();
    }

    /** The hotspot manager, as getHotspotManager(). */
    public final hotspot.HotspotManager getMirovikController() {
        return hotspotProvider.get();
    }

    /** The hotspot manager, as getHotspotManager(). */
    public final hotspot.HotspotManager getJgService() {
        return hotspotProvider.get();
    }

    /** The hotspot manager, as getHotspotManager(). */
    public final hotspot.HotspotManager getService() {
        return hotspotProvider.get();
    }

    private app.geo.GeoService geoService;

    /** The device's location service (country from SIM, network or locale), made on first use. */
    public final synchronized app.geo.GeoService getGeoService() {
        if (geoService == null) {
            geoService = new app.geo.GeoService(appContext);
        }
        return geoService;
    }

    /** The hotspot manager, which also asks for the location permission. */
    public final hotspot.HotspotManager getLocationService() {
        return hotspotProvider.get();
    }

    /** The event dispatcher, as getEventDispatcher(). */
    public final evlenix.EventDispatcher getAfService() {
        return eventDispatcherProvider.get();
    }

    /** The client configuration repository, as getPeriodicalsManager(). */
    public final books.ClientConfigRepository getClientConfigRepository() {
        return periodicalsProvider.get();
    }

    /** The app configuration, as getAppConfiguration(). */
    public final app.config.AppConfig getAppConfig() {
        return appConfigProvider.get();
    }

    /** The user settings, as getUserSettings(). */
    public final app.config.AppSettings getAppSettings() {
        return userSettingsProvider.get();
    }

    /** The dialog helper, as getCoreService(). */
    public final DialogNotifications getDialogNotifications() {
        return coreProvider.get();
    }

    /** The service reachability, as getServiceFactory(). */
    public final ServiceReachability getServiceReachability() {
        return serviceProvider.get();
    }

    /** The search index of downloaded issues. */
    public final app.search2.SearchDatabase getSearchManager() {
        return searchProvider.get();
    }

    /** Creates an activity-bound helper wired to this container's services. */
    public final OrderHelper createActivityNavigator(Activity activity) {
        // Arguments must follow OrderHelper's constructor order. customProfilesProvider is passed
        // unresolved, so ProfileAnalytics is created only if OrderHelper asks for it.
        return new OrderHelper(activity, getBookmarkService(), getHotspotManager(), getAppConfiguration(), getStoreService(), getNavigationController(), getCoreService(), analyticsTracker, customProfilesProvider, getPeriodicalsManager(), remoteDataSource);
    }

    /** Creates the issue-open controller for the given activity. */
    public final app.books.open.IssueOpenController createReaderNavigator(app.handlers2.IdleTimeoutActivity activity) {
        // A fresh OrderHelper is built on every call. coreProvider and storeProvider are passed as
        // unresolved Lazy values.
        return new app.books.open.IssueOpenController(activity, createActivityNavigator(activity), navigationControllerProvider.get(), coreProvider, storeProvider);
    }
}
