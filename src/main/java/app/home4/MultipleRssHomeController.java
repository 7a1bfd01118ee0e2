/*
 * Home screen that shows several RSS collections as tabbed ViewPager pages, with optional top and
 * bottom banners. onAttach injects dependencies and creates the pager adapter, onViewCreated wires
 * views to that adapter, and onRefreshContent observes view-model LiveData that fills the adapter,
 * restores the selected page, toggles the empty state and dispatches navigation actions. The view
 * model's collection field is the shared selection: page changes write it and collection updates
 * read it. The adapter must exist before views or callbacks use it. The article, section, item and
 * newspaper callbacks do no work beyond null checks on some arguments.
 */
package app.home4;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ads2.AdUnit;
import ads2.AdsRepository;
import ads2.Placement;
import ads2.Position;

import adapters.PublicationPagerAdapter;

import app.access.NetworkUtils;
import app.access.Resource;
import app.access.ResourceUtilsKt;
import app.account.details.ClickHandler;
import app.account.details.ToolbarClickListener;
import app.authorization.collect.NavigationClickListener;
import app.banner.BannerHost;
import app.config.AppConfig;
import app.di.AppContainer;
import app.di.ScopeGuard;
import app.di3.AppBootstrap;
import app.di3.AppComponent;
import app.di3.Component;
import app.hub2.ActionState;
import app.hub2.EmptyHubStateMapper;
import app.hub2.PublicationsHubViewModel;
import app.issue.Article;
import app.ui.articleactions.ArticleMenuListener;
import app.ui.util.PageChangeListener;


import device.DeviceUtils;

import feed.items.TypedItem;
import home.feed.SectionHeaderViewHolder;
import navigation.NavigationBarController;
import auth.ConsumerAdapter;
import social.gift.ArticleItem;
import social.gift.ArticleMenuAction;
import social.gift.CollectionList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.dravino.android.view.LoadingStatusView;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MultipleRssHomeController extends HomeFragmentBase implements ArticleMenuListener {
    public static final Companion companion = new Companion();
    /**
     * Created in onAttach; every callback in this file that reads it throws
     * UninitializedPropertyAccessException while it is still null, so nothing may use it before
     * attach.
     */
    public PublicationPagerAdapter pagerAdapter;
    /**
     * Looked up in onViewCreated and null if the layout lacks that view; the collections observer
     * stops its spinner once a successful load arrives.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Registers three observers bound to the view lifecycle: collection state, an empty-state flag
     * derived from hub items, and navigation events. Delivery stops when the view lifecycle is
     * destroyed.
     */
    @Override
    public final void onRefreshContent() {
        LiveData liveData = getViewModel().hubLoader.collectionsState;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final class CollectionsCallback extends Lambda implements Function1 {
            CollectionsCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Resource resource = (Resource) obj;
                // Only successful resources act; loading and error states leave the spinner,
                // adapter and page untouched.
                if (ResourceUtilsKt.isSuccess(resource)) {
                    SwipeRefreshLayout swipeRefreshLayout = MultipleRssHomeController.this.swipeRefreshLayout;
                    int i = 0;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    CollectionList collectionList = (CollectionList) resource.getData();
                    PublicationPagerAdapter pagerAdapter = MultipleRssHomeController.this.pagerAdapter;
                    if (pagerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                        throw null;
                    }
                    // The list is replaced and the adapter notified before the search below, so
                    // the index found refers to the new pages.
                    pagerAdapter.collections = collectionList;
                    pagerAdapter.notifyDataSetChanged();
                    View view = MultipleRssHomeController.this.getView();
                    if (view != null) {
                        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
                        if (viewPager != null) {
                            MultipleRssHomeController multipleRssHomeController = MultipleRssHomeController.this;
                            PublicationPagerAdapter pagerAdapter2 = multipleRssHomeController.pagerAdapter;
                            if (pagerAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                                throw null;
                            }
                            ArrayList collections = pagerAdapter2.collections;
                            // Finds the page of the collection selected in the view model, -1 if absent
                            if (collections != null) {
                                Iterator it = collections.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        i = -1;
                                        break;
                                    }
                                    String str = ((Collection) it.next()).id;
                                    Collection collection3 = multipleRssHomeController.getViewModel().collection;
                                    if (Intrinsics.areEqual(str, collection3 != null ? collection3.id : null)) {
                                        break;
                                    }
                                    i++;
                                }
                            }
                            // Keeps the current selection across reloads: if the selected
                            // collection is now third, i is 2; if it vanished, -1 is passed and
                            // ViewPager clamps it to page 0.
                            viewPager.setCurrentItem(i, true);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        CollectionsCallback collectionsCallback = new CollectionsCallback();
        // CallbackObserver adapts the Kotlin function to Observer; observing with the view
        // lifecycle owner, not the fragment, ties delivery to the view's lifetime.
        liveData.observe(viewLifecycleOwner, new CallbackObserver(collectionsCallback));
        PublicationsHubViewModel publicationsHubViewModel = getViewModel();
        // The mapper turns hub items into a Resource whose Boolean data decides whether the empty
        // state shows.
        LiveData emptyStateLiveData = Transformations.map(publicationsHubViewModel.hubItemsLiveData,
                new EmptyHubStateMapper(publicationsHubViewModel));
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        final class EmptyStateCallback extends Lambda implements Function1 {
            EmptyStateCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Resource resource = (Resource) obj;
                MultipleRssHomeController.this.setEmptyStateVisible(
                        resource != null ? Intrinsics.areEqual(resource.getData(), Boolean.TRUE) : false);
                return Unit.INSTANCE;
            }
        }
        EmptyStateCallback emptyStateCallback = new EmptyStateCallback();
        emptyStateLiveData.observe(viewLifecycleOwner2, new CallbackObserver(emptyStateCallback));
        LiveData navigationLiveData = getViewModel().navigationLiveData;
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        final class NavigationCallback extends Lambda implements Function1 {
            NavigationCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                ScopeGuard event = (ActionState) obj;
                if (event != null) {
                    // Both the event and its claimed content are null-checked; the claimed
                    // content, not the event itself, is the ActionState that gets dispatched.
                    ScopeGuard content = event.claim();
                    if (content != null) {
                        MultipleRssHomeController multipleRssHomeController = MultipleRssHomeController.this;
                        ActionState actionState = (ActionState) content;
                        Companion companion = MultipleRssHomeController.companion;
                        Objects.requireNonNull(multipleRssHomeController);
                        // OpenEditor opens the publications editor, Refresh re-notifies the
                        // adapter without new data, and Navigate hands the dialog router to the
                        // app navigation controller; any other ActionState is ignored.
                        if (actionState instanceof ActionState.OpenEditor) {
                            multipleRssHomeController.openPublicationsEditor(true);
                        } else if (actionState instanceof ActionState.Refresh) {
                            PagerAdapter publicationPagerAdapter = multipleRssHomeController.pagerAdapter;
                            if (publicationPagerAdapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                                throw null;
                            }
                            publicationPagerAdapter.notifyDataSetChanged();
                        } else if (actionState instanceof ActionState.Navigate) {
                            AppContainer.getExistingInstance().getNavigationController()
                                    .navigate(multipleRssHomeController.getDialogRouter());
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
        NavigationCallback navigationCallback = new NavigationCallback();
        navigationLiveData.observe(viewLifecycleOwner3, new CallbackObserver(navigationCallback));
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Component component = AppBootstrap.Companion.getComponent();
        if (component != null) {
            AppComponent appComponent = (AppComponent) component;
            BannerHost bannerHost = appComponent.coreComponent.bannerHost();
            // Each requireNonNull turns a null from a component method into a NullPointerException
            // with this message at attach time.
            Objects.requireNonNull(bannerHost, "Cannot return null from a non-@Nullable component method");
            advertisementViewBuilder = bannerHost;
            viewModelProvider = appComponent.viewModelFactoryProvider.get();
            AppConfig appConfig = appComponent.coreComponent.appConfiguration();
            Objects.requireNonNull(appConfig, "Cannot return null from a non-@Nullable component method");
            appConfiguration = appConfig;
            AdsRepository adsRepo = appComponent.coreComponent.adsRepository();
            Objects.requireNonNull(adsRepo, "Cannot return null from a non-@Nullable component method");
            adsRepository = adsRepo;
        }
        super.onAttach(context);
        getNavController().setNavigationButtonActive(this, NavigationBarController.ButtonName.HOME);
        // Only builds configured for the publications RSS feed preload the feed cache.
        if (AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.newsFeedType == AppConfig.NewsFeedType.PublicationsRSSFeed) {
            AppContainer.getExistingInstance().cacheHelper.loadRssFeed();
        }
        final class FeedChangeCallback extends Lambda implements Function1 {
            FeedChangeCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Boolean bool = (Boolean) obj;
                PagerAdapter pagerAdapter = MultipleRssHomeController.this.pagerAdapter;
                if (pagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                }
                pagerAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
        }
        FeedChangeCallback feedChangeCallback = new FeedChangeCallback();
        // Every emission re-notifies the adapter and the emitted Boolean is ignored; the
        // subscription is kept in disposables, which onDestroy disposes.
        disposables.add(NetworkUtils.Features.feedObservable().subscribe(new ConsumerAdapter(feedChangeCallback, 5)));
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // Built on the child fragment manager, so page fragments are managed by this controller
        // rather than by the activity.
        pagerAdapter = new PublicationPagerAdapter(childFragmentManager);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        loadingStatusView = null;
        emptyStateContainer = null;
        disposables.dispose();
    }

    @Override
    public final void onSyncChanged(boolean z) {
    }

    @Override
    public final void onRefresh() {
        getPageController().open(getDialogRouter());
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onArticleDownload(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
    }

    @Override
    public final void onArticleRemoved(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
    }

    @Override
    public final void onArticleNoteAdded(Article article, String str) {
    }

    @Override
    public final void onArticleBookmark(Article article) {
    }

    @Override
    public final void onArticleShared(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
    }

    @Override
    public final void onArticleMoved(Article article, ArticleMenuAction articleMenuAction) {
    }

    @Override
    public final void onArticleMenu(Article mArticle, View view) {
        Intrinsics.checkNotNullParameter(mArticle, "mArticle");
    }

    @Override
    public final void onSectionSelected(HomeFeedSection homeFeedSection) {
        Intrinsics.checkNotNullParameter(homeFeedSection, "section");
    }

    @Override
    public final void showItemOptions(TypedItem.ItemType itemType, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public final void showItemInfo(TypedItem.ItemType itemType, View view, String str, Date date) {
        Intrinsics.checkNotNullParameter(itemType, "type");
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public final void onNewspaperSelected(NewspaperInfo newspaperInfo) {
        Intrinsics.checkNotNullParameter(newspaperInfo, "newspaperInfo");
    }

    @Override
    public final void onSectionMenu(ArticleItem articleItem, View view) {
        Intrinsics.checkNotNullParameter(view, "anchor");
    }

    @Override
    public final void onNavigateUp() {
        View view = getView();
        ViewPager viewPager;
        if (view != null && (viewPager = (ViewPager) view.findViewById(R.id.pager)) != null) {
            viewPager.setCurrentItem(0, true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return layoutInflater.inflate(R.layout.viewcontroller_multiple_rss_home, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // getDimension returns the font sizes in pixels, scaled for the screen.
        minTitleSize = requireActivity().getResources().getDimension(R.dimen.publications_title_small_font);
        maxTitleSize = requireActivity().getResources().getDimension(R.dimen.publications_title_large_font);
        pendingRefresh = DeviceUtils.isTablet();
        observeViewModel();
        emptyStateContainer = (ViewGroup) view.findViewById(R.id.home_open_onboarding_container);
        loadingStatusView = (LoadingStatusView) view.findViewById(R.id.home_loading_status_view);
        View stickyHeader = view.findViewById(R.id.sticky_header);
        Object headerCompanion = SectionHeaderViewHolder.Companion;
        Intrinsics.checkNotNull(stickyHeader);
        SectionHeaderViewHolder sectionHeaderViewHolder = new SectionHeaderViewHolder(stickyHeader);
        sectionHeaderViewHolder.bindType(TypedItem.ItemType.RSS, this);
        sectionHeaderViewHolder.setBottomDividerVisible(false);
        // The bookmark icon flag is true when the count is at most 1, a missing count counting as
        // 0, or when the toolbar type is not Sticky; count 3 with a Sticky toolbar gives false.
        Number number = (Integer) getViewModel().countLiveData.getValue();
        if (number == null) {
            number = 0;
        }
        Intrinsics.checkNotNull(number);
        sectionHeaderViewHolder.setBookmarkIcon(number.intValue() <= 1
                || getAppConfiguration().oemBuildParams.homeToolbarType != AppConfig.HomeToolbarType.Sticky);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        Intrinsics.checkNotNull(toolbar);
        View appBarView = view.findViewById(R.id.appbar);
        Intrinsics.checkNotNullExpressionValue(appBarView, "findViewById(...)");
        AppBarLayout layout = (AppBarLayout) appBarView;
        TextView textView2 = (TextView) layout.findViewById(R.id.toolbar_title);
        ImageView imageView = (ImageView) layout.findViewById(R.id.toolbar_logo);
        // The logo tint is applied only when the build enables it, before the hub-mode choice
        // below decides visibility.
        if (getAppConfiguration().oemBuildParams.tintToolbarLogo) {
            Context requireContext = requireContext();
            imageView.setColorFilter(ContextCompat.getColor(requireContext, R.color.colorOnSecondary));
        }
        // In hub mode the title text replaces the logo; otherwise the logo shows and the title is
        // hidden. Visibility 0 is VISIBLE and 8 is GONE.
        if (isHubMode()) {
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(8);
            textView2.setText(R.string.other_issues);
            textView2.setVisibility(0);
        } else {
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(0);
            Intrinsics.checkNotNull(textView2);
            textView2.setVisibility(8);
        }
        float dimension = getResources().getDimension(R.dimen.publication_details_masthead_toolbar_offset);
        // The app bar offset listener receives the masthead toolbar offset in pixels.
        layout.addOnOffsetChangedListener(new CollectionToolbarFadeListener(this, dimension));
        if (isHubMode()) {
            Resources resources = getResources();
            // Only hub mode gets a back-arrow navigation icon and click handler; otherwise the
            // toolbar keeps its own navigation setup.
            toolbar.setNavigationIcon(resources != null ? resources.getDrawable(R.drawable.ic_arrow_back_white_24dp) : null);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 5));
        }
        LoadingStatusView loadingStatusView2 = loadingStatusView;
        if (loadingStatusView2 != null) {
            View button = loadingStatusView2.getButton();
            if (button != null) {
                button.setOnClickListener(new ClickHandler(this, 3));
            }
        }
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        View findViewById = view.findViewById(R.id.icon_search);
        Intrinsics.checkNotNull(findViewById);
        // The search icon is shown only when search is enabled, but its click listener is set
        // either way.
        findViewById.setVisibility(getAppConfiguration().oemBuildParams.searchEnabled ? 0 : 8);
        findViewById.setOnClickListener(new ToolbarClickListener(this, 4));
        SwipeRefreshLayout swipeRefreshLayout2 = swipeRefreshLayout;
        if (swipeRefreshLayout2 != null) {
            // Pull-to-refresh goes to ChildRefreshListener; the spinner is stopped by the
            // collections observer, not here.
            swipeRefreshLayout2.setOnRefreshListener(new ChildRefreshListener(this));
        }
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        Intrinsics.checkNotNull(viewPager);
        // Uses the page index it receives. That index must be a valid index into collections.
        final class PageSelectedCallback extends Lambda implements Function1 {
            PageSelectedCallback() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                int position = ((Number) obj).intValue();
                PublicationsHubViewModel publicationsHubViewModel = MultipleRssHomeController.this.getViewModel();
                PublicationPagerAdapter publicationPagerAdapter = MultipleRssHomeController.this.pagerAdapter;
                Collection collection = null;
                if (publicationPagerAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                }
                AbstractList collections = publicationPagerAdapter.collections;
                // A null list clears the selection. This write is what the collections observer
                // reads back to restore the page after a reload.
                publicationsHubViewModel.collection = collections != null
                        ? (Collection) collections.get(position)
                        : collection;
                return Unit.INSTANCE;
            }
        }
        PageSelectedCallback pageSelectedCallback = new PageSelectedCallback();
        viewPager.addOnPageChangeListener(new PageChangeListener(pageSelectedCallback));
        PublicationPagerAdapter pagerAdapter2 = pagerAdapter;
        if (pagerAdapter2 != null) {
            // The adapter is set before setupWithViewPager so the tabs are built from its pages at
            // once.
            viewPager.setAdapter(pagerAdapter2);
            tabLayout.setupWithViewPager(viewPager);
            // Keeps two pages on each side of the current one alive instead of the default one.
            viewPager.setOffscreenPageLimit(2);
            if (getAppConfiguration().oemBuildParams.homeLayoutMode == AppConfig.HomeLayoutMode.MULTIPLE_RSS_ONLY_HAMBURGER) {
                // The hamburger layout hides the tabs, but swiping between pages still works.
                tabLayout.setVisibility(8);
            }
            AdUnit.BannerUnit bannerUnit = (AdUnit.BannerUnit) AppContainer.getExistingInstance().getAdsRepository().getAdUnit(Placement.HOME, Position.TOPFIXED);
            if (bannerUnit != null) {
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.banner_holder);
                if (DeviceUtils.isTablet()) {
                    // On tablets the top banner holder gets 16 dp of top padding converted to
                    // pixels; at density 2.0 that is 32 px.
                    frameLayout.setPadding(0, (int) (16 * DeviceUtils.density), 0, 0);
                }
                BannerHost advertisementViewBuilder = getAdvertisementViewBuilder();
                FragmentActivity requireActivity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                // TopPaddingUpdater pads the pager's top from the values the banner view reports,
                // so the banner does not cover the pages.
                frameLayout.addView(BannerHost.Defaults.createView(advertisementViewBuilder, requireActivity, bannerUnit, new TopPaddingUpdater(viewPager), null, null, null, 56, null));
            }
            AdUnit.BannerUnit bannerUnit2 = (AdUnit.BannerUnit) AppContainer.getExistingInstance().getAdsRepository().getAdUnit(Placement.HOME, Position.BOTTOM);
            if (bannerUnit2 != null) {
                FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.banner_holder_bottom);
                BannerHost advertisementViewBuilder2 = getAdvertisementViewBuilder();
                FragmentActivity requireActivity2 = requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                // The bottom banner works the same way but pads the pager's bottom and adds no
                // tablet padding.
                frameLayout2.addView(BannerHost.Defaults.createView(advertisementViewBuilder2, requireActivity2, bannerUnit2, new BottomPaddingUpdater(viewPager), null, null, null, 56, null));
                return;
            }
            return;
        }
        // Reached only when the adapter from onAttach is missing, so onViewCreated fails instead
        // of leaving a pager with no adapter.
        Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
        throw null;
    }

    /**
     * Two-int callback that ignores its first value and sets the pager's top padding to the second
     * value times density, keeping the other sides; 50 at density 3.0 gives 150 px, and the cast
     * truncates toward zero.
     */
    public static final class TopPaddingUpdater extends Lambda implements Function2 {
        public final ViewPager pager;

        public TopPaddingUpdater(ViewPager viewPager) {
            super(2);
            this.pager = viewPager;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ((Number) obj).intValue();
            int intValue = ((Number) obj2).intValue();
            View view = this.pager;
            view.setPadding(view.getPaddingStart(), (int) (intValue * DeviceUtils.density), this.pager.getPaddingEnd(), this.pager.getPaddingBottom());
            return Unit.INSTANCE;
        }
    }

    /**
     * Mirrors TopPaddingUpdater for the bottom edge: the second value times density becomes the
     * bottom padding, and the start, top and end padding are kept.
     */
    public static final class BottomPaddingUpdater extends Lambda implements Function2 {
        public final ViewPager pager;

        public BottomPaddingUpdater(ViewPager viewPager) {
            super(2);
            this.pager = viewPager;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ((Number) obj).intValue();
            int intValue = ((Number) obj2).intValue();
            View view = this.pager;
            view.setPadding(view.getPaddingStart(), this.pager.getPaddingTop(), this.pager.getPaddingEnd(), (int) (intValue * DeviceUtils.density));
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
    }

    // Lets a Kotlin function observe LiveData
    public static final class CallbackObserver implements Observer, FunctionAdapter {
        public final Function1 callback;

        public CallbackObserver(Function1 function1) {
            this.callback = function1;
        }

        @Override
        public final void onChanged(Object obj) {
            this.callback.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            return obj instanceof Observer && obj instanceof FunctionAdapter
                    ? Intrinsics.areEqual(this.callback, ((FunctionAdapter) obj).getFunctionDelegate())
                    : false;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.callback;
        }

        @Override
        public final int hashCode() {
            return this.callback.hashCode();
        }
    }
}
