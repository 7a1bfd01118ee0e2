package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.auth.AuthorizationController;
import app.config.AppConfig;
import app.fragments.BaseController;
import app.fragments.BaseFragment;
import app.fragments.WebViewerFragment;
import app.homefeed2.HomeFeedBase;
import app.issue.Article;
import app.issue2.Issue;
import app.reader.actions.ReadingMode;
import app.screens.ScreenProvider;
import app.util.DeviceUtils;
import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.deeplinking.DeepLinkItem;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import reading.ReaderSource;
import translation.Translations;

/**
 * The app's navigator. Screens are built by the screen factory and handed to one of the two
 * routers of the hosting activity (see RouterFragmentProvider): the secondary fragment is the main
 * content router, the primary fragment is the dialog router laid over it. Intents for the other
 * activities are built here as well. The subclass (AppNavigator) supplies the screens that differ
 * per build.
 *
 * Request codes follow one rule everywhere: -1 asks for no result; any other code is stored in the
 * screen's arguments under "requestForResult", where BaseController.requestCode reads it.
 */
public abstract class PageController {

    public static final Companion Companion = new Companion();

    /** Lookup of the hosting activity of a context ({@code instance.get(context)}). */
    public static final Companion instance = Companion;

    /** Lookup of the router provider of a context ({@code routers.find(context)}). */
    public static final Companion routers = Companion;

    /** Lookup of the hosting activity of a context ({@code activityResolver.findActivity(context)}). */
    public static final Companion activityResolver = Companion;

    public final Context context;
    public final ServiceManager serviceManager;
    public final AppConfig appConfiguration;
    public final ServiceReachability serviceReachability;
    public final ScreenProvider fragmentFactory;
    public final RouterMatcher matcher = new RouterMatcher();
    public final Authorization authorization = new Authorization();

    /**
     * Objects too large or not parcelable for a Bundle (a home feed, an article) wait here under the
     * int key put in the bundle as "shared_object_key"; the receiving side removes them.
     */
    public final Map<Integer, Object> pendingObjects = new HashMap<>();
    private final AtomicInteger nextObjectKey = new AtomicInteger();

    public PageController(Context context, ServiceManager serviceManager, AppConfig appConfiguration,
                          ServiceReachability serviceReachability, ScreenProvider fragmentFactory) {
        this.context = context;
        this.serviceManager = serviceManager;
        this.appConfiguration = appConfiguration;
        this.serviceReachability = serviceReachability;
        this.fragmentFactory = fragmentFactory;
    }

    // ---------------------------------------------------------------------------------------------
    // Members the build-specific navigator supplies

    public abstract String getInstanceKey(Class<?> screen, Object params);

    public abstract Intent getMainIntent();

    public abstract Intent getIssueIntent(Issue item);

    public abstract Intent getUnsupportedIntent();

    public abstract void showCollection(RouterFragment fragment, String cid);

    public abstract void showCollectionWithProfile(RouterFragment fragment, String cid, Collection collection, String profileId);

    public abstract void showLibraryHub(RouterFragment fragment);

    public abstract void showMyLibrary(RouterFragment fragment);

    public abstract void showHome(RouterFragment fragment, String mode);

    public abstract void showMore(RouterFragment fragment);

    public abstract boolean canShowSearch(Context context, RouterFragment fragment);

    /** Whether a screen in the given router hides its search button: when search can't be shown there. */
    public final boolean isSearchHidden(Context context, RouterFragment fragment) {
        return !canShowSearch(context, fragment);
    }

    /** The same as isSearchHidden. */
    public final boolean shouldHideSearch(Context context, RouterFragment fragment) {
        return isSearchHidden(context, fragment);
    }

    public abstract void showRegistration(RouterFragment fragment, Bundle args, int requestCode);

    public abstract void showDebugScreen(RouterFragment fragment, Integer openSection, boolean debugEnabled);

    public abstract void showSection(RouterFragment fragment, HomeFeedSection section);

    public abstract void showSectionById(RouterFragment fragment, HomeFeedSection section, String id);

    public abstract void showSimilar(RouterFragment fragment, Article article);

    public abstract void showArticle(RouterFragment fragment, Translations.Translation translation, ReadingMode readingMode,
                                     boolean newspaperMode, boolean popupKey, Article article, ReaderSource readerSource,
                                     HomeFeedBase homeFeedBase);

    public abstract AuthorizationController createAuthorization(Activity activity);

    /**
     * Shows the article in the given (primary) router as one article of the reading flow, with no
     * translation, source or feed behind it.
     */
    public final void showArticleInPrimary(RouterFragment fragment, Article article) {
        showArticle(fragment, null, ReadingMode.SmartFlow, false, false, article, null, null);
    }

    /** Collection screen with the given arguments. */
    public abstract void showFragment(RouterFragment fragment, Bundle data);

    // ---------------------------------------------------------------------------------------------
    // Context -> activity / router lookups (static, for views and helpers that only hold a context)

    public static final class Companion {
        Companion() {
        }

        /** The activity behind a context, unwrapping ContextWrappers; null when there is none. */
        public Activity findActivity(Context context) {
            Context current = context;
            while (current instanceof ContextWrapper) {
                if (current instanceof Activity) {
                    return (Activity) current;
                }
                Context base = ((ContextWrapper) current).getBaseContext();
                if (base == current) {
                    break;
                }
                current = base;
            }
            return null;
        }

        public Activity getActivity(Context context) {
            return findActivity(context);
        }

        public Activity get(Context context) {
            return findActivity(context);
        }

        /** The router provider (Main, NewspaperView) behind a context, or null. */
        public RouterFragmentProvider find(Context context) {
            Activity activity = findActivity(context);
            return activity instanceof RouterFragmentProvider ? (RouterFragmentProvider) activity : null;
        }

        public RouterFragmentProvider getRouterProvider(Context context) {
            return find(context);
        }

        /** The main content router of the activity behind a context. */
        public RouterFragment getRouter(Context context) {
            RouterFragmentProvider provider = find(context);
            return provider != null ? provider.getSecondaryFragment() : null;
        }

        public RouterFragment findRouter(Context context) {
            return getRouter(context);
        }

        /** The dialog router of the activity behind a context. */
        public RouterFragment getDialogRouter(Context context) {
            RouterFragmentProvider provider = find(context);
            return provider != null ? provider.getPrimaryFragment() : null;
        }

        /** The router the device management screen is opened in: the dialog router. */
        public RouterFragment deviceManagement(Context context) {
            return getDialogRouter(context);
        }
    }

    public static Activity findActivity(Context context) {
        return Companion.findActivity(context);
    }

    public static Activity getActivity(Context context) {
        return Companion.findActivity(context);
    }

    public static Activity activityOf(Context context) {
        return Companion.findActivity(context);
    }

    public static Activity unwrapActivity(Context context) {
        return Companion.findActivity(context);
    }

    public static Activity findHostActivity(Context context) {
        return Companion.findActivity(context);
    }

    public static Activity providerOf(Context context) {
        return Companion.findActivity(context);
    }

    /** The activity behind a context when there is one, otherwise the context itself. */
    public static Context resolveContext(Context context) {
        Activity activity = Companion.findActivity(context);
        return activity != null ? activity : context;
    }

    public static Context getInstance(Context context) {
        return resolveContext(context);
    }

    public static RouterFragment mainRouter(Activity activity) {
        return activity instanceof RouterFragmentProvider ? ((RouterFragmentProvider) activity).getSecondaryFragment() : null;
    }

    public static RouterFragment dialogRouter(Activity activity) {
        return activity instanceof RouterFragmentProvider ? ((RouterFragmentProvider) activity).getPrimaryFragment() : null;
    }

    public static RouterFragment getRouter(Context context) {
        return Companion.getRouter(context);
    }

    public static RouterFragment findRouterFragment(Context context) {
        return Companion.getRouter(context);
    }

    public static RouterFragment routerFragmentOf(Context context) {
        return Companion.getRouter(context);
    }

    public static RouterFragment currentRouterFragment(Context context) {
        return Companion.getRouter(context);
    }

    public static RouterFragment getPageFor(Context context) {
        return Companion.getRouter(context);
    }

    public static RouterFragment create(Context context) {
        return Companion.getRouter(context);
    }

    public static RouterFragment of(Context context) {
        return Companion.getRouter(context);
    }

    public static RouterFragment forIssue(Context context) {
        return Companion.getRouter(context);
    }

    public static RouterFragment getSecondaryRouter(Context context) {
        return Companion.getDialogRouter(context);
    }

    public static RouterFragment from(Context context) {
        return Companion.getDialogRouter(context);
    }

    public static RouterFragment forSearch(Context context) {
        return Companion.getDialogRouter(context);
    }

    /** Router the hotspot map screen is opened in (the dialog router). */
    public static RouterFragment createHotspotMapFragment(Context context) {
        return Companion.getDialogRouter(context);
    }

    /** Router the sign-up screen is opened in (the dialog router). */
    public static RouterFragment createSignUpFragment(Context context) {
        return Companion.getDialogRouter(context);
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    /** Tag a screen is added under; screens of one kind (and mode) share it. */
    public final String getFragmentTag(Fragment fragment) {
        return getInstanceKey(fragment.getClass(), fragment.getArguments());
    }

    public final String fragmentTag(Fragment fragment) {
        return getFragmentTag(fragment);
    }

    public final String tagFor(Fragment fragment) {
        return getFragmentTag(fragment);
    }

    /** Whether the top screen of the router is of the given class. */
    public final boolean matchesScreen(Class<?> screen, RouterFragment fragment) {
        if (fragment == null) {
            return false;
        }
        Fragment top = fragment.getTopFragment();
        return top != null && screen.isInstance(top);
    }

    /** Finds the routers a search screen may stand in. */
    public final class RouterMatcher {
        public RouterFragment forContext(Context context) {
            return Companion.getRouter(context);
        }

        public RouterFragment forAppContext(Context context) {
            return Companion.getDialogRouter(context);
        }
    }

    /** Builds the sign-in screen for callers that show it themselves. */
    public final class Authorization {
        public BaseFragment createFragment(Bundle args) {
            return fragmentFactory.createNewsScreen(args);
        }
    }

    static Bundle withRequestCode(Bundle args, int requestCode) {
        Bundle bundle = args != null ? args : new Bundle();
        if (requestCode != -1) {
            bundle.putInt("requestForResult", requestCode);
        }
        return bundle;
    }

    /** Pushes a controller on the router, tagged by its kind. Nothing happens without a router. */
    public final <T extends BaseController> T push(RouterFragment fragment, T controller) {
        if (fragment != null) {
            RouterFragment.addFragment$default(fragment, controller, getFragmentTag(controller), null, 4, null);
        }
        return controller;
    }

    /**
     * Shows a dialog-style screen: as a dialog on tablets, inside the router on phones (the way
     * AppNavigator.showRegistration does).
     */
    public final <T extends Fragment> T present(RouterFragment fragment, T screen) {
        if (fragment == null) {
            return screen;
        }
        if (DeviceUtils.isTablet() && screen instanceof DialogFragment) {
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            ((DialogFragment) screen).show(fragmentManager, screen.getClass().getSimpleName());
        } else if (screen instanceof BaseController) {
            push(fragment, (BaseController) screen);
        } else {
            RouterFragment.replaceFragmentUnique$default(fragment, screen, null, null, 6, null);
        }
        return screen;
    }

    /** Opens a URL in the browser (or the app that handles it). */
    public final void openUrl(Context context, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        Context host = context != null ? context : this.context;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(host instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            host.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            logging.Log2.error(e);
        }
    }

    public final void openWebRegistration(Activity activity, String url) {
        openUrl(activity, url);
    }

    // ---------------------------------------------------------------------------------------------
    // Root screens (main router)

    /** Clears the main router down to a new home screen. */
    public final void openHome(RouterFragment fragment, String mode, Bundle args) {
        if (fragment != null) {
            fragment.popToRoot();
        }
        showHome(fragment, mode != null ? mode : "");
    }

    public static void openHome$default(PageController controller, RouterFragment fragment, String mode, Bundle args, int mask, Object obj) {
        if ((mask & 2) != 0) {
            mode = null;
        }
        if ((mask & 4) != 0) {
            args = null;
        }
        controller.openHome(fragment, mode, args);
    }

    public final void showScreen(RouterFragment fragment, String mode, Bundle args) {
        openHome(fragment, mode, args);
    }

    public static void showScreen$default(PageController controller, RouterFragment fragment, String mode, Bundle args, int mask, Object obj) {
        if ((mask & 4) != 0) {
            args = null;
        }
        controller.showScreen(fragment, mode, args);
    }

    /**
     * Home tab from a toolbar or button: back to the root of the main router, opening home when the
     * router holds nothing.
     */
    public final void navigateHome(RouterFragment fragment, boolean clear, Bundle args) {
        if (fragment == null) {
            return;
        }
        if (fragment.hasFragments() && !clear) {
            fragment.popToRoot();
        } else {
            openHome(fragment, null, args);
        }
    }

    public static void navigateHomeDefault(PageController controller, RouterFragment fragment, boolean clear, Bundle args, int mask, Object obj) {
        controller.navigateHome(fragment, clear, (mask & 4) != 0 ? null : args);
    }

    public static void navigateToMain(PageController controller, RouterFragment fragment, boolean clear, Bundle args, int mask, Object obj) {
        controller.navigateHome(fragment, clear, (mask & 4) != 0 ? null : args);
    }

    /**
     * Home's search icon: the search screen (titles, articles, suggestions and history) on the
     * router; openedFromDownloaded is the screen's "opened_from_downloaded".
     */
    public static void navigateTo(PageController controller, RouterFragment fragment, boolean openedFromDownloaded, Bundle args, int mask, Object obj) {
        Bundle bundle = (mask & 4) != 0 || args == null ? new Bundle() : args;
        bundle.putBoolean("opened_from_downloaded", openedFromDownloaded);
        controller.push(fragment, controller.fragmentFactory.createWebScreen(bundle));
    }

    public static void navigateWithDefaults(PageController controller, RouterFragment fragment, boolean clear, Bundle args, int mask, Object obj) {
        controller.navigateHome(fragment, clear, (mask & 4) != 0 ? null : args);
    }

    public final void navigateWithText(RouterFragment fragment, String mode) {
        openHome(fragment, mode, null);
    }

    public final void refreshHome(RouterFragment fragment) {
        openHome(fragment, null, null);
    }

    public final void openLibrary(RouterFragment fragment) {
        showLibraryHub(fragment);
    }

    public final void openMyLibrary(RouterFragment fragment) {
        showMyLibrary(fragment);
    }

    /** The library screen with the given arguments. */
    public final void showLibrary(RouterFragment fragment, Bundle args) {
        push(fragment, fragmentFactory.createSearchScreen(args != null ? args : new Bundle()));
    }

    public final void refreshPage(RouterFragment fragment) {
        showMyLibrary(fragment);
    }

    /** Catalog (store) screen of the main router. */
    public final void openCatalog(RouterFragment fragment) {
        push(fragment, fragmentFactory.createFavoritesScreen(new Bundle()));
    }

    public final void openLocalStore(RouterFragment fragment) {
        openCatalog(fragment);
    }

    public final void openMore(RouterFragment fragment) {
        showMore(fragment);
    }

    public final void showWithIntent(RouterFragment fragment, Intent intent) {
        Bundle args = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        push(fragment, fragmentFactory.createSubscriptionScreen(args));
    }

    /** Opens the settings screen on the router without arguments, keeping its back stack. */
    public final void openSettings(RouterFragment fragment) {
        openSettings(fragment, null, false);
    }

    public final void openSettings(RouterFragment fragment, Bundle args, boolean clear) {
        if (fragment != null && clear) {
            fragment.popToRoot();
        }
        present(fragment, fragmentFactory.createSettingsScreen(args != null ? args : new Bundle()));
    }

    public static void presentWithDefaults(PageController controller, RouterFragment fragment, Bundle args, boolean clear, int mask, Object obj) {
        openSettings$default(controller, fragment, args, clear, mask, obj);
    }

    public static void openSettings$default(PageController controller, RouterFragment fragment, Bundle args, boolean clear, int mask, Object obj) {
        if ((mask & 2) != 0) {
            args = null;
        }
        if ((mask & 4) != 0) {
            clear = false;
        }
        controller.openSettings(fragment, args, clear);
    }

    public final void goBack(RouterFragment fragment) {
        if (fragment != null) {
            fragment.popBackStack();
        }
    }

    /** Back one screen; with toRoot the router returns to its first screen. */
    public final void goBack(RouterFragment fragment, Bundle args, boolean toRoot) {
        if (fragment == null) {
            return;
        }
        if (toRoot) {
            fragment.popToRoot();
        } else {
            fragment.popBackStack();
        }
    }

    public final void navigateBack(RouterFragment fragment) {
        goBack(fragment);
    }

    /**
     * Ends a sign-in that a provider flow completed (the sign-in screen's isRaiseCanceledAdobe
     * path): the sign-in screen closes, dismissed when it shows as a dialog, otherwise popped off
     * the router, and the router's home opens afresh for the signed-in account.
     */
    public final void completeAuthorization(RouterFragment fragment, Fragment screen) {
        if (screen instanceof DialogFragment && ((DialogFragment) screen).getShowsDialog()) {
            ((DialogFragment) screen).dismissAllowingStateLoss();
        } else if (fragment != null) {
            fragment.popBackStack();
        }
        if (fragment != null) {
            openHome(fragment, null, null);
        }
    }

    public final void navigateFrom(RouterFragment fragment) {
        goBack(fragment);
    }

    // ---------------------------------------------------------------------------------------------
    // Catalog / publications

    public final BaseController showPublications(RouterFragment fragment, NewspaperFilter filter, boolean haveIssues, boolean onlyTitles, boolean showPopupOnMissingContent) {
        return push(fragment, fragmentFactory.createHubScreen(filter, haveIssues, onlyTitles, showPopupOnMissingContent));
    }

    public final BaseController showPublications(RouterFragment fragment, NewspaperFilter filter, boolean onlyTitles, String title) {
        return push(fragment, fragmentFactory.createFilteredScreen(filter, onlyTitles));
    }

    public final BaseController openPublications(RouterFragment fragment, boolean haveIssues, NewspaperFilter filter, boolean onlyTitles, String title) {
        return push(fragment, fragmentFactory.createHubScreen(filter, haveIssues, onlyTitles, false));
    }

    public static BaseController openPublications(PageController controller, RouterFragment fragment, boolean haveIssues, NewspaperFilter filter, boolean onlyTitles, String title, int mask, Object obj) {
        if ((mask & 16) != 0) {
            title = null;
        }
        return controller.openPublications(fragment, haveIssues, filter, onlyTitles, title);
    }

    public final void openPublicationsList(RouterFragment fragment, Bundle args) {
        NewspaperFilter filter = args != null ? (NewspaperFilter) args.get("filter") : null;
        if (filter == null) {
            filter = new NewspaperFilter(NewspaperFilter.FilterMode.All);
        }
        push(fragment, fragmentFactory.createHubScreen(filter, args != null && args.getBoolean("haveIssues"),
                args != null && args.getBoolean("onlyTitles"), args != null && args.getBoolean("showPopupOnMissingContent")));
    }

    /** The catalog list for a filter, in the given router (the catalog tab is a router itself). */
    public final void navigateToCatalog(RouterFragment fragment, boolean haveIssues, NewspaperFilter filter, boolean onlyTitles) {
        openPublications(fragment, haveIssues, filter, onlyTitles, null);
    }

    public final void navigateToFilterResults(RouterFragment fragment, NewspaperFilter filter, boolean haveIssues, boolean onlyTitles) {
        push(fragment, fragmentFactory.createFilteredScreen(filter, onlyTitles));
    }

    /** Edit-publications / catalog dialog on the dialog router; returns the screen so callers can set a target. */
    public final BaseController openDialog(RouterFragment fragment, Bundle args, int requestCode) {
        return push(fragment, fragmentFactory.createFavoritesScreen(withRequestCode(args, requestCode)));
    }

    public final BaseController openDialog(RouterFragment fragment, Bundle args) {
        return openDialog(fragment, args, -1);
    }

    public final BaseController openController(RouterFragment fragment, Bundle args, int requestCode) {
        return openDialog(fragment, args, requestCode);
    }

    public final void openManagePublications(RouterFragment fragment) {
        Bundle args = new Bundle();
        args.putString("MODE_KEY", "MODE_EDIT_PUBLICATIONS");
        openDialog(fragment, args, -1);
    }

    // ---------------------------------------------------------------------------------------------
    // Issues (publication details screen)

    /**
     * The publication details screen for one title/issue. Arguments are the ones
     * PublicationDetailsFragment reads.
     */
    public final BaseController openIssue(RouterFragment fragment, String cid, String serviceName, String date,
                                          boolean forceDownload, int requestCode, String title,
                                          boolean subscribeButtonEnabled, boolean editionMode, boolean isHome) {
        Bundle args = new Bundle();
        args.putString("new_order_cid", cid);
        args.putString("service_name", serviceName);
        args.putString("new_order_date", date);
        args.putString("title", title);
        args.putBoolean("forceDownload", forceDownload);
        args.putBoolean("subscribe_button_enabled", subscribeButtonEnabled);
        args.putBoolean("edition_mode", editionMode);
        args.putBoolean("IS_HOME", isHome);
        // Details open in the dialog router, where they get their back, follow and subscribe
        // handlers (PublicationDetailsFragment); only as home do they stay in the given router.
        RouterFragment router = isHome || fragment == null ? fragment : Companion.getDialogRouter(fragment.getActivity());
        return push(router, fragmentFactory.createArchiveScreen(withRequestCode(args, requestCode)));
    }

    public final BaseController openIssue(RouterFragment fragment, String cid, String serviceName, String date, int requestCode) {
        return openIssue(fragment, cid, serviceName, date, false, requestCode, null, true, false, false);
    }

    public final BaseController openIssue(RouterFragment fragment, String cid, String edition, String date, String serviceName) {
        return openIssue(fragment, cid, serviceName, date, false, -1, edition, true, edition != null, false);
    }

    public final BaseController openIssue(RouterFragment fragment, String cid, String serviceName, String date) {
        return openIssue(fragment, cid, serviceName, date, false, -1, null, true, false, false);
    }

    /**
     * Opens one issue of a thumbnail (the library's, a title's issue grid) in the reader: the
     * order (get-issues) grants it and it is downloaded first when not yet in the library, as
     * opening any issue does; no screen is pushed.
     */
    public final BaseController openIssue(RouterFragment fragment, String cid, String serviceName, java.util.Date date) {
        Activity activity = fragment != null ? fragment.getActivity() : null;
        if (activity instanceof app.handlers2.IdleTimeoutActivity) {
            com.evsanor.dravino.android.mylibrary.NewspaperInfo info = new com.evsanor.dravino.android.mylibrary.NewspaperInfo();
            info.cid = cid;
            info.serviceName = serviceName;
            info.issueDate = date;
            app.books.open.IssueOpenController.OpenOptions options = new app.books.open.IssueOpenController.OpenOptions(info);
            // A downloadOnly request waits for the download and then opens the issue (OpenNewspaperCallback).
            options.downloadOnly = true;
            app.books.open.OpenNewspaperHelper.openNewspaperRequest((app.handlers2.IdleTimeoutActivity) activity, options, null);
        }
        return null;
    }

    public final BaseController openIssue(RouterFragment fragment, String cid, java.util.Date date) {
        String day = date != null ? new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(date) : null;
        return openIssue(fragment, cid, null, day, false, -1, null, true, false, false);
    }

    public static BaseController openIssues$default(PageController controller, RouterFragment fragment, String cid, String serviceName, String date,
                                                    boolean forceDownload, int requestCode, String title, boolean subscribeButtonEnabled,
                                                    boolean editionMode, boolean isHome, int mask, Object obj) {
        if ((mask & 512) != 0) {
            isHome = false;
        }
        return controller.openIssue(fragment, cid, serviceName, date, forceDownload, requestCode, title, subscribeButtonEnabled, editionMode, isHome);
    }

    public final BaseController openPublication(RouterFragment fragment, String cid, java.util.Date date) {
        return openIssue(fragment, cid, date);
    }

    public final BaseController openPublicationDetails(RouterFragment fragment, String title, String cid, String date, String serviceName) {
        return openIssue(fragment, cid, serviceName, date, false, -1, title, true, false, false);
    }

    public final BaseController openCid(RouterFragment fragment, String cid) {
        return openIssue(fragment, cid, null, null, false, -1, null, true, false, false);
    }

    public final BaseController openSelectedCid(RouterFragment fragment, String cid) {
        return openCid(fragment, cid);
    }

    /** Order page of a title (purchase/buy links); isOrderPage keeps the order screen in edition mode. */
    public final BaseController openPage(RouterFragment fragment, String cid, String serviceName, String date, boolean isOrderPage, int requestCode) {
        return openIssue(fragment, cid, serviceName, date, false, requestCode, null, true, isOrderPage, false);
    }

    public final BaseController openPage(RouterFragment fragment, String cid, String serviceName, String date, int requestCode) {
        return openIssue(fragment, cid, serviceName, date, false, requestCode, null, true, false, false);
    }

    /** Issue list answer of the server: one issue opens its details screen. */
    public final void showIssuesInRouter(RouterFragment fragment, GetIssuesResponse response, boolean isHome) {
        if (fragment == null || response == null) {
            return;
        }
        String cid = response.getCid();
        openIssue(fragment, cid, null, null, false, -1, null, true, false, isHome);
    }

    public final void openIssuesInRouter(RouterFragment fragment, GetIssuesResponse response, boolean isHome) {
        showIssuesInRouter(fragment, response, isHome);
    }

    public final void showIssues(Activity activity, GetIssuesResponse response) {
        showIssuesInRouter(activity instanceof RouterFragmentProvider ? ((RouterFragmentProvider) activity).getPrimaryFragment() : null, response, false);
    }

    public final void openIssues(Activity activity, GetIssuesResponse response) {
        showIssues(activity, response);
    }

    // ---------------------------------------------------------------------------------------------
    // Sign-in, sign-up, authorization

    public final AuthorizationController createAuthorizationController(Activity activity) {
        return createAuthorization(activity);
    }

    public final AuthorizationController createChecker(Activity activity) {
        return createAuthorization(activity);
    }

    public final AuthorizationController forActivity(Activity activity) {
        return createAuthorization(activity);
    }

    /** The sign-in screen (social, Auth0, Piano, Gigya or the app's own form, per build). */
    public final BaseFragment showSignIn(RouterFragment fragment, Bundle args, int requestCode) {
        return present(fragment, fragmentFactory.createNewsScreen(withRequestCode(args, requestCode)));
    }

    public final BaseFragment showSignIn(RouterFragment fragment, boolean afterPurchase, boolean returnToPayment, Bundle args) {
        Bundle bundle = args != null ? args : new Bundle();
        bundle.putBoolean("process_after_sign_in", afterPurchase);
        bundle.putBoolean("return_to_payment", returnToPayment);
        return showSignIn(fragment, bundle, -1);
    }

    public final BaseFragment showSignIn(Context context) {
        return showSignIn(Companion.getDialogRouter(context), null, -1);
    }

    public final BaseFragment openSignIn(Context context, boolean afterPurchase, boolean returnToPayment, Bundle args) {
        return showSignIn(Companion.getDialogRouter(context), afterPurchase, returnToPayment, args);
    }

    public static BaseFragment openSignIn$default(PageController controller, Context context, boolean afterPurchase, boolean returnToPayment, Bundle args, int mask, Object obj) {
        if ((mask & 2) != 0) {
            afterPurchase = false;
        }
        if ((mask & 4) != 0) {
            returnToPayment = false;
        }
        if ((mask & 8) != 0) {
            args = null;
        }
        return controller.openSignIn(context, afterPurchase, returnToPayment, args);
    }

    public static BaseFragment openSignIn(PageController controller, Context context, boolean afterPurchase, boolean returnToPayment, Bundle args, int mask, Object obj) {
        return openSignIn$default(controller, context, afterPurchase, returnToPayment, args, mask, obj);
    }

    public static BaseFragment openActivity(PageController controller, Activity activity, boolean afterPurchase, boolean returnToPayment, Bundle args, int mask, Object obj) {
        return openSignIn$default(controller, activity, afterPurchase, returnToPayment, args, mask, obj);
    }

    public final BaseFragment showSubscriptions(RouterFragment fragment, boolean afterPurchase, boolean returnToPayment, Bundle args) {
        return showSignIn(fragment, afterPurchase, returnToPayment, args);
    }

    public final BaseFragment openLogin(Context context) {
        return showSignIn(context);
    }

    public final BaseFragment openLoginForResult(RouterFragment fragment, Bundle args, int requestCode) {
        return showSignIn(fragment, args, requestCode);
    }

    public final BaseFragment startSignInFlow(RouterFragment fragment, Bundle args, int requestCode) {
        return showSignIn(fragment, args, requestCode);
    }

    public final BaseFragment showAuthorization(RouterFragment fragment, Bundle args, int requestCode) {
        return showSignIn(fragment, args, requestCode);
    }

    public final void showDialog(RouterFragment fragment, Bundle args) {
        showSignIn(fragment, args, -1);
    }

    /** The sign-up (registration) screen: the vendor's web page when the build says so. */
    public final void showSignUp(RouterFragment fragment, Bundle args, int requestCode) {
        showRegistration(fragment, args, requestCode);
    }

    public final void startSignUpFlow(RouterFragment fragment, Bundle args, int requestCode) {
        showRegistration(fragment, args, requestCode);
    }

    public final void openSignUp(RouterFragment fragment, Bundle args, int requestCode) {
        showRegistration(fragment, args, requestCode);
    }

    public final void openFragment(RouterFragment fragment, Bundle args, boolean forResult) {
        showRegistration(fragment, args, -1);
    }

    /**
     * A splash destination (sign-up or home): first the onboarding's pick of publications
     * (ScreenProvider.createCatalogScreen), which reports the destination back to Main when it
     * continues; returns the screen opened.
     */
    public final BaseController showDestination(RouterFragment fragment, Bundle args, int requestCode) {
        return push(fragment, fragmentFactory.createCatalogScreen(withRequestCode(args, requestCode)));
    }

    // ---------------------------------------------------------------------------------------------
    // Account, store and web pages

    public final void openManageDevices(RouterFragment fragment, Bundle args, boolean useWeb) {
        AppConfig.OemBuildParams params = appConfiguration.oemBuildParams;
        if (useWeb && params.useManageDevicesUrl && params.manageDevicesUrl != null && params.manageDevicesUrl.length() > 0) {
            openUrl(fragment != null ? fragment.getActivity() : null, params.manageDevicesUrl);
        } else {
            push(fragment, fragmentFactory.createReaderScreen(args != null ? args : new Bundle()));
        }
    }

    public final void navigateTo(RouterFragment fragment, Bundle args, boolean useWeb) {
        openManageDevices(fragment, args, useWeb);
    }

    /** The subscription / payment options screen. */
    public final void openStore(RouterFragment fragment, Bundle args, int requestCode) {
        present(fragment, fragmentFactory.createPaywallPresenter(withRequestCode(args, requestCode)));
    }

    public final void open(RouterFragment fragment, Bundle args) {
        openStore(fragment, args, -1);
    }

    public final void open(RouterFragment fragment) {
        openStore(fragment, null, -1);
    }

    public final void openSubscriptions(RouterFragment fragment) {
        openStore(fragment, null, -1);
    }

    public final void openUpgrade(Context context) {
        openStore(Companion.getDialogRouter(context), null, -1);
    }

    public final void openFromRouter(RouterFragment fragment) {
        openStore(fragment, null, -1);
    }

    /**
     * The hub's Navigate action: the request for the permission to post notifications, shown as the
     * dialog it is (its buttons dismiss it; in the router it left its back stack entry behind).
     */
    public final void navigate(RouterFragment fragment) {
        if (fragment != null) {
            fragmentFactory.createAccountScreen().show(fragment.getChildFragmentManager(), "PushNotificationsRequest");
        }
    }

    public final void navigate(RouterFragment fragment, Bundle args) {
        openStore(fragment, args, -1);
    }

    /** Asks for the user's details (sign-in) before an issue can be opened. */
    public final void requestUserInfo(RouterFragment fragment) {
        showSignIn(fragment, null, -1);
    }

    /** A web page inside the app (Bundle key "WEB_URL"). */
    public final void showWithBundle(RouterFragment fragment, Bundle args) {
        push(fragment, new WebViewerFragment(args));
    }

    /** Issue choice with prices (Bundle key "get_issues_result"): the payment options screen. */
    public final void showIssuesDialog(RouterFragment fragment, Bundle args) {
        openStore(fragment, args, -1);
    }

    /** A catalog document (intent extras "document_id", "list_index") in the catalog screen. */
    public final void showDocument(RouterFragment fragment, Intent data) {
        Bundle args = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
        push(fragment, fragmentFactory.createFavoritesScreen(args));
    }

    /** Books: the build's factory decides (this build has no book screens and throws). */
    public final void openBookDetails(RouterFragment fragment, Bundle args) {
        push(fragment, fragmentFactory.createStartScreen());
    }

    public final void openBook(RouterFragment fragment, NewspaperFilter filter, boolean clear) {
        push(fragment, fragmentFactory.createStartScreen());
    }

    public final void showPage(RouterFragment fragment, Bundle args, boolean clear) {
        if (fragment != null && clear) {
            fragment.popToRoot();
        }
        push(fragment, fragmentFactory.createReaderScreen(args != null ? args : new Bundle()));
    }

    public final void openPage(RouterFragment fragment, Bundle args, int requestCode) {
        push(fragment, fragmentFactory.createReaderScreen(withRequestCode(args, requestCode)));
    }

    public final void showSearch(RouterFragment fragment, Intent intent) {
        Bundle args = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        push(fragment, fragmentFactory.createWebScreen(args));
    }

    // ---------------------------------------------------------------------------------------------
    // Collections, articles, sharing

    public final void openCollection(RouterFragment fragment, String cid, Collection collection, String profileId) {
        showCollectionWithProfile(fragment, cid, collection, profileId);
    }

    public final void selectCollection(RouterFragment fragment, String cid, Collection collection, String profileId) {
        showCollectionWithProfile(fragment, cid, collection, profileId);
    }

    /** Collections popup (add an article or page to a collection). */
    public final void showCollectionPopup(RouterFragment fragment, Bundle args, Collection collection, String profileId) {
        Bundle bundle = args != null ? args : new Bundle();
        bundle.putParcelable("COLLECTION", collection);
        bundle.putString("COLLECTION_PROFILE_ID", profileId);
        present(fragment, fragmentFactory.createWebPresenter(bundle));
    }

    public final void showCollections(RouterFragment fragment, Bundle args) {
        present(fragment, fragmentFactory.createWebPresenter(args != null ? args : new Bundle()));
    }

    public final void openCollections(RouterFragment fragment, Bundle args) {
        showCollections(fragment, args);
    }

    public final void openChannels(RouterFragment fragment, Bundle args) {
        showCollection(fragment, args != null ? args.getString("CID") : null);
    }

    public final void openBookmarks(RouterFragment fragment) {
        showCollection(fragment, null);
    }

    public final void openArticle(RouterFragment fragment, Translations.Translation translation, ReadingMode readingMode,
                                  boolean newspaperMode, boolean popupKey, Article article, ReaderSource readerSource,
                                  HomeFeedBase homeFeedBase) {
        showArticle(fragment, translation, readingMode, newspaperMode, popupKey, article, readerSource, homeFeedBase);
    }

    public static void openArticle$default(PageController controller, RouterFragment fragment, Translations.Translation translation,
                                           ReadingMode readingMode, boolean newspaperMode, boolean popupKey, Article article,
                                           ReaderSource readerSource, HomeFeedBase homeFeedBase, int mask, Object obj) {
        if ((mask & 2) != 0) {
            translation = null;
        }
        if ((mask & 4) != 0) {
            readingMode = null;
        }
        if ((mask & 8) != 0) {
            newspaperMode = false;
        }
        if ((mask & 16) != 0) {
            popupKey = false;
        }
        if ((mask & 64) != 0) {
            readerSource = null;
        }
        if ((mask & 128) != 0) {
            homeFeedBase = null;
        }
        controller.openArticle(fragment, translation, readingMode, newspaperMode, popupKey, article, readerSource, homeFeedBase);
    }

    public final void openArticle(RouterFragment fragment, Article article) {
        showArticle(fragment, null, null, false, false, article, null, null);
    }

    public final void openArticleInfo(RouterFragment fragment, Article article) {
        showSimilar(fragment, article);
    }

    /**
     * The details of an article picked in an actions popup, opened in the router of the popup's
     * context: in text view when textView is set, else in the smart flow. text is the text the
     * popup was opened on; the screen opens at the article itself. Once the screen is shown the
     * listener is told, so the popup can close. Without a router nothing opens.
     */
    public final void openArticleDetails(Context context, Article article, String text, boolean textView,
                                         callbacks.PopupDetailsListener listener) {
        RouterFragment router = getRouter(context);
        if (router == null || article == null) {
            return;
        }
        // An article screen on top that shows the article already (its page refreshing the article,
        // as when its add-comment form opens) keeps it: the article is not opened a second time.
        RouterFragment dialogRouter = Companion.getDialogRouter(context);
        Fragment top = dialogRouter != null ? dialogRouter.getTopFragment() : null;
        Article shown = top instanceof feed.ArticleFragment ? ((feed.ArticleFragment) top).presenter.getCurrentArticle()
                : top instanceof app.fragments.ArticleDetailsFragment ? ((app.fragments.ArticleDetailsFragment) top).article : null;
        if (shown != article) {
            showArticle(router, null, textView ? ReadingMode.TextView : ReadingMode.SmartFlow, false, false, article, null, null);
        }
        if (listener != null) {
            listener.onDetailsShown(article);
        }
    }

    public final void openSection(RouterFragment fragment, HomeFeedSection section) {
        showSection(fragment, section);
    }

    /** The details of an article picked on another article's details (a related story, the header). */
    public final void showArticleMenu(RouterFragment fragment, Article article) {
        openArticle(fragment, article);
    }

    /** Comments of an article. */
    public final void showComments(RouterFragment fragment, Article article) {
        if (article != null) {
            present(fragment, fragmentFactory.createPlayer(article, null, false));
        }
    }

    /**
     * Stores an object for a screen under a fresh key and returns the bundle carrying the key
     * ("shared_object_key").
     */
    public final Bundle shareObject(Object object) {
        int key = nextObjectKey.incrementAndGet();
        pendingObjects.put(key, object);
        Bundle bundle = new Bundle();
        bundle.putInt("shared_object_key", key);
        return bundle;
    }

    /** Arguments for the radio: the media id and the feed it plays from (kept in pendingObjects). */
    public final Bundle createRadioBundle(String mediaId, HomeFeedBase homeFeed) {
        Bundle bundle = shareObject(homeFeed);
        bundle.putString("issue_article_id", mediaId);
        return bundle;
    }

    /** The order screen of a publication (cid), for one service and issue date when given. */
    public final BaseController showIssues(RouterFragment fragment, String cid, String serviceName, String date, int requestCode) {
        return openIssue(fragment, cid, serviceName, date, false, requestCode, null, true, false, false);
    }

    /** Closes the dialog the dialog router shows, if any. */
    public final void dismissDialog(RouterFragment fragment) {
        if (fragment != null) {
            fragment.popBackStack();
        }
    }

    public final Bundle getShareBundle(String issueId, Object shared) {
        Bundle bundle = shareObject(shared);
        bundle.putString("issue_id", issueId);
        return bundle;
    }

    public final Bundle getIssueShareBundle(String title, String cid, String date, String serviceName, boolean isArticle) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("issue_cid", cid);
        bundle.putString("issue_date", date);
        bundle.putString("service_name", serviceName);
        bundle.putBoolean("is_article", isArticle);
        return bundle;
    }

    /** Share screen for an issue, page or article (bundle from getShareBundle/getIssueShareBundle). */
    public final void openShare(RouterFragment fragment, Bundle args, int requestCode) {
        push(fragment, fragmentFactory.createShareScreen(withRequestCode(args, requestCode)));
    }

    // ---------------------------------------------------------------------------------------------
    // Deep links and intents

    /**
     * A link from a notification or another app: the library item opens the library (and, with
     * openIssue, its issue in the reader), a catalog item the catalog (the list its filter narrows
     * to, when it has one) or its title's details in the dialog router, an article its text (as
     * Main's article_id links do), a channel its collection; others home.
     */
    public final void openDeepLink(RouterFragment fragment, RouterFragment dialogFragment, DeepLinkItem item) {
        if (item instanceof DeepLinkItem.MyLibrary) {
            DeepLinkItem.MyLibrary library = (DeepLinkItem.MyLibrary) item;
            showMyLibrary(fragment);
            if (library.openIssue) {
                // The library shown so far goes now: its onDestroyView clears OpenNewspaperHelper's requests.
                if (fragment.isAdded()) fragment.getChildFragmentManager().executePendingTransactions();
                openIssue(fragment, library.cid, serviceManager.getActiveService().getName(), issueDate(library.date));
            }
        } else if (item instanceof DeepLinkItem.Catalog && ((DeepLinkItem.Catalog) item).filter != null) {
            navigateToCatalog(fragment, false, ((DeepLinkItem.Catalog) item).filter, true);
        } else if (item instanceof DeepLinkItem.Catalog && ((DeepLinkItem.Catalog) item).cid == null) {
            openCatalog(fragment);
        } else if (item instanceof DeepLinkItem.Catalog) {
            openPublicationDetails(dialogFragment, null, ((DeepLinkItem.Catalog) item).cid, null, null);
        } else if (item instanceof DeepLinkItem.Article && fragment.getActivity() instanceof com.evsanor.dravino.android.oem.Main) {
            com.evsanor.dravino.android.oem.Main main = (com.evsanor.dravino.android.oem.Main) fragment.getActivity();
            main.disposables.add(main.loadArticle(((DeepLinkItem.Article) item).articleId).subscribe());
        } else if (item instanceof DeepLinkItem.Channel) {
            Collection collection = new Collection();
            collection.id = ((DeepLinkItem.Channel) item).bookmarkId;
            // A channel link naming no collection ("/@profile") gives none: the screen shows the profile's latest news.
            showCollectionWithProfile(fragment, null, android.text.TextUtils.isEmpty(collection.id) ? null : collection, ((DeepLinkItem.Channel) item).profileId);
        } else {
            openHome(fragment, null, null);
        }
    }

    /** An issue date as links give it (yyyyMMdd); null when there is none or it is no date. */
    static java.util.Date issueDate(String date) {
        try {
            return date != null ? new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).parse(date) : null;
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public final Intent homeIntent() {
        return getMainIntent();
    }

    public final Intent buildLibraryIntent() {
        return getMainIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public final Intent buildIssueIntent(Issue issue) {
        return getIssueIntent(issue);
    }

    public final Intent createIssueIntent(Issue issue) {
        return getIssueIntent(issue);
    }

    public final Intent createIssueReaderIntent(Issue issue) {
        return getIssueIntent(issue);
    }

    public final Intent getOpenIssueIntent(Issue issue) {
        return getIssueIntent(issue);
    }

    /** Books are not read in this build; the subclass decides (it throws). */
    public final Intent createBookReaderIntent() {
        return getUnsupportedIntent();
    }

    public final Intent getBookReaderIntent() {
        return getUnsupportedIntent();
    }
}
