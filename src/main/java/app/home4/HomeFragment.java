/*
 * Drives the home screen: a grid of publications and feed items backed by dataSource, plus the
 * toolbar, sticky header, search, retry and banner views, with taps routed to issue,
 * publication-list, channel or collection screens through the page controller. onAttach injects
 * dependencies, then calls super.onAttach, then subscribes to connectivity, adapter size and
 * article events and keeps those subscriptions in disposables. onViewCreated binds the views and
 * the adapter. onRefreshContent attaches view-model observers for the empty state, errors,
 * one-shot actions and column count. onDestroy disposes the subscriptions and drops view
 * references, so later callbacks find null and skip view work.
 */
package app.home4;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.access.NetworkUtils;
import app.access.Resource;
import app.account.details.CallbackConsumer;
import app.account.details.ForwardingConsumerC;
import ads2.AdUnit;
import ads2.AdsRepository;
import ads2.Placement;
import ads2.Position;
import app.article.views.ArticleLayoutHelper;
import app.article.views.ArticleLayoutHelperAlt;
import auth.ActionFunctionAdapter;
import app.authorization.collect.SafeConsumer;
import app.authorization.collect.SecondaryClickListener;
import app.banner.BannerHost;
import app.events.EventBus;
import app.collections.EmptyListHolder;
import app.collections.ListUtils;
import app.config.AppConfig;
import device.DeviceUtils;
import app.di.AppContainer;
import app.di.ScopeGuard;
import app.di3.AppBootstrap;
import app.di3.AppComponent;
import app.di3.Component;
import app.events.ArticleEvent;
import app.feed.FeedViewHolder;
import feed.items.FeedItem;
import feed.items.TypedItem;
import social.gift.ArticleItem;
import app.flow.listeners.FlowClickListener;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import spans.SpanSizeLookupFactory;
import app.handlers2.CancelEditClickListener;
import app.home3.ActionClickListener;
import app.homefeed.HomeFeedAdapter;
import app.homefeed2.EmptyFeed;
import app.homefeed2.FeedFactory;
import app.homefeed2.HomeFeedBase;
import app.hub2.ActionState;
import app.hub2.EmptyHubStateMapper;
import app.hub2.HubErrorStateMapper;
import app.hub2.PublicationsHubViewModel;
import androidx.fragment.app.FragmentKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.issue.Article;
import app.issues.IssuesViewModel;
import androidx.lifecycle.Transformations;
import app.listeners.ItemClickListener;
import navigation.NavigationBarController;
import navigation.PageController;
import navigation.RouterFragmentProvider;
import app.publications.PublicationsAdapter;
import app.publications2.PublicationData;
import ui.ext.RecyclerViewExtensionsKt;
import app.retry.RetryClickListener;
import kotlin.Unit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import scrolling.ToolbarScrollListener;
import app.session.AppSession;
import social.gift.ArticleMenuAction;
import social.gift.ReadLaterKt;
import app.feed.items.RssItem;
import app.ui.MainSection;
import app.ui.articleactions.ArticleMenuListener;
import app.ui.calendar.CalendarPopupWindow;

import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.dravino.android.view.LoadingStatusView;

import home.feed.SectionHeaderViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Several listener callbacks near the end only null-check their arguments or have empty bodies.
 * Row refreshes all go through refreshArticleItem.
 */
public final class HomeFragment extends HomeFragmentBase implements ArticleMenuListener {
    public static final Companion Companion = new Companion();

    /**
     * Created in onViewCreated only while null, so a recreated view reuses the same adapter and
     * its items. onDestroy does not clear it.
     */
    public PublicationsAdapter adapter;

    /**
     * Assigned in onViewCreated and set to null in onDestroy. Every callback reads it into a local
     * and checks for null before touching rows.
     */
    public RecyclerView recyclerView;

    /**
     * Gets a PageRefreshListener in onViewCreated when the layout contains the view.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Fixed at construction: in hub mode an EmptyFeed for the current service, otherwise the
     * factory's feed. The same instance goes to the adapter, to openArticle in onArticleBookmark,
     * and has its service replaced on a Reload action.
     */
    public final HomeFeedBase dataSource = isHubMode() ? new EmptyFeed(AppSession.getCurrentService()) : FeedFactory.factory.create();

    /**
     * Header options button: newspaper headers open the calendar filter popup and RSS headers open
     * channels or collections. Any other type is ignored. A null itemType throws
     * NullPointerException from the enum switch.
     */
    @Override
    public final void showItemOptions(TypedItem.ItemType itemType, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (itemType) {
            case NEWSPAPER:
                showFilterMenu(view);
                break;
            case RSS:
                openFeedChannels();
                break;
            default:
                break;
        }
    }

    @Override
    public final void showItemInfo(TypedItem.ItemType type, View view, String str, Date date) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(view, "view");
        if (type == TypedItem.ItemType.NEWSPAPER) {
            if (str != null) {
                getPageController().openIssue(getDialogRouter(), str, date);
            } else if (AppSession.getCurrentService() != null) {
                Resource<PublicationData> value = getViewModel().hubItemsLiveData.getValue();
                PublicationData data;
                List list;
                // A missing resource, missing data or missing newspaper list all fall back to the
                // shared empty list, which leads to the early return below.
                if (value == null || (data = value.getData()) == null || (list = data.newspapers) == null) {
                    list = EmptyListHolder.INSTANCE;
                }
                if (list.isEmpty()) {
                    return;
                }
                // With the hub enabled the choice depends on multiplePubsLiveData. If that value
                // is still null nothing opens, yet the issues-opened tracking below still runs.
                if (getViewModel().isHubEnabled()) {
                    Boolean value2 = getViewModel().multiplePubsLiveData.getValue();
                    if (value2 != null) {
                        // True opens the full publication list with no_feed set. False opens the
                        // other issues of the first newspaper only.
                        if (value2.booleanValue()) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("no_feed", true);
                            getPageController().openPublicationsList(getDialogRouter(), bundle);
                        } else {
                            // The cast requires the first hub item to be HubItem.Newspaper; any
                            // other item type throws ClassCastException here.
                            Publication2 newspaper = ((HubItem.Newspaper) ListUtils.first(list)).getNewspaper();
                            PageController pageController = getPageController();
                            RouterFragment dialogRouter = getDialogRouter();
                            String cid = newspaper.cid;
                            Date issueDate = newspaper.issueDate;
                            String string = getResources().getString(R.string.other_issues);
                            PageController.openIssues$default(pageController, dialogRouter, cid, null,
                                    issueDate != null ? new SimpleDateFormat("yyyyMMdd", Locale.US).format(issueDate) : null, false,
                                    -1, string, false, false, false, 512, null);
                        }
                    }
                } else {
                    // With the hub disabled the publication list always opens, with no_feed set,
                    // whatever the count.
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("no_feed", true);
                    getPageController().openPublicationsList(getDialogRouter(), bundle2);
                }
                // Tracking runs on every path that got past the empty-list check, and only while
                // the fragment still has an activity.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    AppContainer.getExistingInstance().cacheHelper.trackIssuesOpened(activity);
                }
            }
        }
    }

    @Override
    public final void onRefreshContent() {
        final class EmptyStateFunction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o1) {
                Resource resource = (Resource) o1;
                // The empty state shows only when the mapped resource holds Boolean.TRUE. A null
                // resource, null data or FALSE hides it.
                setEmptyStateVisible(resource != null ? Intrinsics.areEqual(resource.getData(), Boolean.TRUE) : false);
                return Unit.INSTANCE;
            }

            EmptyStateFunction() {
                super(1);
            }
        }
        PublicationsHubViewModel viewModel = getViewModel();
        // Transformations.map yields a derived LiveData that runs EmptyHubStateMapper on each
        // hub-items change while this observer is active.
        Transformations.map(viewModel.hubItemsLiveData, new EmptyHubStateMapper(viewModel)).observe(getViewLifecycleOwner(), new LambdaObserver(new EmptyStateFunction()));
        PublicationsHubViewModel viewModel2 = getViewModel();
        // The same hub items are mapped separately for errors and handed to PublicationsObserver.
        Transformations.map(viewModel2.hubItemsLiveData, new HubErrorStateMapper(viewModel2)).observe(getViewLifecycleOwner(), new PublicationsObserver(this));

        final class ActionFunction extends Lambda implements Function1 {
            /**
             * Handles one-shot actions from navigationLiveData. The content comes from
             * event.claim(), and a null result skips all handling.
             */
            @Override
            public final Object invoke(Object o1) {
                ScopeGuard event = (ActionState) o1;
                if (event != null) {
                    ScopeGuard content = event.claim();
                    if (content != null) {
                        HomeFragment fragment = HomeFragment.this;
                        ActionState actionState = (ActionState) content;
                        if (actionState instanceof ActionState.OpenEditor) {
                            fragment.openPublicationsEditor(true);
                        } else if (actionState instanceof ActionState.Reload) {
                            Service currentService = AppSession.getCurrentService();
                            if (currentService != null) {
                                fragment.dataSource.setService(currentService);
                                // The publications adapter is used through its HomeFeedAdapter
                                // type here to reach its source and reload.
                                HomeFeedAdapter homeFeedAdapter = fragment.adapter;
                                if (homeFeedAdapter != null) {
                                    HomeFeedBase source = homeFeedAdapter.source;
                                    if (source != null) {
                                        source.resetState();
                                    }
                                }
                                HomeFeedAdapter homeFeedAdapter2 = fragment.adapter;
                                if (homeFeedAdapter2 != null) {
                                    homeFeedAdapter2.reload(false);
                                }
                            }
                        } else if (actionState instanceof ActionState.Navigate) {
                            // Navigate hands the dialog router to the app's navigation controller.
                            AppContainer.getExistingInstance().getNavigationController().navigate(fragment.getDialogRouter());
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            ActionFunction() {
                super(1);
            }
        }
        getViewModel().navigationLiveData.observe(getViewLifecycleOwner(), new LambdaObserver(new ActionFunction()));

        final class CountFunction extends Lambda implements Function1 {
            /**
             * Stores whether there is at most one publication in singleColumn. For example, a
             * count of 1 gives true and 3 gives false. A null count fails checkNotNull with
             * NullPointerException.
             */
            @Override
            public final Object invoke(Object o1) {
                Integer num = (Integer) o1;
                PublicationsAdapter publicationsAdapter = HomeFragment.this.adapter;
                if (publicationsAdapter != null) {
                    Intrinsics.checkNotNull(num);
                    boolean singleColumn = num.intValue() <= 1;
                    publicationsAdapter.singleColumn = singleColumn;
                    // Position 2 is read only when at least three items exist. Only the RssItem
                    // there is updated and rebound.
                    if (publicationsAdapter.getItemCount() > 2) {
                        FeedItem item = publicationsAdapter.getItem(2).item;
                        RssItem articleItem = item instanceof RssItem ? (RssItem) item : null;
                        if (articleItem != null) {
                            // enabled mirrors singleColumn, so counts of 0 or 1 enable that RSS
                            // row and 2 or more disable it. Only position 2 is then rebound.
                            articleItem.enabled = singleColumn;
                            publicationsAdapter.notifyItemChanged(2);
                        }
                    }
                }
                return Unit.INSTANCE;
            }

            CountFunction() {
                super(1);
            }
        }
        getViewModel().countLiveData.observe(getViewLifecycleOwner(), new LambdaObserver(new CountFunction()));
    }

    /**
     * The popup is shown before any model is bound. When selectedCidInfo is null it stays shown
     * without a model.
     */
    public final void showFilterMenu(View view) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        CalendarPopupWindow calendarPopupWindow = new CalendarPopupWindow(context, getRouterFragment(), null);
        calendarPopupWindow.showAsDropDown(view);
        IssuesViewModel issuesViewModel = getViewModel().selectedCidInfo;
        if (issuesViewModel != null) {
            calendarPopupWindow.bindModel(issuesViewModel);
        }
    }

    /**
     * The PublicationsRSSFeed hub type opens the channels screen, seeded with the current channel
     * ids. Every other type opens collections. In both cases a result listener is registered on
     * the dialog router first, under "channels" or "collections". If the router is null the
     * listener is skipped, but the screen is still requested.
     */
    public final void openFeedChannels() {
        if (getViewModel().getHubType() == AppConfig.NewsFeedType.PublicationsRSSFeed) {
            Bundle bundle = new Bundle();
            Resource<List<String>> value = getViewModel().rssFeedLiveData.getValue();
            if (value != null) {
                List<String> data = value.getData();
                if (data != null) {
                    // putStringArrayList needs an ArrayList, so the list is copied. When the feed
                    // resource or its data is missing, the bundle carries no CHANNEL_CIDS.
                    bundle.putStringArrayList("CHANNEL_CIDS", new ArrayList<>(data));
                }
            }
            RouterFragment dialogRouter = getDialogRouter();
            if (dialogRouter != null) {
                FragmentKt.setFragmentResultListener(dialogRouter, "channels", new SelectedCidHandler(this));
            }
            getPageController().openChannels(getDialogRouter(), bundle);
            return;
        }
        RouterFragment dialogRouter2 = getDialogRouter();
        if (dialogRouter2 != null) {
            FragmentKt.setFragmentResultListener(dialogRouter2, "collections", new CollectionSelectionHandler(this));
        }
        getPageController().openCollections(getDialogRouter(), new Bundle());
    }

    /**
     * A non-null article refreshes only its own row. A null article refreshes every row from
     * rangeStart to the end, for example positions 3 through 9 (a count of 7) when there are 10
     * items and rangeStart is 3.
     */
    public final void refreshArticleItem(Article article) {
        RecyclerView.ViewHolder viewHolder;
        PublicationsAdapter publicationsAdapter = this.adapter;
        if (publicationsAdapter != null) {
            if (article != null) {
                int iIndexOfPage = publicationsAdapter.indexOfPage(article);
                // Any index below 1 or at or past the item count is ignored, so position 0 is
                // never refreshed here.
                if (1 <= iIndexOfPage && iIndexOfPage < publicationsAdapter.getItemCount()) {
                    RecyclerView recyclerView = this.recyclerView;
                    viewHolder = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(iIndexOfPage) : null;
                    // When a FeedViewHolder for the row is currently attached it is rebound in
                    // place. Otherwise notifyItemChanged lets RecyclerView rebind it when it is
                    // next laid out.
                    if (viewHolder instanceof FeedViewHolder) {
                        publicationsAdapter.onBindViewHolder((FeedViewHolder) viewHolder, iIndexOfPage);
                        return;
                    } else {
                        publicationsAdapter.notifyItemChanged(iIndexOfPage);
                        return;
                    }
                }
                return;
            }
            if (publicationsAdapter.getItemCount() > publicationsAdapter.rangeStart) {
                publicationsAdapter.notifyItemRangeChanged(publicationsAdapter.rangeStart, publicationsAdapter.getItemCount() - publicationsAdapter.rangeStart);
            }
        }
    }

    @Override
    public final void onArticleMenu(Article article, View view) {
        Intrinsics.checkNotNullParameter(article, "article");
        Service currentService = AppContainer.getExistingInstance().getServiceManager().getCurrentService();
        if (currentService == null || !ReadLaterKt.canReadOffline(currentService)) {
            getPageController().showSignIn(getDialogRouter(), false, false, null);
        } else {
            final class ShareFunction extends Lambda implements Function0 {
                @Override
                public final Object invoke() {
                    refreshArticleItem(article);
                    return Unit.INSTANCE;
                }

                ShareFunction() {
                    super(0);
                }
            }
            // On failure the row is refreshed as well, so it does not keep a stale state, and a
            // network-error toast is shown while a context exists.
            final class ErrorFunction extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object o1) {
                    refreshArticleItem(article);
                    Context context = HomeFragment.this.getContext();
                    if (context != null) {
                        Toast.makeText(context, R.string.error_network_error, Toast.LENGTH_SHORT).show();
                    }
                    return Unit.INSTANCE;
                }

                ErrorFunction() {
                    super(1);
                }
            }
            // observeOn puts both the success handler (ArticleOpenRunnable) and the error handler
            // on the main thread, where they may touch views.
            ReadLaterKt.addToReadLater(currentService, article, new ShareFunction()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ArticleOpenRunnable(this, article), new ActionFunctionAdapter(new ErrorFunction(), 4));
        }
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Component component2 = AppBootstrap.accessor.getComponent();
        if (component2 != null) {
            AppComponent component = (AppComponent) component2;
            BannerHost bannerHostProvideBannerHost = component.coreComponent.bannerHost();
            // A null from the component fails attach with NullPointerException carrying this
            // message; the same check guards the configuration and ads repository below.
            Objects.requireNonNull(bannerHostProvideBannerHost, "Cannot return null from a non-@Nullable component method");
            this.advertisementViewBuilder = bannerHostProvideBannerHost;
            this.viewModelProvider = component.viewModelFactoryProvider.get();
            AppConfig appConfigProvideAppConfig = component.coreComponent.appConfiguration();
            Objects.requireNonNull(appConfigProvideAppConfig, "Cannot return null from a non-@Nullable component method");
            this.appConfiguration = appConfigProvideAppConfig;
            AdsRepository adsRepositoryProvideAdsRepository = component.coreComponent.adsRepository();
            Objects.requireNonNull(adsRepositoryProvideAdsRepository, "Cannot return null from a non-@Nullable component method");
            this.adsRepository = adsRepositoryProvideAdsRepository;
        }
        super.onAttach(context);
        getNavController().setNavigationButtonActive(this, NavigationBarController.ButtonName.HOME);
        // Preloads the RSS feed at attach only for the PublicationsRSSFeed type.
        if (getAppConfiguration().oemBuildParams.newsFeedType == AppConfig.NewsFeedType.PublicationsRSSFeed) {
            AppContainer.getExistingInstance().cacheHelper.loadRssFeed();
        }
        final class ChangeFunction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o1) {
                PublicationsAdapter publicationsAdapter = HomeFragment.this.adapter;
                if (publicationsAdapter != null) {
                    publicationsAdapter.notifyDataSetChanged();
                }
                return Unit.INSTANCE;
            }

            ChangeFunction() {
                super(1);
            }
        }
        // Any connectivity change rebinds every row with notifyDataSetChanged. Like the
        // subscriptions below, it is held in disposables until onDestroy.
        this.disposables.add(NetworkUtils.Features.connectionChanges().subscribe(new SafeConsumer(new ChangeFunction(), 8)));
        // onViewCreated, which creates the adapter, runs after attach. So this size-change
        // subscription is made only when an adapter already exists at attach time.
        PublicationsAdapter publicationsAdapter = this.adapter;
        if (publicationsAdapter != null) {
            final class PageChangeFunction extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object o1) {
                    RecyclerView recyclerView = HomeFragment.this.recyclerView;
                    if (recyclerView != null) {
                        // The position comes from the adapter captured at attach time, while the
                        // refresh goes through the current adapter. A holder that is not a
                        // FeedViewHolder throws ClassCastException on the cast.
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(publicationsAdapter.position);
                        if (viewHolder != null) {
                            PublicationsAdapter currentAdapter = HomeFragment.this.adapter;
                            if (currentAdapter != null) {
                                currentAdapter.refreshViewHolder(publicationsAdapter.position, (FeedViewHolder) viewHolder);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }

                PageChangeFunction() {
                    super(1);
                }
            }
            this.disposables.add(publicationsAdapter.sizeChanges.subscribe(new CallbackConsumer(new PageChangeFunction(), 4)));
        }
        final class ArticleEventFunction extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o1) {
                ArticleEvent articleEvent = (ArticleEvent) o1;
                refreshArticleItem(articleEvent.article);
                return Unit.INSTANCE;
            }

            ArticleEventFunction() {
                super(1);
            }
        }
        // Article events from the bus are delivered on the main thread and refresh the matching
        // row, or all rows from rangeStart when the event carries no article.
        this.disposables.add(EventBus.bus.observe(ArticleEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ForwardingConsumerC(new ArticleEventFunction(), 6)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.disposables.dispose();
        this.recyclerView = null;
        this.loadingStatusView = null;
        this.emptyStateContainer = null;
    }

    /**
     * Scrolls the list to the top. When getVerticalScrollbarPosition() exceeds five times the list
     * height it jumps; otherwise it scrolls smoothly. For example, with a height of 800 only
     * values above 4000 jump.
     */
    @Override
    public final void onNavigateUp() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            if (recyclerView.getVerticalScrollbarPosition() > recyclerView.getHeight() * 5) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.minTitleSize = requireActivity().getResources().getDimension(R.dimen.publications_title_small_font);
        this.maxTitleSize = requireActivity().getResources().getDimension(R.dimen.publications_title_large_font);
        // The tablet check is stored in pendingRefresh, which is later passed to both the adapter
        // and the span-size lookup.
        this.pendingRefresh = DeviceUtils.isTablet();
        observeViewModel();
        this.emptyStateContainer = (ViewGroup) view.findViewById(R.id.home_open_onboarding_container);
        this.loadingStatusView = (LoadingStatusView) view.findViewById(R.id.home_loading_status_view);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        this.swipeRefreshLayout = swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new PageRefreshListener(this, 0));
        }
        RecyclerView recyclerView = this.recyclerView;
        Context context2 = recyclerView != null ? recyclerView.getContext() : null;
        if (context2 == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // The adapter is built only once. useTabletLayout picks the alternative layout helper. The
        // feed header appears only outside hub mode and when a news feed type other than None is
        // configured.
        if (this.adapter == null) {
            boolean z10 = this.pendingRefresh;
            HomeFeedBase dataSource = this.dataSource;
            ArticleLayoutHelper layoutHelper = !getAppConfiguration().oemBuildParams.useTabletLayout ? new ArticleLayoutHelper(context2, 0, 0) : new ArticleLayoutHelperAlt(context2);
            boolean showFeedHeader = !isHubMode() && getAppConfiguration().oemBuildParams.newsFeedType != AppConfig.NewsFeedType.None;
            PublicationsAdapter newAdapter = new PublicationsAdapter(z10, dataSource, layoutHelper, this, showFeedHeader, new ItemClickListener(this, 3));
            newAdapter.itemListener = new ViewClickListener(this);
            this.adapter = newAdapter;
        }
        TypedValue typedValue = new TypedValue();
        // The column count comes from an integer resource, resolved through references;
        // typedValue.data then supplies both the grid span count and the span-lookup width.
        context2.getResources().getValue(R.integer.rss_column_count, typedValue, true);
        PublicationsAdapter publicationsAdapter = this.adapter;
        // When the adapter is decorated, existing item decorations on the RecyclerView are removed
        // before the layout manager is set.
        if (publicationsAdapter != null && publicationsAdapter.decorated) {
            RecyclerView recyclerView2 = this.recyclerView;
            if (recyclerView2 != null) {
                RecyclerViewExtensionsKt.clearItemDecorations(recyclerView2);
            }
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 != null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context2, typedValue.data);
            boolean z11 = this.pendingRefresh;
            PublicationsAdapter publicationsAdapter2 = this.adapter;
            if (publicationsAdapter2 == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            // The span lookup gets the same flag, adapter and column count as the grid. A null
            // adapter at this point throws IllegalArgumentException.
            gridLayoutManager.setSpanSizeLookup(SpanSizeLookupFactory.create(z11, publicationsAdapter2, typedValue.data));
            recyclerView3.setLayoutManager(gridLayoutManager);
            recyclerView3.setAdapter(this.adapter);
        }
        View viewFindViewById = view.findViewById(R.id.sticky_header);
        Intrinsics.checkNotNull(viewFindViewById);
        SectionHeaderViewHolder sectionHeaderViewHolder = new SectionHeaderViewHolder(viewFindViewById);
        sectionHeaderViewHolder.bindType(TypedItem.ItemType.RSS, this);
        sectionHeaderViewHolder.setBottomDividerVisible(false);
        Integer num = getViewModel().countLiveData.getValue();
        // Passes true when the publication count is at most 1, with a null count read as 0, or
        // when the toolbar type is not Sticky. For example, a count of 3 with a Sticky toolbar
        // passes false.
        sectionHeaderViewHolder.setBookmarkIcon((num != null ? num.intValue() : 0) <= 1 || getAppConfiguration().oemBuildParams.toolbarType != AppConfig.HomeToolbarType.Sticky);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        Intrinsics.checkNotNull(toolbar);
        View viewFindViewById2 = view.findViewById(R.id.appbar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        AppBarLayout appBarLayout = (AppBarLayout) viewFindViewById2;
        boolean zIsHubEnabled = getViewModel().isHubEnabled();
        boolean zIsEnabled = AppContainer.getExistingInstance().getUserSettings().isEnabled();
        TextView textView = (TextView) appBarLayout.findViewById(R.id.toolbar_title);
        ImageView imageView = (ImageView) appBarLayout.findViewById(R.id.toolbar_logo);
        if (getAppConfiguration().oemBuildParams.tintLogo) {
            Context contextRequireContext = requireContext();
            imageView.setColorFilter(ContextCompat.getColor(contextRequireContext, R.color.colorOnSecondary));
        }
        // Hub mode hides the logo (8 is View.GONE) and shows a text title (0 is View.VISIBLE).
        // Otherwise the logo shows and the title is hidden.
        if (isHubMode()) {
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(8);
            textView.setText(R.string.other_issues);
            textView.setVisibility(0);
        } else {
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(0);
            Intrinsics.checkNotNull(textView);
            textView.setVisibility(8);
        }
        TextView textView2 = (TextView) toolbar.findViewById(R.id.edit_button);
        Intrinsics.checkNotNull(textView2);
        // The edit button is visible only when the hub is disabled and the user setting is
        // enabled.
        textView2.setVisibility((!zIsHubEnabled && zIsEnabled) ? 0 : 8);
        textView2.setOnClickListener(new ActionClickListener(this, 1));
        float dimension = getResources().getDimension(R.dimen.publication_details_masthead_toolbar_offset);
        // The fade listener gets the masthead offset dimension, in pixels, along with this
        // fragment.
        appBarLayout.addOnOffsetChangedListener(new ToolbarTitleFadeListener(this, dimension));
        // Only hub mode gets a back arrow and a navigation click handler.
        if (isHubMode()) {
            Resources resources = getResources();
            toolbar.setNavigationIcon(resources != null ? resources.getDrawable(R.drawable.ic_arrow_back_white_24dp) : null);
            toolbar.setNavigationOnClickListener(new CancelEditClickListener(this, 6));
        }
        PublicationsAdapter publicationsAdapter3 = this.adapter;
        // The toolbar extras apply only when the adapter is decorated. Sticky links the toolbar
        // and the sticky container to list scrolling, Fixed shows the menu icon, and any other
        // type adds nothing.
        if (publicationsAdapter3 != null && publicationsAdapter3.decorated) {
            AppConfig.HomeToolbarType toolbarType = getAppConfiguration().oemBuildParams.toolbarType;
            switch (toolbarType) {
                case Sticky: {
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.sticky_container);
                    RecyclerView recyclerView4 = this.recyclerView;
                    if (recyclerView4 != null) {
                        Intrinsics.checkNotNull(frameLayout);
                        recyclerView4.addOnScrollListener(new ToolbarScrollListener(toolbar, frameLayout));
                    }
                    break;
                }
                case Fixed: {
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.toolbar_menu);
                    Intrinsics.checkNotNull(imageView2);
                    imageView2.setVisibility(0);
                    imageView2.setOnClickListener(new FlowClickListener(this, 2));
                    break;
                }
                default:
                    break;
            }
        }
        LoadingStatusView loadingStatusView = this.loadingStatusView;
        if (loadingStatusView != null) {
            View button = loadingStatusView.getButton();
            if (button != null) {
                // The retry button of the loading status view gets its handler only when the view
                // and its button both exist.
                button.setOnClickListener(new RetryClickListener(this, 4));
            }
        }
        View viewFindViewById3 = view.findViewById(R.id.icon_search);
        Intrinsics.checkNotNull(viewFindViewById3);
        viewFindViewById3.setVisibility(getAppConfiguration().oemBuildParams.showSearchIcon ? 0 : 8);
        viewFindViewById3.setOnClickListener(new SecondaryClickListener(this, 1));
        // useKym builds load the HOME section into the web view, show the collapsing toolbar, hide
        // the expanded margin and remove the library web view when present. They then return
        // before any banner is added.
        if (getAppConfiguration().appBuild.useKym) {
            AppBarLayout appBarLayout2 = (AppBarLayout) requireView().findViewById(R.id.appbar);
            ((KyMWebViewerLayout) requireView().findViewById(R.id.webView)).loadPageContent(MainSection.HOME);
            View viewFindViewById4 = appBarLayout2.findViewById(R.id.collapsing_toolbar_layout);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
            viewFindViewById4.setVisibility(0);
            View viewFindViewById5 = appBarLayout2.findViewById(R.id.v_expanded_toolbar_margin);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
            viewFindViewById5.setVisibility(8);
            View viewFindViewById6 = appBarLayout2.findViewById(R.id.my_library_webView);
            if (viewFindViewById6 != null) {
                appBarLayout2.removeView(viewFindViewById6);
            }
        }
        if (getAppConfiguration().appBuild.useKym) {
            return;
        }
        AdsRepository adsRepository2 = this.adsRepository;
        // adsRepository stays unset when no component was available at attach, and this throws.
        if (adsRepository2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adsRepository");
            throw null;
        }
        // Each banner slot is filled only when the repository returns a unit for it. The cast
        // requires a BannerUnit, and any other unit type throws ClassCastException.
        AdUnit.BannerUnit bannerUnit = (AdUnit.BannerUnit) adsRepository2.getAdUnit(Placement.HOME, Position.BOTTOM);
        if (bannerUnit != null) {
            ViewGroup viewGroup = (FrameLayout) view.findViewById(R.id.banner_holder_bottom);
            BannerHost advertisementViewBuilder = getAdvertisementViewBuilder();
            FragmentActivity fragmentActivityRefRequireActivity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivityRefRequireActivity, "requireActivity(...)");
            viewGroup.addView(BannerHost.Defaults.createView(advertisementViewBuilder, fragmentActivityRefRequireActivity, bannerUnit, new RecyclerBottomPaddingUpdater(view), null, null, null, 56, null));
        }
        AdsRepository adsRepository3 = this.adsRepository;
        if (adsRepository3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adsRepository");
            throw null;
        }
        AdUnit.BannerUnit bannerUnit2 = (AdUnit.BannerUnit) adsRepository3.getAdUnit(Placement.HOME, Position.TOPFIXED);
        if (bannerUnit2 != null) {
            FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.banner_holder);
            if (DeviceUtils.isTablet()) {
                // Tablets get a 16 dp top padding converted to pixels; for example, a density of
                // 2.0 gives 32 pixels.
                frameLayout2.setPadding(0, (int) (16 * DeviceUtils.density), 0, 0);
            }
            BannerHost advertisementViewBuilder2 = getAdvertisementViewBuilder();
            FragmentActivity fragmentActivityRefRequireActivity2 = requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivityRefRequireActivity2, "requireActivity(...)");
            frameLayout2.addView(BannerHost.Defaults.createView(advertisementViewBuilder2, fragmentActivityRefRequireActivity2, bannerUnit2, new RecyclerTopPaddingUpdater(view), null, null, null, 56, null));
        }
    }

    /**
     * Only the null check runs; a selected newspaper changes nothing on this screen.
     */
    @Override
    public final void onNewspaperSelected(NewspaperInfo newspaperInfo) {
        Intrinsics.checkNotNullParameter(newspaperInfo, "newspaperInfo");
    }

    /**
     * Only anchor is checked. item may be null, and nothing else happens.
     */
    @Override
    public final void onSectionMenu(ArticleItem item, View anchor) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
    }

    /**
     * The article is only checked for null; sharing triggers no refresh here.
     */
    @Override
    public final void onArticleShared(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
    }

    /**
     * Empty body: a sync change leaves this screen as it is.
     */
    @Override
    public final void onSyncChanged(boolean local) {
    }

    @Override
    public final void onArticleBookmark(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        PageController pageController = getPageController();
        RouterFragmentProvider activityAsMain = getActivityAsMain();
        PageController.openArticle$default(pageController, activityAsMain != null ? activityAsMain.getPrimaryFragment() : null, null, null, false, false, article, null, this.dataSource, 94, null);
    }

    @Override
    public final void onRefresh() {
        getPageController().openManagePublications(getDialogRouter());
    }

    /**
     * Empty bodies here and in onDismiss, onArticleMoved and onArticleNoteAdded: these callbacks
     * change nothing on this screen.
     */
    @Override
    public final void onArticleRemoved(Article article) {
    }

    @Override
    public final void onSectionSelected(HomeFeedSection section) {
        Intrinsics.checkNotNullParameter(section, "section");
    }

    @Override
    public final void onArticleDownload(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onArticleMoved(Article article, ArticleMenuAction action) {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onArticleNoteAdded(Article article, String note) {
    }

    /**
     * Holds no members; the static Companion field refers to its single instance.
     */
    public static final class Companion {
    }
}
