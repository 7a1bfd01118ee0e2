/*
 * Extends AppComponent with member-injection entry points for views, loaders, feeds, dialogs and
 * presenters, plus a second set of getters under other names. Callers pick a getter from that
 * second set by its return type. page() is redirected to getIssueRepository(), so an
 * implementation supplies the subscription repository through that one getter.
 */
package app.di;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;

import app.access.AppVersionTracker;
import app.activity.LibraryServicePresenter;
import app.article.views.PaywallView;
import app.collection.load.PageSetCollectionLoader;
import app.collection.load.ServiceCollectionLoader;
import app.externalauth.AuthDialog;
import app.homefeed2.BookmarksFeed;
import app.homefeed2.CategoryFeed;
import app.homefeed2.HomeFeedSource;
import app.homefeed2.IssueFeed;
import app.homefeed2.SocialProfileFeed;
import app.reader.actions.SmartPopupWindow;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

import ads2.AdsRepository;
import app.access.DatabaseHelper;
import app.access.ResourceProvider;
import app.account.IssueRepository;
import app.analytics3.CompositeAnalyticsTracker;
import app.article.views.ArticleLayoutHelper;
import app.auth.AuthorizationController;
import app.auth.AuthorizationManager;
import app.banner.BannerHost;
import app.catalog6.TrialEligibilityClient;
import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;
import app.initialization.metadata.WidgetInfo;
import app.issue2.MyLibrary;
import app.service.ServerConfig;
import app.service.ServiceClient;
import app.translation.AutoTranslationManager;
import books.ClientConfigRepository;
import books.RemoteDataSource;
import hotspot.HotspotManager;
import navigation.PageController;
import permissions.PermissionHelper;
import ph.StorageManager;
import rf.CatalogRepository;

public interface ArticleViewComponent extends AppComponent {
    /**
     * Each inject method fills the injected members of a target object that already exists; it
     * creates nothing.
     */
    void injectPaywallView(PaywallView target);

    void injectServiceCollectionLoader(ServiceCollectionLoader target);
    void injectPageSetCollectionLoader(PageSetCollectionLoader target);

    void injectBaseCommentsThreadView(BaseCommentsThreadView target);

    void injectAddCommentView(AddCommentView target);

    void injectSmartPopupWindow(SmartPopupWindow target);

    void injectSocialProfileFeed(SocialProfileFeed target);
    void injectCategoryFeed(CategoryFeed target);
    void injectAuthDialog(AuthDialog target);
    void injectHomeFeedSource(HomeFeedSource target);
    void injectAppVersionTracker(AppVersionTracker target);
    void injectIssueFeed(IssueFeed target);
    void injectArticleToolsBlock(ArticleToolsBlock target);
    void injectBookmarksFeed(BookmarksFeed target);
    void injectLibraryServicePresenter(LibraryServicePresenter target);
    void injectArticleDetailsView(ArticleDetailsView target);

    void injectNewsFeed(AuthorizationController target);

    // The core component's own getter names (CoreComponentImpl). Most return what an AppComponent
    // getter above returns; CoreComponentImpl implements both names.
    TrialEligibilityClient createServiceManager();
    /**
     * Return types, not names, say what each getter yields: createAdConfig gives the
     * IssueRepository, getRouter the CompositeAnalyticsTracker, getAnalyticsTracker the
     * ServerConfig and getServiceManagerInstance the DatabaseHelper.
     */
    IssueRepository createAdConfig();
    Context getContext();
    WidgetInfo getInstanceOfWiAdapter();
    AppSettings getSettingsRepository();
    DeviceIdentifier getGeneralInfo();
    StorageManager getPushManager();
    /**
     * page() returns this value unchanged as a books.Page, so RemoteDataSource must be assignable
     * to books.Page.
     */
    RemoteDataSource getIssueRepository();

    /** The subscription repository: the issue repository above. */
    @Override
    default books.Page page() {
        // Overrides AppComponent.page(), so any caller that holds this component as an
        // AppComponent also gets this object.
        return getIssueRepository();
    }
    CatalogRepository getCatalogRepository();
    AutoTranslationManager getSharingManager();
    DatabaseHelper getServiceManagerInstance();
    ServiceClient getServiceClient();
    ServiceManager getCoreServiceManager();
    PermissionHelper getUserDataStore();
    AuthorizationManager getCustomProfilesRepository();
    ResourceProvider getArticleRepository();
    MyLibrary getUserSession();
    ServerConfig getAnalyticsTracker();
    CompositeAnalyticsTracker getRouter();
    AdsRepository getNetworkClient();
    BannerHost getDeepLinkProvider();
    PageController getBookmarkStore();
    ArticleLayoutHelper getPaywallManager();
    ClientConfigRepository getSearchManager();
    AppConfig getAppConfiguration();
    /**
     * AppComponent.getHotspotManager() takes a different route and reads the hotspotManager field
     * of hotspotController().
     */
    HotspotManager getTopicsRepository();
    app.access.ContextHolder getBookmarkRepository();
}
