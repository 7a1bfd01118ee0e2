package app.di;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

import app.access.ContextHolder;
import app.access.DatabaseHelper;
import app.access.ResourceProvider;
import app.account.IssueRepository;
import ads2.AdsRepository;
import app.analytics3.CompositeAnalyticsTracker;
import app.auth.AuthorizationManager;
import app.banner.BannerHost;
import books.BookStore;
import books.ClientConfigRepository;
import rf.CatalogRepository;
import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;
import hotspot.HotspotController;
import app.article.views.ArticleLayoutHelper;
import app.issue2.MyLibrary;
import navigation.PageController;
import permissions.PermissionHelper;
import app.service.ServerConfig;
import app.service.ServiceClient;
import ph.StorageManager;
import app.translation.AutoTranslationManager;
import app.catalog6.TrialEligibilityClient;
import wifi.WifiState;

/**
 * App-wide getters. ApplicationComponent's providers wrap context(), deviceIdentifier(),
 * appConfig(), serviceManager() and resourceProvider(), and ReadingComponent wraps
 * serviceClient(). Each wrapper rejects null with NullPointerException, so these getters must
 * return non-null values.
 */
public interface AppComponent {
    WifiState wifiState();

    Context context();
    AppConfig appConfig();
    AppSettings appSettings();
    DeviceIdentifier deviceIdentifier();
    ServiceManager serviceManager();
    StorageManager storageManager();
    HotspotController hotspotController();
    PermissionHelper permissionHelper();
    TrialEligibilityClient trialEligibilityClient();
    AuthorizationManager authorizationManager();
    ResourceProvider resourceProvider();
    ContextHolder contextHolder();
    IssueRepository issueRepository();
    MyLibrary myLibrary();

    CompositeAnalyticsTracker compositeAnalyticsTracker();
    DatabaseHelper databaseHelper();

    BookStore booksStore();
    ClientConfigRepository clientConfigRepository();
    AutoTranslationManager autoTranslationManager();

    BannerHost bannerHost();
    AdsRepository adsRepository();

    PageController pageController();
    ArticleLayoutHelper articleLayoutHelper();

    ServiceClient serviceClient();
    ServerConfig serverConfig();
    CatalogRepository catalogRepository();

    /** serviceManager(), under the getter name some components call. */
    default ServiceManager getServiceManager() {
        return serviceManager();
    }

    /** authorizationManager(), under the getter name some components call. */
    default AuthorizationManager getAuthorizationManager() {
        return authorizationManager();
    }

    /** The subscription repository (the issue repository of the core component). */
    books.Page page();

    /** compositeAnalyticsTracker(), under the name the books component's providers call. */
    default CompositeAnalyticsTracker tracker() {
        return compositeAnalyticsTracker();
    }

    /**
     * The Play store client the billing data source reads: a new BillingService over context() on
     * each call (the books component keeps the one data source it builds).
     */
    default app.billing.BillingService storeClient() {
        return new app.billing.BillingService(context());
    }

    /** The network state the entitlement repository keeps: wifiState(). */
    default WifiState networkMonitor() {
        return wifiState();
    }

    /** The server's client configuration, which the home view model reads: clientConfigRepository(). */
    default ClientConfigRepository entitlementConfig() {
        return clientConfigRepository();
    }

    /** serverConfig(), under the getter name some components call. */
    default ServerConfig getServerConfig() {
        return serverConfig();
    }

    /** The one HotspotManager, the one hotspotController() hands on. */
    default hotspot.HotspotManager getHotspotManager() {
        return hotspotController().hotspotManager;
    }

    /** compositeAnalyticsTracker(), under the getter name some components call. */
    default CompositeAnalyticsTracker getCompositeAnalyticsTracker() {
        return compositeAnalyticsTracker();
    }

    /** deviceIdentifier(), under the getter name some components call. */
    default DeviceIdentifier getDeviceIdentifier() {
        return deviceIdentifier();
    }

    /** autoTranslationManager(), under the getter name some components call. */
    default AutoTranslationManager getAutoTranslationManager() {
        return autoTranslationManager();
    }

    /** myLibrary(), under the getter name some components call. */
    default MyLibrary getMyLibrary() {
        return myLibrary();
    }

    /** appSettings(), under the getter name some components call. */
    default AppSettings getAppSettings() {
        return appSettings();
    }

    /** appConfig(), under the getter name some components call. */
    default AppConfig getAppConfig() {
        return appConfig();
    }

    /** appConfig(), under the name the screens' components call. */
    default AppConfig appConfiguration() {
        return appConfig();
    }

    /** context(), under the getter name some components call. */
    default Context getContext() {
        return context();
    }

    /** The one audio player of the app, made on the application context at first use. */
    default media.AudioPlayer getAudioPlayer() {
        return media.AudioPlayer.getInstance(context());
    }
}
