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
}
