/*
 * Shows an issue's pages in a reader screen. The reader turns and zooms pages, switches between
 * single and double pages, and opens article text, media, links, menus and a navigation drawer or
 * panel. onCreate resolves the Issue, builds the views and PDF controller, runs setupRenderView
 * and then loads the page layout asynchronously through loadIssueState. Most UI state is shared
 * fields: currentPage, renderView, viewSwitcher and flowRouter. After that state changes,
 * updateToolbars and updateNavigationPanel recompute toolbars, drawer lock and panel scroll.
 * uiDisposables and loadDisposables are cleared in onDestroy, and lifecycleDisposables between
 * onPause and onResume.
 */
package com.evsanor.dravino.android;

import app.di.AppContainer;
import injection.ReaderComponent;
import injection.ReaderComponentImpl;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.widget.ListPopupWindow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.ui.ImageRequest;
import app.ui.MainSection;
import popup.SystemBars;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.core.analytics.customprofiles.ProfileAnalytics;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.flow.base.FlowRouterFragment;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.newspaperview.BaseRenderView;
import com.evsanor.dravino.android.newspaperview.DoublePageNewspaperView;
import com.evsanor.dravino.android.newspaperview.NewspaperRenderView;
import com.evsanor.dravino.android.newspaperview.NewspaperViewNavigationInDrawerPanel;
import com.evsanor.dravino.android.newspaperview.NewspaperViewNavigationPanel;
import com.evsanor.dravino.android.newspaperview.PageBox;
import com.evsanor.dravino.android.newspaperview.PageViewToolbar;
import com.evsanor.dravino.android.newspaperview.SinglePageNewspaperView;
import com.evsanor.dravino.android.pageslider.PageSliderCompact;
import com.evsanor.dravino.android.pageslider.PageSliderView;
import com.evsanor.dravino.android.view.CalendarView;
import com.evsanor.dravino.android.view.VideoView;
import com.evsanor.dravino.android.view.VideoWebView;
import com.evsanor.dravino.android.view.WebViewerLayout;

import app.category.RalraRoTextViewFragment;

import feed.ArticleFragment;
import feed.ArticlePagerViewModel;

import ep.odyssey.PdfDocument;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.subjects.BehaviorSubject;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.handlers2.ArticleActions;
import app.handlers2.BackgroundTask;
import app.handlers2.CallableTask;
import app.handlers2.NewspaperRefreshRunnable;
import app.handlers2.DismissClickListener;
import reader.DrawerCloseListener;
import reader.DrawerReopenRunnable;
import app.handlers2.DetailsEventConsumer;
import reader.FavoriteSyncMapper;
import app.handlers2.MixedEventConsumer;
import reader.FullScreenToggleListener;
import reader.GalleryCloseCallback;
import app.handlers2.HighlightTooltip;
import app.handlers2.HighlightToggleListener;
import app.handlers2.IdleTimeoutActivity;
import app.handlers2.IgnoreErrorConsumer;
import reader.IgnoreFavoriteResult;
import reader.IgnoreResultConsumer;
import reader.IssueReloadCallback;
import app.handlers2.ArticleReadyTask;
import app.handlers2.ServiceEventConsumer;
import app.reader.actions.ErrorLogConsumer;
import app.handlers2.PageViewActionConsumer;
import reader.NoOpConsumer;
import app.handlers2.RenderRefreshRunnable;
import app.handlers2.OrientationListener;
import app.handlers2.LayoutLoadedConsumer;
import app.handlers2.PageActionConsumer;
import reader.PublicationLoadedConsumer;
import reader.ReadingMapListener;
import app.handlers2.ConfirmClickListener;
import app.handlers2.RichMediaVideoData;
import app.handlers2.NewArticleViewListener;
import app.handlers2.SmartZoomListener;
import app.handlers2.DeferredRunnable;
import reader.WebViewerRetryRunnable;

import holders.DrawerPanelHolder;

import fonts.FontSizeClickListener;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.flowable.FlowableFromObservable;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureBuffer;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureError;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest;

import app.issue.Article;
import app.issue.ArticleRef;
import app.issue.IssueLayout;
import app.issue.RectGroup;
import app.issue.MediaContent;
import app.issue.NavigationArrow;
import app.issue.Page;
import app.issue.PageIndex;
import app.issue.PageRect;
import app.issue.VideoLayer;

import shelf.IssueOpener;
import app.books.open.LibraryItemWrapper;
import app.books.open.MyLibraryPresenter;
import shelf.OpenRequest;

import rf.CatalogRepository;

import app.pdf.PdfDocumentController;

import issues.FolderItem;
import app.issue2.MyLibrary;
import app.issue2.Issue;
import app.issue2.ApplyOfflineActionsTask;

import app.config.AppConfig;
import app.config.AppSettings;

import session.SessionManager;

import app.article.actions.ActionsConfig;
import app.article.actions.ArticleActionsBuilder;
import app.article.actions.ArticleActionsView;

import listeners.ArticleActionsListener;

import app.reader.actions.ReadingMode;

import app.menu.StorageItemAdapter;
import app.menu.StorageItem;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

import timber.log.Timber;

import app.overlay.OverlayPopup;
import insets.InsetsHelper;
import files.FileIo;
import keys.KeyCodes;

import navigation.PageController;
import navigation.RouterFragmentProvider;

import app.fragments.BaseController;

import app.events.LibraryItemEvent;
import app.events.LibraryItemState;
import app.events.ToolbarItem;

import flowevents.FlowEvent;

import bus.EventBus;

import app.analytics3.CompositeAnalyticsTracker;

import app.crashlog.ErrorReporter;

import evlenix.ReadingTimer;
import analytics.AnalyticsClientInfo;
import readingmap.ReadingMap;

import document.DocumentItem;

import counters.UnreadCounter;

import network.NetworkState;

import app.catalog2.LatestIssuesRepository;

import app.libraryviews.LibraryItemView;

import device.DeviceUtils;

import theme.ThemeUtils;

import logging.LogOutline;

import social.gift.ArticleItem;

import tasks.RetryTask;
import tasks.ScheduledTask;

import runnables.DelayedAction;

import sections.SectionsCallback;

import consumers.ErrorConsumer;

import menus.MenuClickListener;
import menus.MenuTask;

import delays.DelayedTask;
import timber.log.Timber;

public class NewspaperView extends IdleTimeoutActivity implements RouterFragmentProvider {
    /**
     * Carries an article id across recreate(): onActivityResult stores it just before recreating,
     * and onCreate copies it into restoredArticleId and clears it, so only the next creation sees
     * it.
     */
    public static String lastArticleId;
    /**
     * Read by applyOrientationLayout: in landscape, when set, double pages are used unless the
     * issue's cid is forced to single pages, skipping the tablet and phone default.
     */
    public boolean keepDoublePage;
    /**
     * Display rotation recorded in onStart from the default display, before the orientation
     * listener is enabled.
     */
    public int startOrientation;
    public AppConfig appConfig;
    /**
     * Router fragment found in the dialog fragment container during onCreate; onBackPressed,
     * onConfigurationChanged, getTopFragment and isDrawerEnabled use it directly, so those paths
     * need onCreate to have set it.
     */
    public FlowRouterFragment flowRouter;
    public SessionManager sessionManager;
    public boolean rightToLeft;
    public ArticleActionsView articleActions;
    public Issue issue;
    public Dialog popupDialog;
    public View progressView;
    /**
     * Re-entry guard for StorageListener: it is true only while one storage notification is being
     * handled.
     */
    public boolean storageUpdating;
    /**
     * Render view pages are drawn in, taken from the switcher's current child by setupRenderView;
     * onDestroy releases it and sets it to null.
     */
    public BaseRenderView renderView;
    public ViewGroup windowContainer;
    public String title;
    public View sliderContainer;
    public RectF visibleBounds;
    public ViewGroup contentContainer;
    public HighlightTooltip highlightTooltip;
    public ViewSwitcher viewSwitcher;
    public PdfDocumentController pdfController;
    /**
     * Copied from the static lastArticleId in onCreate, so it holds the article the reader had
     * before a recreate.
     */
    public String restoredArticleId;
    public PageSliderView pageSlider;
    /**
     * Recorded by openArticleText from the render view before the text view opens, so the zoom
     * state at that moment is kept.
     */
    public boolean wasZoomed;
    public MyLibraryPresenter myLibraryPresenter;
    /**
     * The settings popup built in onMoreRequested; refreshLayoutState treats it as a
     * ListPopupWindow, dismisses it on a layout change and reopens a menu 250 ms later.
     */
    public ImageRequest actionDialog;
    /**
     * False until the first setupRenderView call, which attaches the PDF controller to both
     * switcher children; later calls skip that step because both children stay in the switcher.
     */
    public boolean rendered;
    public Publication2 catalogItem;
    public InputMethodManager inputMethods;
    public ReadingTimer readingTimer;
    public Toolbar toolbar;
    public MainSection currentSection;
    /**
     * Last horizontal position passed to the navigation panel; null until updateNavigationPanel
     * first runs, then the base for the next scroll delta.
     */
    public Float lastScrollX;
    public PageSliderCompact pageSliderCompact;
    public ProgressBar downloadProgress;
    /**
     * Set once startSmartFlow has switched the router into SmartFlow mode, so later calls without
     * forceRestart do nothing.
     */
    public boolean flowInitialized;
    public boolean doublePageReady;
    public NewspaperViewNavigationInDrawerPanel drawerPanel;
    public NewspaperViewNavigationPanel navigationPanel;
    public PageViewToolbar pageToolbar;
    public DrawerLayout drawerLayout;
    public FrameLayout drawerFrame;
    /**
     * Media layers started from page taps, each tagged with its page; created lazily by
     * handleMediaLink and emptied by updateMediaViews on a page change.
     */
    public HashSet<MediaContent> activeMedia;
    /**
     * True only while refreshLayoutState reapplies the orientation layout; updateMediaViews then
     * resumes the current page's media instead of detaching it and keeps the set.
     */
    public boolean rebuilding;
    /**
     * One-pixel view placed at the tap point in windowContainer so the article popup has an anchor
     * at the finger's position.
     */
    public View anchorView;
    public ImageView favoriteIcon;
    public OrientationListener orientationListener;
    /**
     * The AppContainer lookups below run once, when the activity object is built, before onCreate,
     * so the container must be set up by then.
     */
    public final String tag = getClass().getSimpleName();
    public final AppSettings settings = AppContainer.getExistingInstance().getUserSettings();
    public final PageController linkRouter = AppContainer.getInstance().getNavigationController();
    public final ServiceManager serviceManager = AppContainer.getExistingInstance().getServiceManager();
    public final ProfileAnalytics profileAnalytics = AppContainer.getExistingInstance().getCustomProfiles();
    public final CatalogRepository catalogRepository = AppContainer.getInstance().getCatalogRepository();
    public final CompositeAnalyticsTracker analytics = AppContainer.getInstance().cacheHelper;
    public final MyLibrary library = AppContainer.getExistingInstance().getStoreService();
    public final ServiceReachability serviceReachability = AppContainer.getExistingInstance().getServiceFactory();
    public final ErrorReporter errorReporter = AppContainer.getExistingInstance().pushHelper;
    /**
     * Smart-flow setting as it was when this activity was built; onActivityResult compares it with
     * the current setting to decide whether to recreate.
     */
    public final boolean initialSmartFlow = settings.isSmartFlowEnabled();
    /**
     * Handler for the page-read delay in onPageChanged; each page change and onStop remove all its
     * callbacks.
     */
    public final Handler handler = new Handler();
    /**
     * Emits the new favorite state on each toggleFavorite; the constructor bridges it into
     * sourceFlow, which onCreate throttles and syncs.
     */
    public final BehaviorSubject<Boolean> favoriteSubject = BehaviorSubject.create();
    public final Flowable<Boolean> sourceFlow;
    /**
     * Page-layout work (offline note actions) cleared in onDestroy, apart from uiDisposables so it
     * can be told apart.
     */
    public final CompositeDisposable loadDisposables = new CompositeDisposable();
    public final CompositeDisposable uiDisposables = new CompositeDisposable();
    /**
     * Subscriptions that exist only while resumed: onResume clears this set and refills it, and
     * onPause clears it.
     */
    public final CompositeDisposable lifecycleDisposables = new CompositeDisposable();
    /**
     * Page number counting from 1; onCreate sets it from issue.savedPage. While double pages show,
     * jumps round it down to an even number, except page 1.
     */
    public int currentPage = 1;

    /** Told by the background issue-open job (BackgroundTask, id 0) that this reader opened its issue. */
    public IssueOpenListener issueOpenListener = IssueOpenListener.LOG;

    /** The issue this reader has open, for the issue-open job. */
    public final IssueManager getIssueManager() {
        // Each call wraps the issue field as it is at that moment in a new IssueManager.
        return new IssueManager(issue);
    }

    /**
     * Tracked by MyLibraryPresenter from onResume; library changes refresh the download bar, but
     * not once the activity is finishing.
     */
    public final LibraryItemView myLibraryObserver = new LibraryItemView() {
        // Cached wrapper, built the first time getMyLibraryGroupItem finds a non-null issue; later
        // calls return that same wrapper.
        public LibraryItemWrapper libraryItem;

        @Override
        public final void onChanged() {
            if (isFinishing()) {
                return;
            }
            updateProgress();
        }

        @Override
        public final LibraryItemWrapper getMyLibraryGroupItem() {
            if (libraryItem == null) {
                Issue item = issue;
                if (item != null) {
                    libraryItem = new LibraryItemWrapper(item);
                }
            }
            return libraryItem;
        }
    };

    /**
     * Shared by the drawer panel, the navigation panel and the calendar listener; onDestroy
     * releases it.
     */
    public LatestIssuesRepository latestIssues = new LatestIssuesRepository();

    /** Shown while the issue's storage is not available; built once, then shown again. */
    public Dialog storageErrorDialog;

    /**
     * Added to StorageUtils.storageListeners in onResume and removed in onPause, so storage
     * changes are handled only while resumed.
     */
    public final StorageListener storageListener = new StorageListener();

    /** Reacts to storage changes for the open issue; outer is the reader that owns it. */
    public final class StorageListener implements StorageUtils.StorageStateListener {
        public final NewspaperView outer = NewspaperView.this;

        @Override
        public final void onStorageStateChanged() {
            // storageUpdating stops a nested notification from re-entering while one is being
            // handled. An inaccessible issue shows the storage error dialog on the UI thread.
            // Otherwise any popup dialog is dismissed and the current page reloaded.
            if (!storageUpdating && !isFinishing()) {
                storageUpdating = true;
                if (!issue.isAccessible()) {
                    runOnUiThread(new DeferredRunnable(this, 0));
                } else {
                    Dialog dialog = popupDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                        // The reload uses issue.layout, so the layout must be loaded; it runs only
                        // when a popup dialog was showing.
                        renderView.setCurrentPage(issue.layout.getPage(currentPage));
                    }
                }
                storageUpdating = false;
            }
        }
    }

    /**
     * Posted on the main handler with a 3000 ms delay by setToolbarVisible on tablets and by
     * onPageChanged. It is removed on every touch, when the action menu opens, and in onDestroy.
     */
    public final ScheduledTask hideToolbarRunnable = new ScheduledTask(this, 1);

    /**
     * Calls focusRenderView, which in full screen hides the toolbar and moves focus to the pages.
     */
    public Runnable showToolbarRunnable = new Runnable() {
        @Override
        public final void run() {
            if (isFinishing()) {
                return;
            }
            // Needs toolbarAllowed, either no PDF controller or a PDF page for currentPage, and
            // isToolbarAllowed to be true before focusing.
            if (toolbarAllowed) {
                PdfDocumentController controller = pdfController;
                if ((controller == null || controller.getPage(currentPage, false) != null) && isToolbarAllowed()) {
                    focusRenderView();
                }
            }
        }
    };

    /**
     * Cleared by a touch in the top 64 dp band, by openArticleText and by setNavigatedAway(true);
     * while false, showToolbarRunnable does nothing.
     */
    public boolean toolbarAllowed = true;
    /** True while the reader has closed the page slider; see setPageSliderHidden. */
    public boolean pageSliderHidden;
    public boolean initialized = true;

    /**
     * Set on the calendar of the drawer panel and of the navigation panel. A pick of a different
     * day opens that issue in place of this one.
     */
    public CalendarView.Listener calendarListener = new CalendarView.Listener() {
        @Override
        public final void onDateSelected(Date date) {
            // Dates are compared by year and day of year only, so two times on the same calendar
            // day count as the same issue. For example, 8:00 and 20:00 on one day open nothing.
            Calendar selected = Calendar.getInstance();
            selected.setTime(date);
            Calendar current = Calendar.getInstance();
            current.setTime(issue.getIssueDate());
            // Until catalogItem is set, every pick just closes navigation on phones, since no
            // catalog id is there to open another date.
            if (catalogItem != null
                    && (selected.get(Calendar.YEAR) != current.get(Calendar.YEAR)
                    || selected.get(Calendar.DAY_OF_YEAR) != current.get(Calendar.DAY_OF_YEAR))) {
                NewspaperInfo info = new NewspaperInfo();
                info.cid = catalogItem.cid;
                info.issueDate = date;
                info.serviceName = issue.getServiceName();
                OpenRequest.Params params = new OpenRequest.Params(info);
                params.openInPlace = true;
                params.replaceCurrent = true;
                // replaceCurrent and openInPlace ask the opener to show the new date in place of
                // this reader; the return skips closing navigation.
                IssueOpener.open(NewspaperView.this, params, null);
                return;
            }
            if (!DeviceUtils.isTablet()) {
                closeNavigation();
            }
        }

        @Override
        public final boolean hasIssues() {
            // The key is the pair of the service found by the panel issue's service name and that
            // issue's cid.
            NewspaperViewNavigationPanel panel = navigationPanel;
            LatestIssuesRepository repository = latestIssues;
            Service service = AppContainer.getExistingInstance().getServiceManager().findService(panel.issue.getServiceName());
            return repository.hasIssues(new kotlin.Pair<>(service, panel.issue.getCid()));
        }
    };

    /**
     * Builds sourceFlow from favoriteSubject. The strategy is LATEST, so a slow consumer sees only
     * the newest favorite state and earlier pending ones are dropped.
     */
    public NewspaperView() {
        BackpressureStrategy strategy = BackpressureStrategy.LATEST;
        Flowable flowable = new FlowableFromObservable<>(favoriteSubject);
        switch (strategy) {
            case DROP:
                flowable = new FlowableOnBackpressureDrop<>(flowable);
                break;
            case LATEST:
                flowable = new FlowableOnBackpressureLatest<>(flowable);
                break;
            case MISSING:
                break;
            case ERROR:
                flowable = new FlowableOnBackpressureError<>(flowable);
                break;
            default: {
                // Buffer strategy: a buffer of the default RxJava size, checked positive before
                // use.
                int bufferSize = Flowable.bufferSize();
                ObjectHelper.verifyPositive(bufferSize, "capacity");
                flowable = new FlowableOnBackpressureBuffer<>(flowable, bufferSize, true, false, Functions.EMPTY_ACTION);
                break;
            }
        }
        sourceFlow = flowable;
    }

    /**
     * Runs once after the first layout pass following a configuration change, when the new view
     * sizes are known.
     */
    public static void refreshLayoutState(NewspaperView view) {
        ListPopupWindow popup = view.actionDialog;
        // An open settings menu would stay tied to the old layout, so it is dismissed and MenuTask
        // is posted 250 ms later.
        if (popup != null && popup.isShowing()) {
            view.actionDialog.dismiss();
            view.actionDialog = null;
            DeviceUtils.getMainHandler().postDelayed(new MenuTask(view, 1), 250L);
        }

        // rebuilding stays true only for this call, so updateMediaViews resumes the current page's
        // media instead of detaching it during the rebuild.
        view.rebuilding = true;
        view.applyOrientationLayout();
        view.rebuilding = false;

        if (view.highlightTooltip != null) {
            // Moves the highlight tooltip to match the new layout, with 1000 ms passed to update.
            view.highlightTooltip.update(1000L);
        }

        // A drawer shown before the change is handled again by DrawerReopenRunnable 250 ms later,
        // after the new layout is in place.
        if (view.drawerLayout.isShown()) {
            DeviceUtils.getMainHandler().postDelayed(new DrawerReopenRunnable(view, 0), 250L);
        }

        view.updateNavigationPanel();
    }

    public static int getNavigationPanelWidth() {
        // Width in pixels from the panel width dimension when the config enables the navigation
        // panel, else 0; onCreate gives this width to the panel's stub.
        return AppContainer.getExistingInstance().getAppConfiguration().reader.navigationPanel
                ? AppContainer.getExistingInstance().appContext.getResources().getDimensionPixelOffset(R.dimen.newspaper_view_navigation_panel_width)
                : 0;
    }

    /**
     * Adds a "main settings" header and the setting entries to items, but only when at least one
     * entry applies.
     */
    public final void buildSettingsItems(ImageRequest popup, List<StorageItem> items) {
        List<StorageItem> settingItems = new ArrayList<>();
        RouterFragment router = flowRouter;
        // With text content open, the only display entry is the smart-view toggle. Smart zoom,
        // full screen and highlights are offered only over the pages.
        if (router != null && router.hasFragments()) {
            StorageItem smartView = new StorageItem(R.drawable.am_smartflow, getString(R.string.btn_text_smart), null, false, new NewArticleViewListener(this, popup));
            smartView.subtitle = settings.isSmartFlowEnabled() ? getString(R.string.on) : getString(R.string.off);
            settingItems.add(smartView);
        } else {
            if (AppContainer.getExistingInstance().getAppConfiguration().display.smartZoom) {
                StorageItem smartZoom = new StorageItem(R.drawable.am_smartzoom, getString(R.string.smart_zoom), null, false, new SmartZoomListener(this, popup));
                smartZoom.subtitle = settings.isSmartZoomEnabled() ? getString(R.string.on) : getString(R.string.off);
                settingItems.add(smartZoom);
            }

            StorageItem fullScreen = new StorageItem(R.drawable.am_fullscreen, getString(R.string.full_sreen_setting), null, false, new FullScreenToggleListener(this, popup));
            fullScreen.subtitle = settings.fullScreen ? getString(R.string.on) : getString(R.string.off);
            settingItems.add(fullScreen);

            if (AppContainer.getExistingInstance().getAppConfiguration().display.highlights) {
                StorageItem showHighlights = new StorageItem(R.drawable.am_highlight, getString(R.string.show_highlights_full_screen), null, false, new HighlightToggleListener(this, popup));
                showHighlights.subtitle = settings.showHighlightFullScreen ? getString(R.string.on) : getString(R.string.off);
                settingItems.add(showHighlights);
            }
        }

        if (!AppContainer.getExistingInstance().getAppConfiguration().device.hideSleepSetting) {
            StorageItem sleepTimeout = new StorageItem(R.drawable.am_sleep, getString(R.string.postpone_sleep), null, false, new MenuClickListener(this, popup, 1));
            // Subtitle is the postpone-sleep label at the user's saved index, so that index must
            // lie within the labels array.
            sleepTimeout.subtitle = new StringBuilder().append((Object) AppContainer.getExistingInstance().getUserSettings().getPostponeSleepLabels()[AppContainer.getExistingInstance().getUserSettings().getPostponeSleepIndex()]).toString();
            settingItems.add(sleepTimeout);
        }

        // The header is an item of type 1 and is left out when no entry was built, so an empty
        // section is never shown.
        if (!settingItems.isEmpty()) {
            items.add(new StorageItem(1, 0, getString(R.string.main_settings), null, null));
            items.addAll(settingItems);
        }
    }

    /**
     * True only in full screen when no highlight tooltip is showing, no router content is open and
     * the slider controller is not closed.
     */
    public final boolean isToolbarAllowed() {
        OverlayPopup tooltip = highlightTooltip;
        if (tooltip != null && tooltip.dialog.isShowing()) {
            return false;
        }
        if (!settings.fullScreen) {
            return false;
        }
        RouterFragment router = flowRouter;
        if (router != null && router.hasFragments()) {
            return false;
        }
        PageSliderView slider = pageSlider;
        return slider == null || !slider.controller.closed;
    }

    /**
     * Flips the flag locally and pushes it into favoriteSubject. The onCreate pipeline throttles
     * it by 500 ms, so three taps within 300 ms give one sync of the final state.
     */
    public final void toggleFavorite() {
        if (catalogItem != null) {
            catalogItem.isFavorite = !catalogItem.isFavorite;
            favoriteSubject.onNext(catalogItem.isFavorite);
            // Redraws the favorite icon and panel actions now, without waiting for the sync.
            updateToolbars();
        }
    }

    /**
     * Picks single or double pages from orientation, per-issue preferences, keepDoublePage and
     * device type, then sets doublePageReady.
     */
    public final void applyOrientationLayout() {
        if (isFinishing()) {
            return;
        }
        // Portrait always shows single pages and hides the double-page toggle; the toggle shows
        // only in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            switchToSinglePage();
            pageToolbar.setDoublePageVisibility(false);
        } else {
            pageToolbar.setDoublePageVisibility(true);

            // A per-cid forced single-page setting wins over keepDoublePage and over the forced
            // double-page preference.
            if (issue != null && settings.isSinglePageForced(issue.getCid())) {
                switchToSinglePage();
            } else if (!keepDoublePage) {
                // The forced double-page preference key is the fixed prefix plus the cid;
                // doublePageReady is set before this early return as well.
                if (issue != null && settings.viewPrefs.getBoolean("force_double_page_mode_cid" + issue.getCid(), false)) {
                    switchToDoublePage();
                    doublePageReady = true;
                    return;
                }
                // With no preference, tablets get double pages and phones single pages.
                if (!DeviceUtils.isTablet()) {
                    switchToSinglePage();
                } else {
                    switchToDoublePage();
                }
            } else {
                switchToDoublePage();
            }
        }

        doublePageReady = true;
    }

    /**
     * Closes the given popup if any; on phones it also closes the drawer so the pages are visible
     * again.
     */
    public final void dismissDialog(ListPopupWindow dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (!DeviceUtils.isTablet()) {
            closeNavigation();
        }
    }

    /**
     * Loads the page layout, fresh when reload is true, and delivers it to LayoutLoadedConsumer on
     * the main thread; ErrorConsumer gets any failure.
     */
    public final void loadIssueState(boolean reload) {
        uiDisposables.add(issue.loadPages(reload)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LayoutLoadedConsumer(this, reload), new ErrorConsumer(this, 0)));
    }

    /**
     * RESULT_FIRST_USER reports the failure to the caller before finish; onCreate and onResume use
     * this when no issue can be found.
     */
    public final void showMissingFilesError() {
        Toast.makeText(this, getString(R.string.error_missing_or_corrupted_files), Toast.LENGTH_SHORT).show();
        setResult(RESULT_FIRST_USER);
        finish();
    }

    public final void restorePage() {
        // Zoom state is taken only when zoomed, so resetting the same page keeps the reader's zoom
        // and scroll.
        BaseRenderView.RenderViewState renderViewState = renderView.isZoomed() ? renderView.getRenderViewState() : null;
        renderView.setCurrentPage(issue.layout.getPage(currentPage), true);
        if (renderViewState != null) {
            renderView.restoreState(renderViewState);
        }
        if (highlightTooltip != null) {
            // Shows the highlight tooltip again for the current page, passing 4000 ms.
            highlightTooltip.update(4000L);
        }
    }

    public final BaseRenderView getCurrentRenderView() {
        // The switcher holds NewspaperRenderView containers whose getCurrent is the render view;
        // before the switcher is found, the renderView field is used.
        ViewAnimator animator = viewSwitcher;
        if (animator != null) {
            NewspaperRenderView container = (NewspaperRenderView) animator.getCurrentView();
            return container != null ? container.getCurrent() : null;
        }
        return renderView;
    }

    /** The page view shown now (the switcher's current render view), or null before layout. */
    public final View getPageView() {
        return getCurrentRenderView();
    }

    /** The view the reader draws the issue in now; menu toggles redraw it. */
    public final View getActiveView() {
        return getCurrentRenderView();
    }

    /** Closes an options menu before its entry's action runs; the open menu is forgotten. */
    public final void dismissMenu(ImageRequest popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // The reference is dropped only when the closed popup is the tracked one, so closing some
        // other popup keeps actionDialog.
        if (actionDialog == popup) {
            actionDialog = null;
        }
    }

    /** The highlight entry's menu is closed like any other before the toggle applies. */
    public final void applyImageRequest(ImageRequest popup) {
        dismissMenu(popup);
    }

    /**
     * Reads issue.savedPage, not currentPage, so callers set the saved page first; savedPage
     * counts from 1, so savedPage 5 reads list index 4.
     */
    public final Page getCurrentPage() {
        if (issue == null) {
            return null;
        }
        IssueLayout issueLayout = issue.layout;
        // Returns null while the layout or its page list is not loaded.
        if (issueLayout != null && issueLayout.getPages(false) != null) {
            return issueLayout.getPages(false).get(issue.savedPage - 1);
        }
        return null;
    }

    public final void focusRenderView() {
        // Does nothing outside full screen; in full screen it hides the toolbar and gives the
        // pages focus with FOCUS_DOWN.
        if (settings.fullScreen) {
            setToolbarVisible(false);
            if (renderView != null) {
                renderView.requestFocus(View.FOCUS_DOWN);
            }
        }
    }

    /**
     * Builds a fresh ReadingMap on each call, keyed by the document id for documents or the item
     * id otherwise, then fills it from the render view and commits it.
     */
    public final void saveReadingMapData() {
        if (issue instanceof DocumentItem) {
            // readingTimer is created in onStart, so this method needs onStart to have run.
            readingTimer.setReadingMap(new ReadingMap(((DocumentItem) issue).getDocument().getId().toString(), issue instanceof DocumentItem));
        } else {
            readingTimer.setReadingMap(new ReadingMap(issue.getItemId(), issue instanceof DocumentItem));
        }

        if (renderView != null) {
            // A failure reading render view data is logged only, and the map is still committed
            // with whatever entries were added.
            try {
                ReadingMap map = readingTimer.readingMap;
                Collections.addAll(map.entries, renderView.getRenderViewReadingMapData());
            } catch (Exception ex) {
                Timber.Forest.e(ex);
            }
        }
        readingTimer.commit();
    }

    public final void setupRenderView() {
        // Both switcher children get the PDF controller on the first call, so switching between
        // single and double pages needs no new attach.
        if (!rendered) {
            ((NewspaperRenderView) viewSwitcher.getChildAt(0)).setPdfDocumentController(pdfController);
            ((NewspaperRenderView) viewSwitcher.getChildAt(1)).setPdfDocumentController(pdfController);
        }

        // rendered is set after the first attach, so the children are not attached again on later
        // calls.
        renderView = getCurrentRenderView();
        rendered = true;

        Configuration config = getResources().getConfiguration();
        // In portrait a double-page view is flipped to the other child, so double pages never stay
        // on screen in portrait, even when switchToDoublePage asked for them.
        if (viewSwitcher != null && renderView instanceof DoublePageNewspaperView && config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewSwitcher.showNext();
            renderView = getCurrentRenderView();
        }

        // The view is reset and given the issue background, reading direction, PDF controller and
        // reading-map listener before it is shown.
        renderView.setPdf(pdfController != null);
        renderView.reset();
        renderView.setBackgroundColor(issue.backgroundColor);
        renderView.setRightToLeftOrientation(rightToLeft);
        renderView.setController(pdfController);
        renderView.setReadingMapListener(new ReadingMapListener(this));

        // A new RenderListener on each setup sends page changes, taps and links from whichever
        // child is current back here.
        renderView.setListener(new RenderListener());

        // Outside full screen the pages are padded by the system bar insets so they do not sit
        // under the bars.
        if (!settings.fullScreen) {
            renderView.setPaddingTop(SystemBars.getTopInset(), SystemBars.getBottomInset());
        }
        renderView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns !locked. With no router content and no playing media, the drawer is locked on
     * tablets while a gallery fragment shows, or otherwise when the slider controller is closed.
     */
    public final boolean isDrawerEnabled() {
        boolean locked;
        RouterFragment router = flowRouter;

        // The loop below reads flowRouter directly, so it needs the router to exist even when this
        // branch is entered with router null.
        if ((router == null || !router.hasFragments()) && !hasActiveMedia()) {
            boolean hasGalleryFragment = false;

            for (Fragment fragment : flowRouter.getChildFragments()) {
                if (fragment instanceof ImageGalleryFragment) {
                    hasGalleryFragment = true;
                    break;
                }
            }

            if (hasGalleryFragment) {
                locked = DeviceUtils.isTablet();
            } else {
                locked = pageSlider.controller.closed;
            }
        } else {
            // With router content open or media playing, the drawer is locked only on tablets, so
            // phones can still open it. A phone with an article open returns true.
            locked = DeviceUtils.isTablet();
        }

        return !locked;
    }

    /**
     * Logs the layout state for diagnostics; returns true only once a layout exists and supports
     * smart view, so it is false before the layout loads.
     */
    public final boolean isSmartViewSupported() {
        String state;
        if (issue != null) {
            IssueLayout issueLayout = issue.layout;
            state = issueLayout != null ? issueLayout.toString() : "layout is null";
        } else {
            state = "mItem is null";
        }
        Log.v(tag, "isPublicationSupportingSmartView : " + state);
        if (issue != null) {
            IssueLayout issueLayout = issue.layout;
            if (issueLayout != null && issueLayout.isSmartViewSupported()) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasActiveMedia() {
        // Counts only media tagged with the current page that is playing; stopped media and media
        // on other pages do not block the drawer.
        if (activeMedia != null && activeMedia.size() > 0) {
            for (MediaContent media : activeMedia) {
                if (media.page == currentPage && media.isPlaying()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void loadSections() {
        IssueLayout issueLayout = issue.layout;
        if (issueLayout != null) {
            // No-op before the layout loads; SectionsCallback with id 2 gets the page sets, and
            // the request is kept in uiDisposables.
            uiDisposables.add(issueLayout.requestPageSets(new SectionsCallback(this, 2)));
        }
    }

    /**
     * Runs once unless forceRestart is set, and only when a router exists. The smart flow is the
     * issue's text view in SmartFlow mode: the issue's articles as a flow over the pages.
     */
    public final void startSmartFlow(boolean forceRestart) {
        if (!flowInitialized || forceRestart) {
            FlowRouterFragment router = flowRouter;
            if (router != null) {
                ReadingMode mode = ReadingMode.SmartFlow;
                // openRalraRoText runs only when the router invokes the callback passed with the
                // mode switch.
                router.switchMode(mode, () -> {
                    openRalraRoText(mode);
                    return kotlin.Unit.INSTANCE;
                });
                // Set only when a router exists, so a call with no router can be retried later.
                flowInitialized = true;
            }
        }
    }

    /**
     * Jumps to pageNumber only when it is not already among the displayed page boxes. With pages 4
     * and 5 shown, showPage(5) does no jump.
     */
    public final void showPage(int pageNumber) {
        focusRenderView();
        BaseRenderView view = getCurrentRenderView();
        boolean visible = false;
        if (view != null) {
            for (PageBox box : view.getDisplayBox().getPageBoxes()) {
                if (box != null) {
                    Page page = box.page;
                    if (page != null && page.number == pageNumber) {
                        visible = true;
                        break;
                    }
                }
            }
        }
        if (!visible) {
            // The listener is taken off during the jump and put back in finally, so callbacks from
            // setCurrentPage do not reach RenderListener. The work onPageChanged would do is done
            // here instead.
            BaseRenderView.Listener listener = renderView.getListener();
            renderView.setListener(null);
            try {
                // currentPage is updated before the layout check, so a missing layout leaves it
                // set; the return skips updateNavigationPanel, while finally still restores the
                // listener.
                int page = currentPage = pageNumber;
                IssueLayout issueLayout = issue.layout;
                if (issueLayout == null) {
                    return;
                }
                renderView.setCurrentPage(issueLayout.getPage(page));
                RouterFragment router = flowRouter;
                if (router != null) {
                    BaseController topBaseFragment = router.getTopBaseFragment();
                    if (topBaseFragment instanceof RalraRoTextViewFragment) {
                        ((RalraRoTextViewFragment) topBaseFragment).refresh();
                    }
                }
                updateMediaViews();
                // The double-page toggle shows whether the view is now double.
                pageToolbar.setDoublePage(!isSinglePageVisible());
                saveReadingMapData();
                updateAnnotations();
            } finally {
                renderView.setListener(listener);
            }
        }
        updateNavigationPanel();
    }

    /**
     * Keeps the drawer lock and either the web viewer or the navigation panel in step with the
     * render view's position.
     */
    public final void updateNavigationPanel() {
        updateDrawerLock();

        // With the web viewer enabled only the viewer is positioned; the panel scroll below is
        // skipped.
        if (AppContainer.getExistingInstance().getAppConfiguration().webViewer.enabled) {
            updateWebViewer();
            return;
        }

        if (navigationPanel == null) {
            return;
        }

        if (!isDrawerEnabled()) {
            return;
        }

        BaseRenderView view = getCurrentRenderView();
        if (view == null) {
            return;
        }

        boolean scroll;
        // Auto-scroll is off only for an unzoomed double view on page 1, when the cover is shown
        // alone.
        if (!view.isZoomed() && !view.isSinglePage() && currentPage == 1) {
            scroll = false;
        } else {
            scroll = true;
        }
        navigationPanel.setAutoScrollEnabled(scroll);

        float translationX = view.getX();

        // For an unzoomed double view on pages 1 or 2, the panel progress comes from the sibling
        // pages' positions, so it follows the swipe between cover and first spread.
        if ((currentPage == 1 || currentPage == 2) && !view.isSinglePage() && !view.isZoomed()) {
            // The cast needs every non-single view to be a DoublePageNewspaperView.
            BaseRenderView doubleView = (DoublePageNewspaperView) view;
            if (currentPage == 2) {
                // In RTL the position is measured from the right edge of the next sibling; in LTR
                // it is the previous sibling's X.
                if (rightToLeft) {
                    float siblingNextX = doubleView.getSiblingNextX();
                    translationX = doubleView.getSiblingNextWidth() + siblingNextX;
                } else {
                    translationX = doubleView.getSiblingPrevX();
                }
            } else if (currentPage == 1 && rightToLeft) {
                translationX = doubleView.getDisplayBoxXRight();
            }

            if (rightToLeft) {
                // RTL progress is the distance from the right edge over the drawer panel's max
                // width; LTR removes the side padding and divides by the navigation panel's max
                // width.
                navigationPanel.setScrollProgress((view.getWidth() - translationX) / drawerPanel.getMaxWidth());
            } else {
                translationX -= BaseRenderView.sidePadding;
                navigationPanel.setScrollProgress(translationX / navigationPanel.getMaxWidth());
            }

            lastScrollX = translationX;
            return;
        }

        // The first pass seeds the last position with the side padding plus the current X.
        if (lastScrollX == null) {
            lastScrollX = BaseRenderView.sidePadding + translationX;
        }

        float multiplier = rightToLeft ? -1 : 1;
        // The delta since the last pass is flipped for RTL. When auto-scroll is on it is forced
        // negative, so last 100 and now 130 in LTR scroll by -30.
        float dx = (translationX - lastScrollX) * multiplier;

        if (scroll) {
            dx = -Math.abs(dx);
        }

        navigationPanel.scrollBy(dx);
        lastScrollX = translationX;
    }

    /**
     * Each touch cancels a pending toolbar hide; a touch within the top 64 dp clears
     * toolbarAllowed, so at density 3 a touch above 192 px counts.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        DeviceUtils.getMainHandler().removeCallbacks(hideToolbarRunnable);
        if (event.getY() <= DeviceUtils.density * 64.0F) {
            toolbarAllowed = false;
        }
        NewspaperViewNavigationPanel panel = navigationPanel;
        // During a gesture the panel stops auto-scrolling and is marked as dragging; on up or
        // cancel it animates to rest.
        if (panel != null) {
            panel.autoScrolling = false;
            panel.isDragging = true;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                panel.isDragging = false;
                panel.animateScroll();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Opens the article list for the issue and preselects an article near the saved page.
     */
    public final void openArticleList() {
        Bundle bundle = IdleTimeoutActivity.createArticleListArgs(issue.getTitle(), issue.getCid(), issue.getDateId(), issue.getServiceName(), true);
        IssueLayout issueLayout = issue.layout;
        if (issueLayout != null) {
            List<Article> items = issueLayout.getPage(issue.savedPage).articles;
            // The saved page's first article is chosen when the page is past the cover and has
            // articles. Otherwise, in a double view, the next page's first article is used; from
            // page 1 that is page 2.
            if (items != null && items.size() > 0 && issue.savedPage > 1) {
                bundle.putString("issue_article_id", items.get(0).getId());
            } else if (issue.savedPage < issue.getPageCount() && !isSinglePageVisible()) {
                List<Article> articles = issue.layout.getPage(issue.savedPage + 1).articles;
                if (articles != null && articles.size() > 0) {
                    bundle.putString("issue_article_id", articles.get(0).getId());
                }
            }
        }
        analytics.trackArticleList(this, Publication2.fromCatalogItem(issue));
        IdleTimeoutActivity.showArticleList(flowRouter, bundle, 3);
    }

    public final void openRalraRoText() {
        openRalraRoText(ReadingMode.TextView);
    }

    /** Shows the issue's articles as a flow in the given mode (TextView or SmartFlow). */
    public final void openRalraRoText(ReadingMode mode) {
        // The router must be set; openRalraRoText is reached only from paths where flowRouter is
        // expected.
        FlowRouterFragment router = flowRouter;
        // A clone is read so only its row id (the one the fragment looks the item up by) is
        // passed to the fragment, not the live item.
        Issue item = (Issue) issue.clone();
        long libraryId = item.serialId;
        RalraRoTextViewFragment fragment = new RalraRoTextViewFragment();
        fragment.setTextViewType(mode);
        Bundle bundle = new Bundle();
        bundle.putLong("my_library_item_id", libraryId);
        fragment.setArguments(bundle);
        router.showFragment(fragment);
    }

    /**
     * Outside a rebuild every media layer is detached from contentContainer and the set is
     * emptied, so leaving a page ends its media.
     */
    public final void updateMediaViews() {
        if (activeMedia != null && activeMedia.size() > 0) {
            for (MediaContent mediaContent : activeMedia) {
                // During a rebuild only media on the current page is resumed; media of other pages
                // is still detached.
                if (rebuilding && mediaContent.page == currentPage) {
                    mediaContent.resume();
                } else {
                    mediaContent.detach(contentContainer);
                }
            }
            if (!rebuilding) {
                activeMedia.clear();
            }
        }
    }

    /**
     * Shows the page-level action menu near anchor, or near the drawer panel's more view when
     * anchor is null.
     */
    public final void showActionDialog(final View anchor, boolean article, boolean tts, boolean lockOrientation) {
        try {
            // Both toolbar runnables are cancelled so the toolbar stays as it is while the menu is
            // open.
            DeviceUtils.getMainHandler().removeCallbacks(hideToolbarRunnable);
            DeviceUtils.getMainHandler().removeCallbacks(showToolbarRunnable);

            View actionViewMenuItem = anchor != null ? anchor : drawerPanel.getMoreView();
            int[] location = new int[2];
            actionViewMenuItem.getLocationOnScreen(location);

            articleActions.setListener(new ArticleActionsListener() {
                @Override
                public final void onArticleListRequested() {
                    openArticleList();
                }

                @Override
                public final void onMoreRequested() {
                    // The more entry rebuilds the settings popup each time, closing any earlier
                    // one first.
                    View targetView = anchor;
                    try {
                        if (targetView == null) {
                            targetView = drawerPanel.getMoreView();
                        }
                        ImageRequest popup = actionDialog;
                        if (popup != null) {
                            popup.dismiss();
                        }
                        actionDialog = ImageRequest.create(NewspaperView.this);
                        ArrayList<StorageItem> items = new ArrayList<>();
                        RouterFragment router = flowRouter;
                        // Font size is offered only when router content is open, where text is
                        // shown.
                        if (router != null && router.hasFragments()) {
                            items.add(new StorageItem(0, R.drawable.am_font, getString(R.string.btn_font_size), null,
                                    new FontSizeClickListener(NewspaperView.this)));
                        }
                        buildSettingsItems(actionDialog, items);
                        actionDialog.setAdapter(new StorageItemAdapter(NewspaperView.this, items));
                        ImageRequest shownPopup = actionDialog;
                        shownPopup.anchorView = targetView;
                        shownPopup.show();
                    } catch (Throwable e) {
                        Timber.Forest.e(e);
                        errorReporter.report(new Throwable("NewspaperView.showActionDialog failed. " + e.getMessage()));
                    }
                }
            });
            // No article view is attached and articleMode is off, so the menu shows issue-level
            // actions, not those for one article.
            articleActions.attachView(null);
            articleActions.getActionsConfig().articleMode = false;
            // The menu is placed at the anchor's screen X and at its Y less half its height.
            articleActions.applyConfig(location[0], location[1] - actionViewMenuItem.getHeight() / 2, currentPage, article, tts, lockOrientation);
        } catch (Throwable e) {
            Timber.Forest.e(e);
            errorReporter.report(new Throwable("NewspaperView.showActionDialog failed. " + e.getMessage()));
        }
    }

    /**
     * Opens either the text view for the pages (item null) or one article, then keeps the toolbar
     * from being hidden and tracks analytics.
     */
    public final void openArticleText(Article item) {
        if (issue == null || issue.layout == null) {
            return;
        }

        wasZoomed = renderView.isZoomed();

        try {
            // Tablet with no article: the text opens only if the current page has articles;
            // otherwise the search moves outward one page at a time on both sides.
            if (flowRouter != null && item == null) {
                if (DeviceUtils.isTablet()) {
                    int pageCount = issue.layout.getPages(false).size();
                    if (!openPageArticles(currentPage)) {
                        if (pageCount <= 0) {
                            return;
                        }
                        int prevPage = currentPage - 1;
                        int nextPage = currentPage + 1;
                        // From page 5 with 12 pages, it tries 4, then 6, then 3, then 7, and so
                        // on, stopping at the first page with articles or when both ends are past
                        // 0 and pageCount.
                        while ((prevPage > 0 || nextPage < pageCount)
                                && !(prevPage > 0 && openPageArticles(prevPage))
                                && !(nextPage < pageCount && openPageArticles(nextPage))) {
                            prevPage--;
                            nextPage++;
                        }
                    }
                } else {
                    // On phones the text view opens at once and is refreshed to the current page.
                    openRalraRoText();
                    BaseController topBaseFragment = flowRouter.getTopBaseFragment();
                    if (topBaseFragment instanceof RalraRoTextViewFragment) {
                        ((RalraRoTextViewFragment) topBaseFragment).refresh();
                    }
                }
            } else {
                setToolbarVisible(true);
                flowRouter.openArticle(flowRouter.getRouterFragment(), item, null, ReadingMode.TextView);
            }
            // Cleared so showToolbarRunnable does not hide the toolbar over the opened text.
            toolbarAllowed = false;
            if (item != null) {
                analytics.trackArticleOpened(this, item);
            } else {
                analytics.trackTextView(this, issue);
            }
        } catch (Throwable ex) {
            Timber.Forest.e(ex);
            errorReporter.report(ex);

            // A second report adds the first stack frame's file and line, the issue and the
            // article id.
            StackTraceElement error = null;
            if (ex.getStackTrace().length > 0) {
                error = ex.getStackTrace()[0];
            }
            String place = error != null ? error.getFileName() + ":" + error.getLineNumber() : "null";
            String articleId = item != null && item.getId() != null ? item.getId() : "null";
            errorReporter.report(new RuntimeException(ex.toString() + " at " + place + " newspaper " + issue + " Article=" + articleId));
        }
    }

    /**
     * Pauses the reading timer, tells ArticleActions about the article and the saved page, and
     * opens the article's details screen.
     */
    public final void showArticleActions(Article article) {
        if (isFinishing()) {
            return;
        }

        // The timer runs again when handlePopupClosed is called.
        readingTimer.pause();

        if (articleActions != null) {
            int page = issue.savedPage;
            if (!isFinishing()) {
                ArticleActionsView actions = articleActions;
                if (actions != null) {
                    actions.setListener(new ArticleActions(this, article, page));
                }
            }
            AppContainer.getExistingInstance().getNavigationController().openArticleDetails(this, article, null, true, null);
        }
    }

    public final void handleMediaLink(MediaContent media) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Video, YouTube and audio play embedded over the page; galleries open a fragment; web
        // links open as a URL.
        switch (media.type) {
            case video:
            case youtube:
            case audio: {
                View view = navigationPanel;
                if (view != null) {
                    // DelayedTask id 1 runs on the navigation panel 500 ms later; it is also
                    // posted for galleries.
                    view.postDelayed(new DelayedTask(this, 1), 500L);
                }
                focusRenderView();

                if (activeMedia == null) {
                    activeMedia = new HashSet<>();
                }

                VideoLayer videoContent = (VideoLayer) media;
                // The page tag lets hasActiveMedia and updateMediaViews find media by page; the
                // callback carries date, slug and page for video analytics.
                videoContent.page = currentPage;
                videoContent.callback = new RichMediaVideoData(issue.getIssueInfo().getDateString(), issue.getIssueInfo().getSlug(), String.valueOf(currentPage));

                ViewGroup container = contentContainer;
                if (!videoContent.attached) {
                    // Player types 1 and 2 play in a web view and are always embedded (played full
                    // screen, tooSmall). Every other type uses a native VideoView sized to the
                    // media's page rect.
                    if (videoContent.getPlayerType() != 1 && videoContent.getPlayerType() != 2) {
                        if (videoContent.videoView == null) {
                            VideoView videoView = new VideoView(this, videoContent.tooSmall, videoContent.type == MediaContent.MediaType.audio, videoContent.detachCallback, videoContent.callback);
                            videoContent.videoView = videoView;
                            videoView.mediaUrl = videoContent.url;
                            PageRect bounds = videoContent.rect;
                            videoView.setLayoutParams(new ViewGroup.MarginLayoutParams(bounds.width, bounds.height));
                        }
                    } else if (videoContent.videoView == null) {
                        videoContent.tooSmall = true;
                        videoContent.videoView = new VideoWebView(this, container, videoContent.url, videoContent.tooSmall, videoContent.detachCallback, videoContent.callback);
                    }
                    videoContent.videoView.start(videoContent.startPosition);
                    // The player goes in at index 1 of contentContainer, directly above the first
                    // child. attached stops a second tap from adding it again, and an existing
                    // videoView is reused instead of rebuilt.
                    container.addView(videoContent.videoView, 1);
                    videoContent.attached = true;
                }

                // activeMedia is a HashSet, so tapping the same media again does not add it twice.
                activeMedia.add(media);
                break;
            }

            case imageGallery: {
                // A gallery opens only when it has resource ids; empty or null lists are ignored.
                ArrayList<String> resourceIds = media.resourceIds;
                if (resourceIds != null && !resourceIds.isEmpty()) {
                    View view = navigationPanel;
                    if (view != null) {
                        view.postDelayed(new DelayedTask(this, 1), 500L);
                    }
                    String issueDate = issue.getIssueInfo().getDateString();
                    String issueSlug = issue.getIssueInfo().getSlug();
                    String issuePage = String.valueOf(currentPage);
                    ImageGalleryFragment galleryFragment = new ImageGalleryFragment();
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("NEWSPAPER_DATE", issueDate), new kotlin.Pair<>("NEWSPAPER_SLUG", issueSlug),
                            new kotlin.Pair<>("NEWSPAPER_PAGE", issuePage));
                    bundle.putStringArrayList("resource_ids", resourceIds);
                    galleryFragment.setArguments(bundle);
                    // Gallery fragment opened through the router; the lifecycle callback
                    // registered in onCreate then updates the navigation panel when it resumes.
                    flowRouter.openFragment(galleryFragment, null, GalleryCloseCallback.INSTANCE);
                }
                break;
            }
            case webView:
                // The rich-media link is extended with the issue's cid and date before it is
                // opened.
                IdleTimeoutActivity.openUrl(this, AppContainer.getInstance().eventSink.extendRichMediaLink(media.url, issue.getCid(), issue.getIssueDate()));
                break;
            default:
                break;
        }
    }

    public final void closeNavigation() {
        // Tablets slide the navigation panel out; phones close the drawer.
        if (DeviceUtils.isTablet()) {
            if (navigationPanel != null) {
                navigationPanel.slideOut();
            }
        } else {
            drawerLayout.closeDrawers();
        }
    }

    public final void applySystemUiVisibility(boolean isVisible) {
        System.out.println(">>> showSystemToolbar:  " + isVisible);
        // Changes system bars only in full screen; otherwise they keep what the theme gives.
        if (settings.fullScreen) {
            if (isVisible) {
                // Visible keeps the layout behind the bars but shows them; light themes add the
                // light status bar flag so the icons stay readable.
                int flags = !ThemeUtils.isDarkTheme(this)
                        ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            } else {
                // Hidden adds fullscreen, hide-navigation and immersive sticky, so a swipe shows
                // the bars only briefly.
                int flags = !ThemeUtils.isDarkTheme(this)
                        ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        : View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    /**
     * Switches to the double-page child, keeps the zoom, and rounds the page to the first page of
     * a spread.
     */
    public final void switchToDoublePage() {
        if (isFinishing() || viewSwitcher == null) {
            return;
        }

        pageToolbar.setDoublePage(true);

        BaseRenderView.RenderViewState state = null;
        BaseRenderView current = getCurrentRenderView();

        if (current != null) {
            if (current.isZoomed()) {
                state = current.getRenderViewState();
            }

            // A single view is released before the switcher flips to the other child, since one
            // render view is active at a time.
            if (current.isSinglePage()) {
                if (renderView != null) {
                    renderView.release();
                }

                viewSwitcher.showNext();
            }
        }

        // setupRenderView flips back in portrait, so the double view stays only in landscape.
        setupRenderView();

        int page = currentPage;
        // Pages past the cover round down to even: 5 becomes 4 and 4 stays 4, while page 1 stays
        // 1, so spreads start on even pages.
        if (page > 1) {
            page = (page / 2) * 2;
        }
        currentPage = page;

        IssueLayout issueLayout = issue.layout;
        if (issueLayout != null) {
            // A zoomed state taken before the switch is reapplied to the new view.
            renderView.setCurrentPage(issueLayout.getPage(Math.max(page, 1)));
            if (state != null) {
                renderView.restoreState(state);
            }
        }
    }

    /**
     * Switches to the single-page child, keeping the zoomed page and position.
     */
    public final void switchToSinglePage() {
        if (isFinishing()) {
            return;
        }

        pageToolbar.setDoublePage(false);

        BaseRenderView.RenderViewState state = null;

        if (viewSwitcher != null) {
            BaseRenderView current = getCurrentRenderView();

            if (current != null && current.isZoomed()) {
                state = current.getRenderViewState();
            }

            // Flips whenever the current child is not single, and releases the old view first.
            if (!(current instanceof SinglePageNewspaperView)) {
                if (renderView != null) {
                    renderView.release();
                }

                viewSwitcher.showNext();
            }
        } else {
            // With no switcher, only the zoom of the existing render view is kept.
            if (renderView != null && renderView.isZoomed()) {
                state = renderView.getRenderViewState();
            }
        }

        setupRenderView();

        IssueLayout issueLayout = issue.layout;
        if (issueLayout != null) {
            // With no saved state a fresh one starts at currentPage; double pages 4 and 5 unzoomed
            // become single page 4.
            if (state == null || state.page == null) {
                state = new BaseRenderView.RenderViewState();
                state.page = issueLayout.getPage(Math.max(currentPage, 1));
            }

            Page page = state.page;
            if (page != null) {
                // currentPage follows the page in the state, so a zoomed right-hand page stays in
                // view.
                currentPage = page.number;
            }
            renderView.setCurrentPage(page);
            renderView.restoreState(state);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The top fragment, the router and article actions see the result before this activity
        // handles its own request codes.
        Fragment topFragment = getTopFragment();
        if (topFragment != null) {
            topFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (flowRouter != null) {
            flowRouter.onActivityResult(requestCode, resultCode, data);
        }

        if (articleActions != null) {
            articleActions.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            // Request 511 finishes the reader when it returns RESULT_OK.
            case 511: {
                if (RESULT_OK == resultCode) {
                    finish();
                }
                break;
            }
            case 3: {
                // Result 3 carries an article id: with router content open its text opens,
                // otherwise the pages turn to it and scroll to it.
                if (resultCode == 3) {
                    IssueLayout issueLayout = issue.layout;
                    if (issueLayout != null) {
                        Article article = issueLayout.findArticle(data.getStringExtra("article_id"));
                        if (article != null) {
                            if (flowRouter != null && flowRouter.hasOpenedContent()) {
                                openArticleText(article);
                            } else {
                                renderView.setCurrentPage(article.page);
                                renderView.scrollToArticle(article);
                            }
                        }
                    }
                }
                break;
            }
            // Request 1 canceled brings back a page number, rounded to even in double view, so 7
            // becomes 6.
            case 1: {
                if (resultCode == RESULT_CANCELED) {
                    if (data != null) {
                        int page = data.getIntExtra("page_number", currentPage);
                        if (page > 1 && !isSinglePageVisible()) {
                            page = page - page % 2;
                        }
                        if (page != currentPage) {
                            currentPage = page;
                            issue.setSavedPage(page);
                        }
                    }

                    Page currentPageItem = getCurrentPage();
                    // No page for the saved position means no layout, so the reader finishes.
                    if (currentPageItem == null) {
                        finish();
                        return;
                    }
                    renderView.setCurrentPage(currentPageItem);

                    // A changed smart-flow setting needs a rebuild; the article id goes into the
                    // static field so onCreate can get it back after recreate.
                    if (initialSmartFlow != settings.isSmartFlowEnabled()) {
                        if (data != null) {
                            lastArticleId = data.getStringExtra("com.evsanor.dravino.android.ArticleId");
                        }
                        recreate();
                    } else if (data != null && data.hasExtra("com.evsanor.dravino.android.ArticleId")) {
                        // Otherwise the returned article is highlighted 100 ms later.
                        scheduleArticleHighlight(issue.layout.findArticle(data.getStringExtra("com.evsanor.dravino.android.ArticleId")), true);
                    }
                } else if (resultCode == 1) {
                    setResult(resultCode);
                    finish();
                    return;
                }
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        try {
            // With one router entry, the router handles back and toolbars refresh when it did.
            if (flowRouter.getBackStackSize() == 1) {
                if (flowRouter.handleBack()) {
                    updateToolbars();
                }
            } else if (flowRouter.getBackStackSize() > 1 && flowRouter.handleBack()) {
                // the router has handled the back press
            } else {
                // Then, in order: the open drawer closes, a closed slider is reopened, then media,
                // then the activity's own back.
                DrawerLayout drawer = drawerLayout;
                boolean drawerOpen = drawer.isDrawerOpen(rightToLeft ? Gravity.RIGHT : Gravity.LEFT);
                if (drawerOpen) {
                    drawerLayout.closeDrawers();
                } else if (isPageSliderSelected()) {
                    if (settings.fullScreen) {
                        focusRenderView();
                    }
                    pageSlider.setOpen(false);
                } else if (flowRouter == null || !flowRouter.hasOpenedContent()) {
                    if (activeMedia != null && activeMedia.size() > 0) {
                        // canClose stays true only if no media was dismissed, so back first closes
                        // open players before leaving.
                        boolean canClose = true;
                        Iterator<MediaContent> iterator = activeMedia.iterator();
                        while (iterator.hasNext()) {
                            MediaContent mediaContent = iterator.next();
                            if (mediaContent.dismissIfClosed(contentContainer)) {
                                iterator.remove();
                                canClose = false;
                            }
                        }
                        if (canClose) {
                            try {
                                // An IllegalStateException from the platform back handling is
                                // logged instead of crashing.
                                super.onBackPressed();
                            } catch (IllegalStateException e) {
                                Timber.Forest.e(e);
                            }
                        }
                    } else {
                        try {
                            super.onBackPressed();
                        } catch (IllegalStateException e) {
                            Timber.Forest.e(e);
                        }
                    }
                }
            }
        } finally {
            // Unless finishing, toolbars and panel are brought in line with what back changed.
            if (!isFinishing()) {
                updateToolbars();
                updateNavigationPanel();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes go to the router's BaseController children, which this activity
        // does not recreate.
        for (Fragment fragment : flowRouter.getChildFragments()) {
            if (fragment instanceof BaseController) {
                fragment.onConfigurationChanged(newConfig);
            }
        }
        Fragment topFragment = getTopFragment();
        // An article on top is reopened from the root with its saved state, so it is rebuilt for
        // the new configuration.
        if (topFragment instanceof ArticleFragment) {
            RouterFragment router = flowRouter;
            if (router != null) {
                router.popToRoot();
                ArticleFragment articleFragment = (ArticleFragment) topFragment;
                ArticlePagerViewModel viewModel = articleFragment.getViewModel();
                Article articleItem = viewModel.state != null ? viewModel.getArticle() : null;
                if (articleItem != null) {
                    flowRouter.openArticle(null, articleItem, articleFragment.getArticleState(), null);
                }
            }
        }

        // The listener removes itself on the first layout pass, so refreshLayoutState runs once
        // with the new sizes.
        renderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                View view = renderView;
                if (view != null) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    refreshLayoutState(NewspaperView.this);
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dependencies come from the static reader component; a null AppConfig fails here with a
        // clear message.
        ReaderComponentImpl component = (ReaderComponentImpl) ReaderComponent.Holder.component;
        AppConfig config = component.appComponent.getAppConfig();
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable component method");
        appConfig = config;
        sessionManager = component.sessionManagerProvider.get();

        restoredArticleId = lastArticleId;
        lastArticleId = null;

        Bundle b = getIntent().getExtras();
        Issue i;

        // Issue lookup order: saved id (only when the intent has no extras), then the intent's
        // issue_id, then a folder path with mid and password.
        if (b == null && savedInstanceState != null && savedInstanceState.getString("current_issue_id") != null) {
            i = library.findItem(savedInstanceState.getString("current_issue_id"));
        } else if (b != null && b.containsKey("issue_id")) {
            i = library.findItem(b.getString("issue_id"));
        } else if (b != null && b.containsKey("issue_folder")) {
            i = new FolderItem(b.getString("issue_folder"), b.getLong("issue_mid"));
            i.password = b.getString("issue_password");
        } else {
            i = null;
        }

        // No issue means nothing to read: the error path finishes and onCreate stops.
        if (i == null) {
            showMissingFilesError();
            return;
        }

        this.issue = i;

        Issue inLibrary = library.findItem(i.getItemId());
        if (inLibrary != null) {
            // openCount on the library copy goes up here and down in onDestroy, so the layout is
            // kept while any reader has it open.
            inLibrary.openCount++;
        }

        if (AppContainer.getExistingInstance().getUserSettings().preferences.getBoolean("screen_lock", true)) {
            Integer secureMode = issue.secureMode;
            // With the screen lock preference on (default true), FLAG_SECURE is set when
            // secureMode is non-zero or, if it is null, when the config lists the cid.
            if (secureMode == null ? AppContainer.getExistingInstance().getAppConfiguration().features.secureCids.contains(issue.getCid()) : secureMode.intValue() != 0) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        Timber.Tree logger = Timber.Forest;
        logger.i(LogOutline.begin(logger, "NewspaperView", "Issue=").append(issue.getItemId()).append(" Title=").append(issue.getTitle()).toString());

        applyTheme();
        setContentView(R.layout.newspaper_view);
        flowRouter = (FlowRouterFragment) ((FragmentContainerView) findViewById(R.id.dialog_fragment_container)).getFragment();

        // A gallery resuming changes whether the drawer may open, so the panel and drawer lock are
        // recomputed.
        flowRouter.registerLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public final void onFragmentResumed(FragmentManager fragmentManager, Fragment fragment) {
                if (fragment instanceof ImageGalleryFragment) {
                    updateNavigationPanel();
                }
            }
        });

        // A key codes file from the intent replaces the shared key remapping.
        if (b != null && b.containsKey("key_codes_file_path")) {
            File file = new File(b.getString("key_codes_file_path"));
            loadSavedKeyCodes(file);
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        Scheduler ioScheduler = Schedulers.io();
        // Runs on the io scheduler and comes back on the main thread. Its result and
        // errors are ignored. Keeping the observer in uiDisposables lets onDestroy cancel it.
        Single serviceSingle = Single.fromCallable(new ArticleReadyTask(this)).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver serviceObserver = new ConsumerSingleObserver<>(IgnoreResultConsumer.INSTANCE, IgnoreErrorConsumer.INSTANCE);
        serviceSingle.subscribe(serviceObserver);
        uiDisposables.add(serviceObserver);

        // Announces the open issue on the app event bus.
        EventBus.INSTANCE.post(new LibraryItemEvent(issue, LibraryItemEvent.ItemEventType.IS_OPENED));
        // Issue-open analytics, profiles and the open counter run off the main thread.
        uiDisposables.add(Single.fromCallable(new BackgroundTask(this, 0)).subscribeOn(ioScheduler)
                .subscribe(Functions.emptyConsumer(), error -> Timber.Forest.e(error)));

        title = issue.getTitle();
        // A title passed with the intent overrides the issue title and also turns on the Up
        // button.
        if (b != null && b.containsKey("my_library_text")) {
            title = b.getString("my_library_text");
        }

        // Starts at the page saved for the issue.
        currentPage = issue.savedPage;

        ArticleActionsBuilder builder = new ArticleActionsBuilder(this);
        Issue actionItem = issue;
        builder.publication = actionItem;
        if (actionItem != null) {
            // Article actions get the issue and its service by name, in issue view and not text
            // mode.
            builder.service = AppContainer.getExistingInstance().getServiceManager().getService(actionItem.getServiceName());
        }
        articleActions = builder.createActions();
        articleActions.getActionsConfig().issueView = true;
        articleActions.getActionsConfig().textMode = false;

        // CallableTask runs on the io scheduler; its result is dropped and errors logged, and
        // uiDisposables lets onDestroy cancel it.
        Single articleSingle = Single.fromCallable(new CallableTask(this, 0)).subscribeOn(ioScheduler);
        ConsumerSingleObserver articleObserver = new ConsumerSingleObserver<>(NoOpConsumer.INSTANCE, ErrorLogConsumer.logger);
        articleSingle.subscribe(articleObserver);
        uiDisposables.add(articleObserver);

        pageToolbar = (PageViewToolbar) findViewById(R.id.pageViewToolbar);
        windowContainer = (ViewGroup) findViewById(R.id.newspaperview_window);
        contentContainer = (ViewGroup) findViewById(R.id.newspaperview_window_content);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.newspaper_view_switcher);

        downloadProgress = (ProgressBar) findViewById(R.id.progressBarDownload);
        progressView = findViewById(R.id.progress_bar);

        pageSlider = (PageSliderView) findViewById(R.id.pageSlider);
        pageSliderCompact = (PageSliderCompact) findViewById(R.id.pageSliderCompact);

        favoriteIcon = (ImageView) findViewById(R.id.favourite);
        sliderContainer = findViewById(R.id.rlSliderContainer);
        // The slider container is padded for system insets.
        InsetsHelper.applyInsets(sliderContainer);

        pageToolbar.setItem(issue);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        if (b != null && b.containsKey("my_library_text")) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        inputMethods = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The drawer panel is built for every issue, documents included, so toolbar code can
        // always use it.
        drawerPanel = new NewspaperViewNavigationInDrawerPanel(contentContainer.getContext(), null);
        drawerPanel.setItem(issue);
        // Documents get no navigation panel, tooltip, catalog load, favorites or calendars.
        if (!(issue instanceof DocumentItem)) {
            ViewStub navigationPanelStub = (ViewStub) findViewById(R.id.viewStubNavigationPanel);
            // Stub width is 0 when the config turns the panel off.
            navigationPanelStub.getLayoutParams().width = getNavigationPanelWidth();

            // Only tablets with the panel enabled inflate it. In RTL it sits on the right, and the
            // drawer frame goes on the side the reading direction gives.
            if (DeviceUtils.isTablet()) {
                if (AppContainer.getExistingInstance().getAppConfiguration().reader.navigationPanel) {
                    navigationPanel = (NewspaperViewNavigationPanel) navigationPanelStub.inflate();

                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) navigationPanel.getLayoutParams();
                    params.gravity = DeviceUtils.isTablet() && issue.isRightToLeft() ? Gravity.RIGHT : Gravity.NO_GRAVITY;

                    DrawerPanelHolder holder = new DrawerPanelHolder(drawerPanel, issue.isRightToLeft());
                    drawerFrame = new FrameLayout(drawerLayout.getContext());
                    drawerFrame.setBackgroundResource(R.color.colorSecondary);
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    frameParams.gravity = Gravity.LEFT;
                    drawerLayout.addView(drawerFrame, frameParams);
                    // The drawer is added unlocked here; updateDrawerLock later locks it as state
                    // requires.
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    DrawerLayout.LayoutParams drawerParams = (DrawerLayout.LayoutParams) drawerFrame.getLayoutParams();
                    drawerParams.gravity = !holder.rightToLeft ? Gravity.LEFT : Gravity.RIGHT;

                    drawerFrame.addView(holder.panel);
                    DrawerLayout drawer = drawerLayout;
                    DrawerCloseListener drawerListener = new DrawerCloseListener();
                    drawer.addDrawerListener(drawerListener);
                } else {
                    pageToolbar.hideNavigationActions();
                }
            }

            highlightTooltip = new HighlightTooltip(this, this, LayoutInflater.from(this).inflate(R.layout.tooltip_newspaper, null));

            // Loads the catalog entry for the cid and delivers it on the main thread to
            // PublicationLoadedConsumer; PageActionConsumer id 0 gets errors.
            Single publicationSingle = catalogRepository.loadNewspaper(issue.getCid()).observeOn(AndroidSchedulers.mainThread());
            ConsumerSingleObserver publicationObserver = new ConsumerSingleObserver<>(new PublicationLoadedConsumer(this), new PageActionConsumer(this, 0));
            publicationSingle.subscribe(publicationObserver);
            uiDisposables.add(publicationObserver);

            TimeUnit unit = TimeUnit.MILLISECONDS;
            Flowable throttled = sourceFlow.throttleWithTimeout(500L, unit);
            FavoriteSyncMapper mapper = new FavoriteSyncMapper(this, 0);
            // Favorite sync results are ignored and errors are logged under the view's tag. The
            // subscription lives in uiDisposables and ends in onDestroy.
            ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
            uiDisposables.add(new FlowableFlatMapMaybe<>(throttled, mapper, false, Integer.MAX_VALUE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IgnoreFavoriteResult.INSTANCE, new DetailsEventConsumer(this, 0)));

            // FlowEvents from the bus go to MixedEventConsumer on the main thread until onDestroy.
            uiDisposables.add(EventBus.INSTANCE.observe(FlowEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MixedEventConsumer(this, 0)));

            if (navigationPanel != null) {
                navigationPanel.setItem(issue);
            }

            drawerPanel.getCalendarView().setListener(calendarListener);

            if (navigationPanel != null) {
                navigationPanel.getCalendarView().setListener(calendarListener);
            }

            drawerPanel.setLatestIssuesRepository(latestIssues);
            if (navigationPanel != null) {
                navigationPanel.loadIssueDetails(latestIssues);
            }

            if (favoriteIcon != null) {
                // The favorite star shows only with the favorites feature on and no guest
                // services.
                if (appConfig.features.favorites && serviceManager.getGuestServices().isEmpty()) {
                    favoriteIcon.setVisibility(View.VISIBLE);
                } else {
                    favoriteIcon.setVisibility(View.GONE);
                }
            }

            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        } else {
            // Documents hide the navigation actions.
            pageToolbar.hideNavigationActions();
        }

        // The toolbar starts visible; in full screen the tablet timer hides it later.
        setToolbarVisible(true);

        // The PDF controller exists only where PDF is supported; an invalid one offers a
        // redownload or continuing as is.
        if (pdfController == null && PdfDocument.isPDFSupported()) {
            pdfController = new PdfDocumentController(issue, true);
            if (!pdfController.isValid()) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage(R.string.redownload_issue);
                dialogBuilder.setPositiveButton(R.string.redownload, new ConfirmClickListener(this, 0));
                dialogBuilder.setNegativeButton(R.string.continue_reading, DismissClickListener.DISMISS_PLAIN);
                dialogBuilder.show();
            }
        }

        // Set before setupRenderView, which passes the direction to the render view.
        rightToLeft = issue.isRightToLeft();

        // The view is set up before the layout request; the layout arrives later and is shown
        // through loadIssueState.
        setupRenderView();
        loadIssueState(false);

        getCurrentRenderView().requestFocus(View.FOCUS_DOWN);

        setTitle(title);
        updateToolbars();

        // The double-page toggle shows only in landscape, as in applyOrientationLayout.
        pageToolbar.setDoublePageVisibility(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT);

        // The support action bar is used for the title and Up setup but stays hidden; the page
        // toolbar is shown instead.
        getSupportActionBar().hide();

        ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(issue.getItemId().hashCode());
    }

    /**
     * Reads lines like KEYCODE_VOLUME_UP=24; and maps 24 to the key code that name resolves to.
     */
    private void loadSavedKeyCodes(File file) {
        // A missing or empty file leaves the current map untouched.
        if (file.exists() && file.length() > 0) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(file));
                String currentLine;
                SparseIntArray keyCodeMap = KeyCodes.keyCodeMap;
                // The shared map is cleared under its lock before reading, so a file with no valid
                // lines leaves it empty.
                synchronized (keyCodeMap) {
                    keyCodeMap.clear();
                    while ((currentLine = reader.readLine()) != null) {
                        currentLine = currentLine.replace(";", "").trim();
                        String[] codes = currentLine.split("=");
                        // Lines without exactly one '=' or with an unknown key name are skipped.
                        if (codes.length == 2) {
                            int keyCode = KeyEvent.keyCodeFromString(codes[0].trim());
                            if (keyCode != KeyEvent.KEYCODE_UNKNOWN) {
                                // A value that is not a number throws, which is caught below and
                                // stops reading with the map partly filled.
                                KeyCodes.keyCodeMap.put(Integer.parseInt(codes[1].trim()), keyCode);
                            }
                        }
                    }
                }
            } catch (Throwable tr) {
                Timber.Forest.e(tr);
            } finally {
                FileIo.closeQuietly(reader);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Cancels any pending issue open, releases the repository and clears both disposable sets
        // so no callback reaches a destroyed reader.
        IssueOpener.cancel();
        latestIssues.release();

        loadDisposables.clear();
        uiDisposables.clear();

        DeviceUtils.getMainHandler().removeCallbacks(hideToolbarRunnable);
        OverlayPopup tooltip = highlightTooltip;
        if (tooltip != null) {
            DeviceUtils.getMainHandler().removeCallbacks(tooltip.hideRunnable);
        }

        if (issue != null) {
            Issue inLibrary = library.findItem(issue.getItemId());
            if (inLibrary != null) {
                // Balances the increment in onCreate.
                inLibrary.openCount--;
            }

            // The opened object and the library copy are checked separately, since a folder item
            // is not the library's object; the layout is freed only when no reader holds it.
            if (issue.openCount <= 0) {
                issue.layout = null;
            }

            Issue storedItem = library.findItem(issue.getItemId());
            if (storedItem != null && storedItem.openCount <= 0) {
                storedItem.layout = null;
            }
        }

        if (pdfController != null) {
            pdfController.close();
            pdfController = null;
        }

        if (articleActions != null) {
            articleActions.destroy();
            articleActions = null;
        }

        // The render view is released and its touch and render listeners detached so it holds no
        // reference back to this activity.
        BaseRenderView view = renderView;
        if (view != null) {
            view.release();
            view.setOnTouchListener(null);
            view.setListener(null);
        }
        renderView = null;

        // FLAG_SECURE set in onCreate is cleared before the window goes.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Resume-only subscriptions end here and are rebuilt in onResume.
        lifecycleDisposables.clear();
        if (myLibraryPresenter != null) {
            myLibraryPresenter.release();
            myLibraryPresenter = null;
        }

        StorageUtils.storageListeners.remove(storageListener);

        // Reading time stops counting while paused; onResume resumes it.
        readingTimer.pause();

        if (pageSlider != null) {
            // Slider work stops here; onResume restarts both controllers with start().
            pageSlider.getPageSliderController().disposables.clear();
        }

        PageSliderView compactSlider = pageSliderCompact;
        if (compactSlider != null) {
            compactSlider.getPageSliderController().disposables.clear();
        }

        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results also go to the router's top fragment.
        Fragment topFragment = getTopFragment();
        if (topFragment != null) {
            topFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Cleared first so a second resume does not add duplicate subscriptions.
        lifecycleDisposables.clear();

        if (issue == null) {
            showMissingFilesError();
            return;
        }

        // An issue that is neither accessible nor downloading has its access checked, and
        // IssueReloadCallback handles the result.
        if (!issue.isAccessible() && !issue.isDownloading()) {
            checkIssueAccess(new IssueReloadCallback(this, 0), issue);
        }

        StorageUtils.storageListeners.add(storageListener);

        readingTimer.resume();

        // Toolbar item events reach PageViewActionConsumer only while resumed.
        lifecycleDisposables.add(EventBus.INSTANCE.observe(ToolbarItem.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageViewActionConsumer(this, 0)));

        // The page toolbar's smart-flow button opens the issue's articles as the smart flow; its
        // listen button reads the stories aloud, as the text view's listen asks the Radio action.
        lifecycleDisposables.add(EventBus.INSTANCE.observe(com.evsanor.dravino.android.newspaperview.RouterActionId.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> {
                    if (action == com.evsanor.dravino.android.newspaperview.RouterActionId.GoToNextStory) {
                        startRadio();
                    } else {
                        // Any other action id restarts the smart flow with forceRestart set.
                        startSmartFlow(true);
                    }
                }));

        // The page-mode button toggles single and double pages; the choice is kept for the title.
        lifecycleDisposables.add(EventBus.INSTANCE.observe(com.evsanor.dravino.android.newspaperview.DoubleClickEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // The toggle goes to the other mode: a single view switches to double, and the
                    // choice is saved for the cid.
                    boolean toDouble = getCurrentRenderView().isSinglePage();
                    settings.setForceDoublePageMode(issue.getCid(), toDouble);
                    if (toDouble) {
                        switchToDoublePage();
                    } else {
                        switchToSinglePage();
                    }
                }));

        // Library state changes go to ServiceEventConsumer while resumed.
        lifecycleDisposables.add(LibraryItemState.observe().subscribe(new ServiceEventConsumer(this, 0)));

        updateProgress();

        if (issue != null) {
            myLibraryPresenter = new MyLibraryPresenter(this);
            myLibraryPresenter.trackItem(myLibraryObserver.getMyLibraryGroupItem(), myLibraryObserver);

            // The first resume of a downloaded, unopened issue marks it opened and resets
            // UnreadCounter.count to 0.
            if (!issue.wasOpened() && issue.isDownloaded()) {
                issue.markOpened();
                UnreadCounter.count = 0;
            }
        }

        if (pageSlider != null) {
            pageSlider.getPageSliderController().start();
        }

        PageSliderView compactSlider = pageSliderCompact;
        if (compactSlider != null) {
            compactSlider.getPageSliderController().start();
        }

        // Media playing on the current page gives the pages focus, which hides the toolbar in full
        // screen.
        if (hasActiveMedia()) {
            focusRenderView();
        }

        if (AppContainer.getExistingInstance().getAppConfiguration().webViewer.enabled) {
            updateWebViewer();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The item id lets onCreate find the issue again after recreation when the intent has no
        // extras.
        outState.putString("current_issue_id", issue.getItemId());
    }

    @Override
    public final void onStart() {
        super.onStart();

        // A new timer on each start; documents report as Document with 5, pages as Pages with 0.
        readingTimer = new ReadingTimer(issue instanceof DocumentItem ? new AnalyticsClientInfo("Document", 5) : new AnalyticsClientInfo("Pages", 0),
                AppContainer.getInstance().getEventDispatcher());

        startOrientation = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
        // The orientation listener runs between onStart and onStop.
        orientationListener = new OrientationListener(this, this);
        orientationListener.enable();
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (readingTimer != null) {
            readingTimer.stop();
        }

        OrientationEventListener listener = orientationListener;
        if (listener != null) {
            listener.disable();
            orientationListener = null;
        }

        // Removes pending page-read callbacks, so a page left in the background is not counted as
        // read.
        handler.removeCallbacksAndMessages(null);
    }

    public final void setToolbarVisible(boolean toolbarVisible) {
        // With no router or with content open, system bars stay visible; otherwise they follow the
        // toolbar.
        if (flowRouter == null || flowRouter.hasOpenedContent()) {
            applySystemUiVisibility(true);
        } else {
            applySystemUiVisibility(toolbarVisible);
        }

        toolbar.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);

        // Without full-screen highlights the pages are redrawn, so page drawing can follow the new
        // toolbar state.
        if (!settings.showHighlightFullScreen) {
            if (renderView != null) {
                renderView.postInvalidate();
            }
        }

        DeviceUtils.getMainHandler().removeCallbacks(hideToolbarRunnable);
        // On tablets a shown toolbar hides itself after 3 s unless a touch cancels it.
        if (DeviceUtils.isTablet() && toolbarVisible) {
            DeviceUtils.getMainHandler().postDelayed(hideToolbarRunnable, 3000L);
        }

        // the page toolbar stays hidden while the page slider is open
        if (isPageSliderSelected()) {
            toolbarVisible = false;
        }

        if (pageToolbar != null) {
            // INVISIBLE keeps the page toolbar's space in the layout while it is hidden.
            pageToolbar.setVisibility(toolbarVisible ? View.VISIBLE : View.INVISIBLE);
        }

        if (pageSliderCompact != null) {
            pageSliderCompact.refresh();
        }
    }

    /**
     * Set while the reader has closed the page slider. Closing it hands the focus back to the
     * pages, which hides the toolbar again in full screen.
     */
    public final void setPageSliderHidden(boolean hidden) {
        pageSliderHidden = hidden;
        if (hidden) {
            focusRenderView();
        }
    }

    private boolean isPageSliderSelected() {
        // True when a slider exists and its controller is closed.
        return (pageSlider != null && pageSlider.controller.closed);
    }

    public final boolean openPageArticles(int pageIndex) {
        // Opens the text view when the page has at least one article; a missing page or empty list
        // returns false.
        if (issue.layout.getPage(pageIndex) != null && issue.layout.getPage(pageIndex).articles != null && issue.layout.getPage(pageIndex).articles.size() > 0) {
            openRalraRoText();
            return true;
        }
        return false;
    }

    public final void updateToolbars() {
        // Controls are enabled only when no router content is open, that is, over the pages.
        boolean enableControls = (flowRouter == null || !flowRouter.hasOpenedContent());
        if (!(issue instanceof DocumentItem)) {
            // The favorite icon follows catalogItem, which may still be loading.
            if (favoriteIcon != null && catalogItem != null) {
                favoriteIcon.setImageResource(catalogItem.isFavorite ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_empty);
            }

            boolean showPageViewActions = isSmartViewSupported();
            updatePanelActions(drawerPanel, enableControls, showPageViewActions);
            updatePanelActions(navigationPanel, enableControls, showPageViewActions);
            updateDrawerLock();
            pageToolbar.setBottomVisibility(enableControls);
        } else {
            // Documents hide the bottom bar.
            pageToolbar.setBottomVisibility(false, true);
        }

        updateActionIcons();
        // The top bar shows only when no content is open and the drawer may be used; a disabled
        // drawer also closes navigation.
        pageToolbar.setTopVisibility(flowRouter != null && flowRouter.hasOpenedContent() ? false : isDrawerEnabled());
        if (!isDrawerEnabled()) {
            closeNavigation();
        }
        // The page toolbar is forced visible over the pages, except on tablets in full screen,
        // where the timer controls it.
        if (enableControls && (!settings.fullScreen || !DeviceUtils.isTablet())) {
            pageToolbar.setVisibility(View.VISIBLE);
        }

        // A double view on page 1 slides the navigation panel to position 0, next to the cover.
        if (isDrawerEnabled() && doublePageReady && !isSinglePageVisible()) {
            if (navigationPanel != null && currentPage == 1) {
                navigationPanel.slideTo(true, 0);
            }
        }

        // The progress bar sits 34 dp up on tablets with a closed slider, otherwise -6 dp; at
        // density 2 that is 68 or -12 px.
        int progressOffset = DeviceUtils.isTablet() && pageSlider.controller.closed ? 34 : -6;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) downloadProgress.getLayoutParams();
        params.bottomMargin = (int) (progressOffset * DeviceUtils.density);
    }

    public final void updatePanelActions(NewspaperViewNavigationPanel actionsPanel, boolean enableControls, boolean showSmartPageActions) {
        if (actionsPanel == null) {
            return;
        }

        // All action views are hidden first, so only the buttons enabled below appear.
        View[] views = actionsPanel.actionViews;
        for (View view : views) {
            view.setVisibility(View.GONE);
        }

        actionsPanel.setActionVisibility(ToolbarItem.ReaderToolbarButton.PageView, showSmartPageActions);
        actionsPanel.setActionVisibility(ToolbarItem.ReaderToolbarButton.TextView, showSmartPageActions);
        // Radio shows when the issue supports it; favorites only with a catalog entry, the feature
        // on and no guest services.
        actionsPanel.setActionVisibility(ToolbarItem.ReaderToolbarButton.Radio, issue.isRadioSupported());
        actionsPanel.setActionVisibility(ToolbarItem.ReaderToolbarButton.Favorites,
                catalogItem != null && appConfig.features.favorites && AppContainer.getExistingInstance().getServiceManager().getGuestServices().isEmpty());
        actionsPanel.setIsFavorite(catalogItem != null && catalogItem.isFavorite);
        // Font buttons appear only while text content is open; More always shows.
        if (!enableControls) {
            actionsPanel.setActionVisibility(ToolbarItem.ReaderToolbarButton.FontIncrease, true);
            actionsPanel.setActionVisibility(ToolbarItem.ReaderToolbarButton.FontDecrease, true);
        }
        actionsPanel.setActionVisibility(ToolbarItem.ReaderToolbarButton.More, true);

        actionsPanel.setControlsEnabled(enableControls);
    }

    @Override
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
        if (pageToolbar != null) {
            // title must not be null, since each toolbar gets its string form.
            pageToolbar.setTitle(title.toString());
        }

        if (drawerPanel != null) {
            drawerPanel.setTitle(title.toString());
        }

        if (navigationPanel != null) {
            navigationPanel.setTitle(title.toString());
        }
    }

    /**
     * Positions and loads the web overlay over the first or last pages; other pages hide it.
     */
    public final void updateWebViewer() {
        BaseRenderView currentRenderView = getCurrentRenderView();
        IssueLayout issueLayout = issue.layout;
        if (issueLayout == null) {
            // No layout yet: the call is retried after 250 ms.
            DeviceUtils.getMainHandler().postDelayed(new WebViewerRetryRunnable(this), 250L);
            return;
        }
        int pageCount = issueLayout.getPages(false).size();
        BaseRenderView.RenderViewState state = currentRenderView.getRenderViewState();

        WebViewerLayout webViewerLayout = (WebViewerLayout) ((NewspaperRenderView) currentRenderView.getParent()).findViewById(R.id.webview);
        if (webViewerLayout == null) {
            return;
        }
        webViewerLayout.setPivotX(0.0F);
        webViewerLayout.setPivotY(0.0F);

        MainSection section = MainSection.NONE;
        int webViewWidth;

        if (currentRenderView instanceof DoublePageNewspaperView) {
            int rendererDisplayWidth = currentRenderView.getDisplayBox().getContentWidth();
            // A content width of 0 means the view is not laid out; DelayedAction id 1 retries
            // after 250 ms.
            if (rendererDisplayWidth == 0) {
                DeviceUtils.getMainHandler().postDelayed(new DelayedAction(this, 1), 250L);
                return;
            }
            webViewWidth = currentRenderView.getDisplayBox().getPageWidth(1.0F);

            // With 20 pages, pages 1 and 2 get PAGE_0 and pages 18 to 20 get PAGE_N1; a page such
            // as 10 hides the overlay.
            if (currentPage <= 1) {
                // At the edges the overlay copies the view's zoom and vertical offset so it stays
                // aligned with the page.
                webViewerLayout.setScaleX(state.scale);
                webViewerLayout.setScaleY(state.scale);
                webViewerLayout.setTranslationX(currentRenderView.getX());
                webViewerLayout.setTranslationY(currentRenderView.getPaddingTop() + state.translationY);
                section = MainSection.PAGE_0;
            } else if (currentPage >= pageCount - 1) {
                webViewerLayout.setScaleX(state.scale);
                webViewerLayout.setScaleY(state.scale);
                webViewerLayout.setTranslationX(currentRenderView.getX() + rendererDisplayWidth);
                webViewerLayout.setTranslationY(currentRenderView.getPaddingTop() + state.translationY);
                section = MainSection.PAGE_N1;
            } else if (currentPage == 2) {
                webViewerLayout.setTranslationX(currentRenderView.getSiblingPrevX());
                section = MainSection.PAGE_0;
            } else {
                if (currentPage != pageCount - 2) {
                    webViewerLayout.setVisibility(View.GONE);
                    return;
                }
                float siblingNextX = currentRenderView.getSiblingNextX();
                // Page pageCount-2 places it at the middle of the next sibling, which is the last
                // spread coming in.
                webViewerLayout.setTranslationX(currentRenderView.getSiblingNextWidth() / 2.0F + siblingNextX);
                section = MainSection.PAGE_N1;
            }
        } else if (currentRenderView instanceof SinglePageNewspaperView) {
            if (currentRenderView.getDisplayBox().getContentWidth() == 0) {
                DeviceUtils.getMainHandler().postDelayed(new RetryTask(this, 1), 250L);
                return;
            }

            webViewWidth = currentRenderView.getDisplayBox().getPageWidth(1.0F);

            Page page = currentRenderView.getCurrentPage();

            // A NavigationArrow page gets the first-page overlay at the view's position and zoom.
            if (page instanceof NavigationArrow) {
                webViewerLayout.setScaleX(state.scale);
                webViewerLayout.setScaleY(state.scale);
                webViewerLayout.setTranslationX(currentRenderView.getX());
                webViewerLayout.setTranslationY(currentRenderView.getPaddingTop() + state.translationY);
                section = MainSection.PAGE_0;
            } else if (currentPage > 1 || currentPage < pageCount - 1) {
                webViewerLayout.setVisibility(View.GONE);
                return;
            }
        } else {
            webViewWidth = 0;
        }

        // Content loads only when the overlay was hidden or the section changed, not on every
        // call.
        if (webViewerLayout.getVisibility() == View.GONE || currentSection != section) {
            webViewerLayout.setVisibility(View.VISIBLE);
            currentSection = section;
            webViewerLayout.getLayoutParams().width = webViewWidth;
            webViewerLayout.loadPageContent(section);
        }
    }

    public final void updateAnnotations() {
        boolean offlineMode = NetworkState.isOfflineMode();
        boolean canAccessInternet;
        // Internet counts as unavailable only in offline mode with the service unreachable.
        if (offlineMode && !serviceReachability.isReachable()) {
            canAccessInternet = false;
        } else {
            canAccessInternet = true;
        }

        // Online with notes off in the reader config does nothing; offline always goes on to apply
        // offline actions.
        if (canAccessInternet && !appConfig.reader.notesEnabled) {
            return;
        }

        if (appConfig.features.notes && !issue.notesDisabled) {
            ArrayList<Page> pages = new ArrayList<>();

            // Only pages with a loaded page object in the display boxes are passed on.
            for (PageBox box : renderView.getDisplayBox().getPageBoxes()) {
                Page page = box.page;
                if (page != null) {
                    pages.add(page);
                }
            }

            ArrayList tasks = new ArrayList<>();
            tasks.add(Completable.fromRunnable(new ApplyOfflineActionsTask(issue, canAccessInternet, pages)));
            // The task runs on the io scheduler; RenderRefreshRunnable runs when it completes and
            // errors are logged.
            loadDisposables.add(Completable.concat(tasks)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new RenderRefreshRunnable(this), ErrorLogConsumer.logger));
        }
    }

    public final void updateProgress() {
        if (issue != null) {
            int progress = issue.getDownloadProgress();
            downloadProgress.setProgress(progress);
            // The bar hides at 100 or more, so a finished download shows no bar.
            downloadProgress.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }
    }

    public final void updateDrawerLock() {
        boolean unlocked = isDrawerEnabled();
        BaseRenderView view = getCurrentRenderView();
        // On tablets the cover in an unzoomed double view keeps the drawer locked, even when it is
        // otherwise enabled.
        if (currentPage == 1 && DeviceUtils.isTablet() && view != null && !view.isSinglePage() && !view.isZoomed()) {
            unlocked = false;
        }
        // Touch interception is disallowed while locked, so the drawer does not take page swipes.
        drawerLayout.requestDisallowInterceptTouchEvent(!unlocked);
        drawerLayout.setDrawerLockMode(unlocked ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public final void updateActionIcons() {
        if (articleActions == null) {
            return;
        }

        boolean isSmartViewSupported = isSmartViewSupported();
        boolean isSpeakEnabled = articleActions.getActionsConfig().speakEnabled && appConfig.features.textActions;
        boolean isHighlightEnabled = articleActions.getActionsConfig().highlightEnabled && appConfig.features.textActions;
        PageViewToolbar actionsToolbar = pageToolbar;
        boolean isListenEnabled = issue != null && issue.isRadioSupported();
        // Only currentPage is checked, even when a double view shows two pages.
        HashSet<Integer> singlePageSet = new HashSet<>();
        singlePageSet.add(currentPage);
        boolean hasBookmarks = false;
        IssueLayout issueLayout = issue.layout;
        if (issueLayout != null) {
            List<ArticleItem> bookmarks = issueLayout.getPageSets();
            if (bookmarks != null) {
                for (ArticleItem bookmark : bookmarks) {
                    // Bookmarks (saved page sets) are checked for the current page only. A page set
                    // in no collection does not count.
                    if (bookmark.matches(singlePageSet)) {
                        Set<String> items = bookmark.collections;
                        if (items != null && items.size() > 0) {
                            hasBookmarks = true;
                            break;
                        }
                    }
                }
            }
        }

        int tintColor = R.color.colorOnSecondary;
        if (actionsToolbar.listenButton != null) {
            // Listen shows only when smart view and radio are both supported.
            boolean listenVisible = isSmartViewSupported && isListenEnabled;
            actionsToolbar.listenButton.setEnabled(listenVisible);
            actionsToolbar.listenButton.setVisibility(listenVisible ? View.VISIBLE : View.GONE);
            Service service = AppContainer.getExistingInstance().getServiceManager().getDefault();
            Drawable drawable = actionsToolbar.listenButton.getDrawable();
            Context context = actionsToolbar.getContext();
            // The listen icon is dimmed when there is no default service or it is limited (not
            // signed in with a registered account).
            if (service != null && service.isAuthorized()) {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.colorOnSecondary));
            } else {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.colorTextSecondary));
            }
        }

        // The text view button and its spacer show or hide together with smart view support.
        ImageView textViewButton = actionsToolbar.switchToSfButton;
        if (textViewButton != null && actionsToolbar.switchToSfBlankSpace != null) {
            if (isSmartViewSupported) {
                textViewButton.setVisibility(View.VISIBLE);
                actionsToolbar.switchToSfBlankSpace.setVisibility(View.VISIBLE);
            } else {
                textViewButton.setVisibility(View.GONE);
                actionsToolbar.switchToSfBlankSpace.setVisibility(View.GONE);
            }
        }

        ImageView speakButton = actionsToolbar.speakButton;
        if (speakButton != null) {
            speakButton.setVisibility(isSpeakEnabled ? View.VISIBLE : View.GONE);
        }

        ImageView highlightButton = actionsToolbar.bookmarkButton;
        if (highlightButton != null) {
            highlightButton.setVisibility(isHighlightEnabled ? View.VISIBLE : View.GONE);
            int icon = hasBookmarks ? R.drawable.ic_bookmark_filled : R.drawable.ic_bookmark;
            // A current page with bookmarks gets the filled icon and primary tint; the icon
            // changes only when highlighting is enabled.
            if (hasBookmarks) {
                tintColor = R.color.colorPrimary;
            }
            if (isHighlightEnabled) {
                actionsToolbar.bookmarkButton.setImageResource(icon);
                actionsToolbar.bookmarkButton.setColorFilter(ContextCompat.getColor(actionsToolbar.getContext(), tintColor));
            }
        }
    }

    @Override
    public final boolean shouldLockOrientation() {
        // The reader follows device rotation.
        return false;
    }

    public final Fragment getTopFragment() {
        return flowRouter.getTopFragment();
    }

    public final boolean isSinglePageVisible() {
        // False with no render view, so page rounding treats a missing view as double.
        return renderView != null && renderView.isSinglePage();
    }

    @Override
    public final RouterFragment getPrimaryFragment() {
        return flowRouter;
    }

    @Override
    public final RouterFragment getSecondaryFragment() {
        return flowRouter;
    }

    @Override
    public final void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void finishActivity2() {
        finish();
    }

    public final void scheduleArticleHighlight(Article article, boolean focus) {
        // The highlight runs 100 ms later, after the page set in onActivityResult has been
        // applied.
        DeviceUtils.getMainHandler().postDelayed(new NewspaperRefreshRunnable(this, focus, article), 100L);
    }

    /** Articles picked in the article popup; cleared when the popup is dismissed (ArticleActions). */
    public final HashSet<Article> articleSelection = new HashSet<>();

    /** The popup picked article: it joins the selection and is framed on the page. */
    public final void selectArticle(Article article) {
        // A null article is ignored.
        if (article == null) {
            return;
        }
        articleSelection.add(article);
        if (renderView != null) {
            renderView.setHighlightCurrentArticle(true, article);
        }
    }

    /** The popup dropped article: it leaves the selection and its frame is removed. */
    public final void deselectArticle(Article article) {
        articleSelection.remove(article);
        if (renderView != null) {
            renderView.setHighlightCurrentArticle(false, article);
        }
    }

    /**
     * Text or another screen was opened from the pages. As in openArticleText, toolbarAllowed is
     * cleared so showToolbarRunnable does not hide the toolbar meanwhile; coming back sets it again.
     */
    public final void setNavigatedAway(boolean navigatedAway) {
        toolbarAllowed = !navigatedAway;
    }

    /** The article popup closed: the reading timer paused when it opened runs again. */
    public final void handlePopupClosed() {
        // Null before the first onStart.
        if (readingTimer != null) {
            readingTimer.resume();
        }
    }

    /** Full screen hides the toolbar and system bars; leaving it shows them again. */
    public final void setFullscreen(boolean fullscreen) {
        setToolbarVisible(!fullscreen);
    }

    /** Closes an open page slider the way back does, so the article can be shown over the pages. */
    public final void hidePageSlider() {
        if (pageSlider != null) {
            if (settings.fullScreen) {
                focusRenderView();
            }
            pageSlider.setOpen(false);
        }
    }

    /** The title was tapped: the issue panel in the drawer opens, where the drawer may be used. */
    public final void showIssueInfo(boolean animate) {
        // drawerFrame exists only on tablets with the panel enabled, so elsewhere the title tap
        // does nothing.
        if (drawerFrame != null && isDrawerEnabled()) {
            drawerLayout.openDrawer(rightToLeft ? Gravity.RIGHT : Gravity.LEFT, animate);
        }
    }

    /** Text mode: the issue's text view is on top of the router. */
    public final boolean isTextMode() {
        return flowRouter != null && flowRouter.getTopBaseFragment() instanceof RalraRoTextViewFragment;
    }

    /** Opens the issue's text view over the pages. */
    public final void switchToTextMode() {
        openArticleText(null);
        updateToolbars();
    }

    /** Closes whatever the router shows, so the pages are shown again. */
    public final void switchToPageMode() {
        if (flowRouter != null) {
            // Closing all router entries shows the pages again.
            flowRouter.clearBackStack();
        }
        updateToolbars();
    }

    /** The reader switched between pages and text: toolbars and panel follow the new mode. */
    public final void onViewModeChanged() {
        updateToolbars();
        updateNavigationPanel();
    }

    /** Opens the issue's listen screen (its article list read aloud); a picked article opens here. */
    public final void startRadio() {
        // Same article list arguments as openArticleList except the last flag, with no preselected
        // article.
        Bundle bundle = IdleTimeoutActivity.createArticleListArgs(issue.getTitle(), issue.getCid(), issue.getDateId(), issue.getServiceName(), false);
        IdleTimeoutActivity.showArticleList(flowRouter, bundle, 3);
    }

    /** Brings toolbars and navigation panel in line with the reader's state after a toolbar action. */
    public final void refreshState() {
        updateToolbars();
        updateNavigationPanel();
    }

    /** Brings the page actions (listen, text view, bookmark icons) in line with the current page. */
    public final void updateMenu() {
        updateActionIcons();
    }

    /** Loads the issue's pages again; the layout consumer redraws them when they are back. */
    public final void reloadPages() {
        loadIssueState(true);
    }

    /** Turns to the article's page, scrolls it into view and frames it (scheduleArticleHighlight). */
    public final void showArticle(Article article) {
        if (article == null || renderView == null) {
            return;
        }
        if (article.page != null) {
            renderView.setCurrentPage(article.page);
        }
        renderView.scrollToArticle(article);
        renderView.setHighlightCurrentArticle(true, article);
    }

    /** The radio editions of issues; the layout consumer marks the issue's radio articles from it. */
    public final radio.RadioIssueRepository radioRepository = ((app.di.ReadingComponent) app.di.SingletonHolders.Holder.instance).radioRepositoryProvider.get();

    /**
     * Puts the loaded layout on screen: single or double pages as the orientation and
     * keepDoublePage ask, at the current page; the page sets (bookmark icons) are fetched for it.
     * A reload needs nothing more: the view switch resets the render view (setupRenderView), so
     * the pages are drawn afresh from the new layout.
     */
    public final void showContent(boolean reload) {
        applyOrientationLayout();
        loadSections();
    }

    /** Told when a render view shows another page. */
    public interface PageChangeListener {
        void onPageChanged(Page page);
    }

    /**
     * One instance per setupRenderView; it turns taps, links and page changes from the render view
     * into reader actions.
     */
    public final class RenderListener implements BaseRenderView.Listener, PageChangeListener {
        public final NewspaperView outer = NewspaperView.this;


        @Override
        public final void onArticleTapped(Article article, PointF p, int updateSelection) {
            // A tap without an article shows actions only when the config allows it.
            if (article != null || appConfig.reader.actionsWithoutArticle) {
                if (!isFinishing() && articleActions != null) {
                    if (!isFinishing()) {
                        ArticleActionsView actions = articleActions;
                        if (actions != null) {
                            actions.setListener(new ArticleActions(NewspaperView.this, article, updateSelection));
                        }
                    }
                    // The tapped article is framed and reading time pauses while the popup is
                    // open.
                    renderView.setHighlightCurrentArticle(true, article);
                    readingTimer.pause();

                    // The purchase flag, default true, is ANDed into the config, so it can only
                    // turn highlight actions off. Config true and flag false gives false, and the
                    // actions refresh.
                    boolean supportHighlightActions = AppContainer.getInstance().getPurchaseManager().getBoolean("HIGHLIGHT_ACTIONS", true);
                    if (articleActions.getActionsConfig().highlightActions != supportHighlightActions) {
                        ActionsConfig config = articleActions.getActionsConfig();
                        config.highlightActions = supportHighlightActions & config.highlightActions;
                        articleActions.refresh();
                    }

                    // A 1x1 anchor view at the tap point lets the popup appear at the finger.
                    anchorView = new View(NewspaperView.this);
                    anchorView.setX(p.x);
                    anchorView.setY(p.y);
                    anchorView.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
                    windowContainer.addView(anchorView);

                    articleActions.attachView(anchorView);
                    articleActions.showShareDialog(article, null, (int) p.x, (int) p.y, updateSelection);
                }
            }
        }

        @Override
        public final void onLinkTapped(Object link) {
            try {
                if (link instanceof RectGroup) {
                    RectGroup item = (RectGroup) link;
                    // Link types match without regard to case. Every link type reads its target.
                    if (item.type.equalsIgnoreCase("Phone")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", item.target, null)));
                        } catch (Exception e) {
                            Timber.Forest.e(e);
                        }
                    } else if (item.type.equalsIgnoreCase("Email")) {
                        try {
                            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", item.target, null)));
                        } catch (Exception e) {
                            Timber.Forest.e(e);
                        }
                    } else if (item.type.equalsIgnoreCase("Url")) {
                        String uri = item.target;
                        linkRouter.openUrl(NewspaperView.this, uri);
                    } else if (item.type.equalsIgnoreCase("Page")) {
                        try {
                            // A page target is parsed as a number; a non-number is logged. In
                            // double view 7 rounds to 6.
                            int goToPage = Integer.parseInt(item.target);
                            if (goToPage > 1 && !isSinglePageVisible()) {
                                goToPage = goToPage - goToPage % 2;
                            }
                            if (goToPage != currentPage) {
                                currentPage = goToPage;
                                // The saved page is set before getCurrentPage, which reads
                                // savedPage.
                                issue.setSavedPage(goToPage);
                                renderView.setCurrentPage(getCurrentPage());
                            }
                        } catch (Exception e) {
                            Timber.Forest.e(e);
                        }
                    }
                } else if (link instanceof ArticleRef) {
                    try {
                        Article article = ((ArticleRef) link).getArticle();
                        // The page turns and scrolls to the article only when the rounded page
                        // differs from the current one.
                        int toPage = article.page.number;
                        if (toPage > 1 && !isSinglePageVisible()) {
                            toPage = toPage - toPage % 2;
                        }
                        if (toPage != currentPage) {
                            currentPage = toPage;
                            issue.setSavedPage(toPage);
                            renderView.setCurrentPage(getCurrentPage());
                            renderView.scrollToArticle(article);
                        }
                    } catch (Exception e) {
                        Timber.Forest.e(e);
                    }
                } else if (link instanceof PageIndex) {
                    PageIndex index = (PageIndex) link;
                    try {
                        int goToPage = index.index;
                        if (goToPage > 1 && !isSinglePageVisible()) {
                            goToPage = goToPage - goToPage % 2;
                        }
                        if (goToPage != currentPage) {
                            currentPage = goToPage;
                            issue.setSavedPage(goToPage);
                            renderView.setCurrentPage(getCurrentPage());
                        }
                    } catch (Exception e) {
                        Timber.Forest.e(e);
                    }
                } else if (link instanceof Article) {
                    openArticleText((Article) link);
                } else if (link instanceof MediaContent) {
                    handleMediaLink((MediaContent) link);
                }
            } catch (Throwable ex) {
                Timber.Forest.e(ex);
                // Any other failure is reported with the issue and the link.
                errorReporter.report(new Throwable(ex.getMessage() + " newspaper=" + issue + "  Link=" + link));
            }
        }

        @Override
        public final void onPageChanged(Page page) {
            if (page == null) {
                return;
            }

            // Checked before currentPage is overwritten, so a redraw of the same page counts as
            // unchanged.
            boolean pageChanged = currentPage != page.number;

            currentPage = page.number;
            page.markViewed();

            saveReadingMapData();
            updateMediaViews();
            pageToolbar.setDoublePage(!isSinglePageVisible());

            profileAnalytics.trackPageView(page.number, issue.getIssueInfo());
            BaseRenderView view = renderView;
            // A double view with both halves filled also tracks the right-hand page.
            if (view instanceof DoublePageNewspaperView && !view.getDisplayBox().isLeftPageEmpty()
                    && !renderView.getDisplayBox().isRightPageEmpty()) {
                profileAnalytics.trackPageView(page.number + 1, issue.getIssueInfo());
            }
            updateAnnotations();

            PdfDocumentController controller = pdfController;
            if (controller != null) {
                // A page without a PDF page shows the toolbar and cancels hiding; the same page or
                // a tablet hides it after 3 s, and a new page on a phone hides it at once.
                if (controller.getPage(currentPage, false) == null) {
                    setToolbarVisible(true);
                    DeviceUtils.getMainHandler().removeCallbacks(hideToolbarRunnable);
                } else if (!pageChanged || DeviceUtils.isTablet()) {
                    DeviceUtils.getMainHandler().postDelayed(hideToolbarRunnable, 3000L);
                } else {
                    focusRenderView();
                }
            }

            if (pageChanged) {
                if (navigationPanel != null) {
                    navigationPanel.slideOut();
                }

                updateActionIcons();

                analytics.trackPageChanged(issue);

                // Only the newest page can count as read: each change cancels the last delay and
                // starts the config's page-read delay again.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new DelayedAction(this, 2), appConfig.reader.pageReadDelay);
            }

            // The soft keyboard closes on every page change.
            inputMethods.hideSoftInputFromWindow(contentContainer.getWindowToken(), 0);
        }
    }

    public class TitleRefresher implements Runnable {

        /**
         * Re-applies the stored title and refreshes the toolbars.
         */
        @Override
        public final void run() {
            setTitle(title);
            updateToolbars();
        }
    }
}
