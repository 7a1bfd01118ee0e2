/*
 * Shows one publication's details screen. onAttach takes a view-model factory from the books
 * component. onCreateView inflates the layout, binds the toolbar, pager and buttons, obtains a
 * PublicationViewModel, seeds it from the arguments only the first time, and observes its LiveData
 * through LiveDataObserver wrappers tied to the view lifecycle. Event-bus and connectivity
 * subscriptions are held in disposables and cleared along with the view. A date picked in the
 * calendar popup either scrolls the issue list, when app mode is on, or opens that issue through
 * OpenNewspaperHelper.
 */
package app.publications;

import timber.log.Timber;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import kotlin.text.StringsKt;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.access.NetworkUtils;
import app.account.details.FunctionConsumer;
import app.authorization.collect.ClickHandler;
import app.authorization.collect.ViewClickHandler;
import app.books.open.IssueOpenController;
import app.books.open.OpenNewspaperHelper;
import app.config.AppSettings;
import app.config.AppConfig;
import app.di.BooksComponent;
import app.di.AppContainer;
import app.di.ComponentScope;
import app.events.EventBus;
import app.events.ServicePair;
import app.fragments.BaseController;
import app.issues.IssuesViewModel;
import app.listeners.IndexedClickListener;
import app.catalog.loader.IndexedConsumer;
import app.menu.StorageItem;
import app.publications.ui.PublicationDetailsPagerAdapter;
import app.publications3.PublicationViewModel;
import app.ui.ImageRequest;
import app.ui.calendar.CalendarPopupWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.publications.view.PublicationDetailsView;
import com.evsanor.dravino.android.view.LoadingStatusView;
import com.evsanor.dravino.android.view.WebViewerLayout;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import navigation.NavigationBarController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class PublicationDetailsFragment extends BaseController {
    /**
     * Holds newInstance, which supplies default arguments when none are given.
     */
    public static final PublicationDetailsFragment.Companion Companion = new PublicationDetailsFragment.Companion();
    /**
     * Read once, when the fragment is constructed, rather than on each view creation.
     */
    public final AppConfig appSettings = AppContainer.getExistingInstance().getAppConfiguration();
    public AppBarLayout appBar;
    public ImageButton calendarButton;
    public ImageRequest datePopup;
    /**
     * Collects the subscriptions made in onCreateView; it is emptied in onDestroyView and again in
     * onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final boolean hasToolbar = true;
    public MaterialButton followButton;
    /**
     * Overflow menu entries, rebuilt on every onCreateView.
     */
    public ArrayList<StorageItem> menuItems;
    public ImageButton moreButton;
    public View noInternetView;
    public TextView masthead;
    public LoadingStatusView loadingStatusView;
    public WebViewerLayout webViewer;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public View toolbarExtender;
    /**
     * The largest sideways masthead shift, which AppBarOffsetListener applies at full collapse.
     */
    public float toolbarOffset;
    /**
     * Assigned in onCreateView; showCalendarPopup, onDateSelected and openNewspaper read it
     * directly, so they must run after that.
     */
    public PublicationViewModel viewModel;
    /**
     * Injected in onAttach and needed by onCreateView.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public ViewPager viewPager;
    public View subscribeButton;
    public View subscribeContainer;

    public PublicationDetailsFragment() {
        super();
        this.menuItems = new ArrayList<>();
    }

    public final void showCalendarPopup(View view) {
        View anchor = view;

        Context ctx = anchor.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
        RouterFragment routerFragment = getRouterFragment();
        // A new popup is built on each call, and the chosen date comes back through
        // onDateSelected.
        OnDateSelectedReference onDateSelected = new OnDateSelectedReference(this);

        CalendarPopupWindow popupWindow = new CalendarPopupWindow(ctx, routerFragment, onDateSelected);
        popupWindow.showAsDropDown(anchor);

        // Issue data is bound only when the view model has a latest-issues source; otherwise the
        // popup is shown without it.
        IssuesViewModel issuesViewModel = viewModel.latestIssuesSource;
        if (issuesViewModel != null) {
            popupWindow.bindModel(issuesViewModel);
        }
    }

    public final void onDateSelected(Date date) {
        NewspaperInfo info = new NewspaperInfo();
        info.cid = viewModel.cid;
        info.issueDate = date;
        // In app mode a chosen date only scrolls the pager's issue-date view and never opens an
        // issue; if the adapter is not a PublicationDetailsPagerAdapter or its view is absent,
        // nothing happens.
        if (appSettings.appMode.enabled) {
            PublicationDetailsPagerAdapter publicationDetailsPagerAdapter = null;
            ViewPager viewPager = this.viewPager;
            PagerAdapter adapter = (viewPager != null) ? viewPager.getAdapter() : null;
            if (adapter instanceof PublicationDetailsPagerAdapter) {
                publicationDetailsPagerAdapter = (PublicationDetailsPagerAdapter) adapter;
            }
            if (publicationDetailsPagerAdapter != null) {
                PublicationDetailsView publicationDetailsView = publicationDetailsPagerAdapter.issueDateView;
                if (publicationDetailsView != null) {
                    publicationDetailsView.scrollToDate(date);
                    return;
                }
                return;
            }

            return;
        }

        // Outside app mode the issue opens with only the first flag set, so downloadOnly is true
        // and the other three options stay false.
        openNewspaper(info, true, false, false);
    }

    /**
     * When connected, the pager and loading view are shown and the no-internet view is hidden;
     * when disconnected, the reverse. 0 is View.VISIBLE and 8 is View.GONE.
     */
    public final void showContent(boolean connected) {
        View view = this.noInternetView;
        if (view != null) {
            view.setVisibility(connected ? 8 : 0);
        }
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setVisibility(connected ? 0 : 8);
        }
        LoadingStatusView loadingStatusView = this.loadingStatusView;
        if (loadingStatusView != null) {
            loadingStatusView.setVisibility(connected ? 0 : 8);
        }
    }

    public final void openNewspaper(NewspaperInfo info, boolean isPreview, boolean isFull, boolean autoDownload) {
        NewspaperInfo nInfo = info;
        PublicationViewModel publicationViewModel = viewModel;

        // Service and schedule are filled in only once the current newspaper has loaded; before
        // that, the info goes out with whatever the caller set.
        Publication2 publication = publicationViewModel.currentNewspaper.getValue();
        if (publication != null) {
            Service service = viewModel.currentService.getValue();
            // The live current service's name takes priority over the publication's own service
            // name.
            nInfo.serviceName = service != null ? service.getName() : publication.getServiceName();
            nInfo.scheduleType = publication.getScheduleType();
        }
        IssueOpenController.OpenOptions options = new IssueOpenController.OpenOptions(info);
        // isPreview maps to downloadOnly, while isFull drives both forceRefresh and offline.
        options.downloadOnly = isPreview;
        options.autoDownload = autoDownload;
        options.forceRefresh = isFull;
        options.offline = isFull;
        OpenNewspaperHelper.openNewspaperRequest(getActivityAsBase(), options, null);
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        int start = ComponentScope.START;
        BooksComponent component = (BooksComponent) ComponentScope.Holder.instance.getComponent();
        // The factory must be set here, before onCreateView builds the view model from it.
        viewModelFactory = component.viewModelFactoryProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        LayoutInflater inflater = layoutInflater;
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        boolean home = isHome();
        if (!home) {
            // Only non-home screens get a masthead offset; at home toolbarOffset keeps its default
            // of 0, so the masthead never moves.
            this.toolbarOffset = getResources().getDimension(R.dimen.publication_details_masthead_toolbar_offset);
        }

        view = inflater.inflate(R.layout.fragment_publication_details, container, false);
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.publication_details_appbar);
        this.appBar = appBarLayout;
        this.toolbar = (Toolbar) view.findViewById(R.id.publication_details_toolbar);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.publication_details_collapsing_toolbar_layout);
        this.viewPager = (ViewPager) view.findViewById(R.id.publication_details_viewpager);
        this.masthead = (TextView) view.findViewById(R.id.publication_details_masthead);
        this.followButton = (MaterialButton) view.findViewById(R.id.follow_button);
        this.toolbarExtender = view.findViewById(R.id.toolbar_extender);
        this.subscribeButton = view.findViewById(R.id.subscribe_to_read_button);
        this.subscribeContainer = view.findViewById(R.id.subscribe_to_read_button_container);
        this.calendarButton = (ImageButton) view.findViewById(R.id.publication_details_toolbar_calendar);
        this.moreButton = (ImageButton) view.findViewById(R.id.publication_details_toolbar_more);
        this.noInternetView = view.findViewById(R.id.error_no_internet_connection);
        this.loadingStatusView = (LoadingStatusView) view.findViewById(R.id.publication_details_loading_status_view);
        this.webViewer = (WebViewerLayout) view.findViewById(R.id.webview);
        this.tabLayout = (TabLayout) view.findViewById(R.id.publication_details_tab_layout);

        // AppBarOffsetListener reads masthead and toolbarOffset on every offset change, and both
        // are already set at this point.
        AppBarLayout appBarLayout2 = appBar;
        if (appBarLayout2 != null) {
            AppBarOffsetListener appBarOffsetListener = new AppBarOffsetListener(this);
            appBarLayout2.addOnOffsetChangedListener(appBarOffsetListener);
        }
        // The back, follow and subscribe handlers are attached only when this fragment runs in the
        // dialog router; in any other router the toolbar's navigation icon is removed instead.
        if (Intrinsics.areEqual(getRouterFragment(), getDialogRouter())) {
            Toolbar navigationToolbar = toolbar;
            if (navigationToolbar != null) {
                navigationToolbar.setNavigationOnClickListener(new ViewClickHandler(this, 5));
            }

            MaterialButton materialButton = followButton;
            if (materialButton != null) {
                materialButton.setOnClickListener(new ViewClickHandler(this, 6));
            }

            View view2 = subscribeButton;
            if (view2 != null) {
                view2.setOnClickListener(new IndexedClickListener(this, 4));
            }

        } else {
            Toolbar plainToolbar = toolbar;
            if (plainToolbar != null) {
                plainToolbar.setNavigationIcon(null);
            }
        }

        // The fragment can outlive its view, so the list is cleared before the date item is added
        // again; otherwise each view creation would add a duplicate entry.
        menuItems.clear();

        ArrayList<StorageItem> items = menuItems;
        FontSizeControls clickHandler = new FontSizeControls(this);

        String dateLabel = null;
        Context context = getActivity();
        if (context != null) {
            // Without an attached activity the label stays null.
            dateLabel = context.getString(R.string.read_newspaper_by_date);
        }
        items.add(new StorageItem(R.drawable.ic_date_range_black_24dp, dateLabel, null, false, clickHandler));

        ViewModelProvider.Factory factory = this.viewModelFactory;

        // Fails fast when onAttach did not supply the factory.
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
        }

        ViewModelStore viewModelStore = getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "<get-viewModelStore>(...)");

        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory);

        // The provider is tied to the fragment's ViewModelStore, so the same view model survives
        // view recreation and keeps its state.
        PublicationViewModel viewModel = provider.get(PublicationViewModel.class);

        this.viewModel = viewModel;
        String cid = getArgs().getString("new_order_cid");
        String title = getArgs().getString("title");
        String service = getArgs().getString("service_name");
        // Missing keys fall back to defaults: subscribe button enabled, no forced download and not
        // in edition mode; missing strings come back as null.
        boolean btnEnabled = getArgs().getBoolean("subscribe_button_enabled", true);
        boolean isDownload = getArgs().getBoolean("forceDownload", false);
        boolean isEdition = getArgs().getBoolean("edition_mode", false);
        String date = getArgs().getString("new_order_date");

        PublicationViewModel.PublicationDetails details = new PublicationViewModel.PublicationDetails(cid, title, service, btnEnabled, isDownload, isEdition, date);

        PublicationViewModel viewModel2 = viewModel;

        // Seeding happens only while the view model has no details, so a recreated view neither
        // reloads nor overwrites the parsed state.
        if (viewModel2.details == null) {
            viewModel2.details = details;
            viewModel2.cid = cid;
            viewModel2.title = title;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                Date parsed;

                // Separators are stripped so both yyyy/MM/dd and yyyy-MM-dd parse as yyyyMMdd
                String good = "";
                if (date != null) {
                    good = StringsKt.replace(date, "/", "", false);
                    good = StringsKt.replace(good, "-", "", false);
                }

                // A null or unparseable date ends in a ParseException or other error, which is
                // logged at debug level and leaves lastIssueDate as it was.
                parsed = sdf.parse(good);

                viewModel2.lastIssueDate = parsed;
            } catch (Throwable th) {
                Timber.Forest.d(th);
            }

            // Loading starts only after cid, title and lastIssueDate are in place.
            viewModel2.loadInitial();
            // isLoaded shows the follow button, which follows the favourites feature.
            viewModel2.isLoaded.postValue(viewModel2.appConfiguration.featureFlags.isFavouriteEnabled);
        }

        // Each observer is bound to the view lifecycle, so it is dropped when the view is
        // destroyed and registered afresh by the next onCreateView.
        var refreshObserver = new app.publications.LiveDataObserver(new VisibilityHandler(this));
        viewModel.refreshRequired.observe(getViewLifecycleOwner(), refreshObserver);

        var contentObserver = new app.publications.LiveDataObserver(new app.publications.PublicationDetailsHandler(this));
        viewModel.currentNewspaper.observe(getViewLifecycleOwner(), contentObserver);

        var stateObserver = new app.publications.LiveDataObserver(new HubContentObserver(this));
        viewModel.newspapersState.observe(getViewLifecycleOwner(), stateObserver);

        // Follow controls apply only off the home screen; in single-title mode the toolbar
        // extender is shown and the loaded and favourite observers are never registered.
        if (!isHome()) {
            AppConfig appSettings2 = appSettings;
            // A single-title build has nothing to follow; branded (OEM) builds draw the follow
            // button in the theme's secondary colours instead of the vendor green.
            boolean hideButtons = appSettings2.oemBuildParams.singleTitleMode;
            boolean followEnabled = appSettings2.oemBuildParams.isOem;
            if (hideButtons) {
                var view2 = toolbarExtender;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
            } else {
                Observer obs = new app.publications.LiveDataObserver(new ViewVisibilityUpdater(this));
                viewModel2 = viewModel;
                Intrinsics.checkNotNull(viewModel2);
                viewModel2.isLoaded.observe(getViewLifecycleOwner(), obs);

                Observer obs2 = new app.publications.LiveDataObserver(new FavoriteButtonUpdater(this, followEnabled));
                viewModel.favoriteStatus.observe(getViewLifecycleOwner(), obs2);
            }
        }

        var observer = new app.publications.LiveDataObserver(new ErrorDialogHandler(this));
        viewModel.message.observe(getViewLifecycleOwner(), observer);

        var observer2 = new app.publications.LiveDataObserver(new NewspaperInfoHandler(this));
        viewModel.hasError.observe(getViewLifecycleOwner(), observer2);

        var observer3 = new app.publications.LiveDataObserver(new AutoDownloadDialogHandler(this));
        viewModel.isDownloadAvailable.observe(getViewLifecycleOwner(), observer3);

        CompositeDisposable disposables = this.disposables;

        // Each ServicePair event on the bus is moved to the main thread and handed to
        // RefreshTriggerHandler.
        Flowable obs = EventBus.instance.listen(ServicePair.class);
        Flowable send = obs.observeOn(AndroidSchedulers.mainThread());
        RefreshTriggerHandler func = new RefreshTriggerHandler(this);
        FunctionConsumer consumer = new FunctionConsumer(func, 8);
        disposables.add(send.subscribe(consumer));

        // Connection changes go to FlagChangeHandler; both subscriptions stay in disposables until
        // the view is destroyed.
        disposables.add(NetworkUtils.subscribeConnectionChanges(new IndexedConsumer(new FlagChangeHandler(this), 10)));

        // The current connection state is applied right away instead of waiting for a change
        // event.
        boolean connected = NetworkUtils.isConnected();
        showContent(connected);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are made again by the next onCreateView.
        disposables.clear();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // OpenNewspaperHelper.dispose runs only when the fragment itself is destroyed, not with
        // each view; clearing disposables again does nothing if onDestroyView already emptied
        // them.
        OpenNewspaperHelper.dispose();
        disposables.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();

        NavigationBarController navController = getNavController();

        boolean isHome = isHome();
        // Home instances highlight the HOME button, and all others highlight LOCAL_STORE.
        if (isHome) {
            navController.setNavigationButtonActive(this, NavigationBarController.ButtonName.HOME);
        } else {
            navController.setNavigationButtonActive(this, NavigationBarController.ButtonName.LOCAL_STORE);
        }
    }

    public final boolean isHome() {
        Bundle args = getArguments();
        // Returns false when there are no arguments or the IS_HOME key is absent.
        return args != null && args.getBoolean("IS_HOME");
    }

    public static final class Companion {
        public final PublicationDetailsFragment newInstance(Bundle args) {
            PublicationDetailsFragment fragment = new PublicationDetailsFragment();
            // Null arguments produce a home screen with only IS_HOME set; supplied arguments are
            // used as given, so the instance is home only if they carry IS_HOME true.
            if (args == null) {
                Pair[] pairs = new Pair[1];
                Boolean True = Boolean.TRUE;
                pairs[0] = new Pair<>("IS_HOME", True);
                args = BundleKt.bundleOf(pairs);
            }

            fragment.setArguments(args);
            return fragment;
        }
    }
}
