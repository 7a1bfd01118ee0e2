/*
 * Shows a library screen: a grid RecyclerView whose adapter puts fixed rows first (a DOWNLOADED
 * header, optional banner rows, the downloads source row, a BOOKMARKS header) and read-later
 * articles after them. onCreateView builds the view, attaches the top and bottom banners and
 * listens for article events. onViewCreated rebuilds the list from scratch when the session's
 * lastSyncTime changed or a reload was flagged. setupRecyclerView owns the adapter, its Rx
 * subscriptions and a scroll listener that slides the toolbar and toggles the sticky header.
 * subscriptions holds event-bus and loading-state subscriptions and disposables holds
 * adapter-bound ones; setupRecyclerView clears only disposables, and onDestroyView clears both.
 */
package app.mylibrary

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.account.details.ForwardingConsumerA
import app.account.details.ForwardingConsumerD
import app.article.views.ArticleLayoutHelper
import app.banner.BannerHost
import app.books.open.IssueOpenController
import app.books.open.OpenNewspaperHelper
import app.books.remote.ResultAdapter
import app.di.appContainer
import app.di3.AppBootstrap
import app.di3.AppComponent
import app.events.ArticleEvent
import app.feed.FeedViewHolder
import app.feed.SectionHeaderHolder
import app.feed.items.FooterItem
import app.feed.items.SourceItem
import app.fragments.BaseController as BaseFragment
import app.homefeed.HomeFeedAdapter
import app.homefeed2.ArticleDeleteTask
import app.homefeed2.HomeFeedBase as ArticleSource
import app.homefeed2.CachedSource
import app.homefeed2.ReadLaterFeedFactory
import app.issue.Article
import app.dravino.issues.DownloadsViewModel
import app.reader.actions.ReadingMode
import app.ui.MainSection
import app.ui.articleactions.ArticleActionCallbacks
import app.ui.articleactions.ArticleMenuListener
import app.ui.util.InsetsMargins as InsetsUtils
import ads2.AdUnit
import ads2.Placement
import ads2.Position
import navigation.NavigationBarController
import feed.items.TypedItem
import feed.items.WrappedModelItem
import social.gift.ArticleItem
import social.gift.ArticleMenuAction
import social.gift.addToReadLater
import social.gift.canReadOffline
import ui.ext.clearItemDecorations
import spans.SpanSizeLookupFactory
import app.session.AppSession
import io.reactivex.schedulers.Schedulers
import device.DeviceUtils
import feedviews.ViewFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import downloads.DownloadsSubscriber
import tasks.TaskRunner
import hub.HubItemWrapper
import io.reactivex.internal.operators.completable.CompletableFromCallable as CacheSource
import bus.EventBus
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingCallback
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingMapper
import com.evsanor.dravino.android.mylibrary.NewspaperInfo
import com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout
import com.evsanor.dravino.android.oem.publications.view.ToolbarActionsView
import com.evsanor.dravino.android.reading.nativeflow.model.Collection
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection
import com.google.android.material.appbar.AppBarLayout
import java.util.Date
import kotlin.math.abs
import kotlin.math.min

internal class MyLibraryFragment() : BaseFragment(), ArticleMenuListener {

    /**
     * Assigned in onAttach only when the accessor yields an AppComponent; onCreateView uses it for
     * both banners, so it must be set before the view is created.
     */
    private lateinit var advertisementViewBuilder: BannerHost
    /**
     * Shared with the adapter, the toolbar actions view and the loading, items and pageCount
     * subscriptions in setupRecyclerView.
     */
    lateinit var viewModel: DownloadsViewModel
    /**
     * Null until the first setupRecyclerView; replaced whenever setupRecyclerView runs with clean
     * set.
     */
    private var adapter: LibraryAdapter? = null
    /**
     * Taken from DeviceUtils.isTablet in onCreateView and passed on as useBookmarkSpans and to the
     * span-size lookup.
     */
    private var isWideLayout = false
    /**
     * Set when an ArticleEvent arrives while the fragment is not added, or when the DOWNLOADED
     * info screen opens; onViewCreated consumes it to force a clean rebuild.
     */
    private var needsReload = false
    /**
     * Holds the current service's lastSyncTime; onViewCreated compares it with the live value to
     * detect a sync since the last view.
     */
    private var serviceId: Long? = null
    /**
     * Read-later feed source; recreated on a clean setup and handed to the adapter,
     * ArticleDeleteTask and the article viewer.
     */
    private var provider: CachedSource<*> = (ReadLaterFeedFactory.instance.create() as CachedSource<*>)
    /**
     * Subscriptions bound to the current adapter; cleared before each re-subscription in
     * setupRecyclerView.
     */
    private val disposables = CompositeDisposable()
    /**
     * Event-bus and loading-state subscriptions; cleared only in onDestroyView.
     */
    private val subscriptions = CompositeDisposable()

    init {
        // Captured at construction so the first onViewCreated sees no change unless a sync
        // happened in between; the first build then comes from the non-clean setup in
        // onCreateView.
        serviceId = AppSession.currentService()?.lastSyncTime
    }

    /**
     * Dependencies are resolved before super.onAttach. Analytics run only when attached to an
     * activity: with bookmarks or favourites enabled it tracks the "all" collection and ends the
     * session; otherwise it records a banner click.
     */
    override fun onAttach(context: Context) {
        (AppBootstrap.accessor.get() as AppComponent?)?.let { c ->
            viewModel = c.downloadsViewModel
            advertisementViewBuilder = c.coreComponent.bannerHost()
        }
        val appConfig = appContainer().appConfiguration
        activity?.let {
            if (appConfig.featureFlags.isBookmarksEnabled || appConfig.featureFlags.isFavouriteEnabled) {
                appContainer().analyticsTracker.trackCollection(it,
                    Collection().apply {
                        id = "all"
                        title = "All"
                        type = 1
                    })
                appContainer().analyticsTracker.trackSessionEnd()
            } else {
                appContainer().analyticsTracker.trackBannerClick(it)
            }
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The same layout serves both app-build modes; the lines below decide which parts show.
        val view = inflater.inflate(R.layout.fragment_oem_mylibrary, container, false)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

        // App bar and toolbar are hidden by default; they come back only when appBuild is enabled.
        view.findViewById<View>(R.id.appbar).visibility = View.GONE
        view.findViewById<View>(R.id.toolbar).visibility = View.GONE

        // Zero padding and no scrolling behavior let the list start at the top; the bottom banner
        // callback later sets the bottom padding.
        recyclerView.setPadding(0, 0, 0, 0)
        (recyclerView.layoutParams as CoordinatorLayout.LayoutParams).behavior = null

        // make recycler view appear below the toolbar, instead of being overlapped by it
        if (appContainer().appConfiguration.appBuild.isEnabled) {
            // Besides the app bar, this mode shows the library web view and hides the collapsing
            // toolbar layout.
            view.findViewById<View>(R.id.appbar).visibility = View.VISIBLE
            view.findViewById<View>(R.id.my_library_webView).visibility = View.VISIBLE
            view.findViewById<View>(R.id.collapsing_toolbar_layout).visibility = View.GONE
            (recyclerView.layoutParams as CoordinatorLayout.LayoutParams).behavior =
                AppBarLayout.ScrollingViewBehavior()
        }

        // initialize sticky header
        run {
            // The header is bound once to the BOOKMARKS type with this fragment as listener, so
            // its menu callbacks land here; the holder is not kept.
            val header = view.findViewById<View>(R.id.sticky_header)
            val holder = SectionHeaderHolder(header).apply {
                bindType(TypedItem.ItemType.BOOKMARKS, this@MyLibraryFragment)
                setBottomDividerVisible(false)
            }
        }

        // Must be set before setupRecyclerView, which reads it for the adapter and span lookup.
        isWideLayout = DeviceUtils.isTablet()
        val bannerHolder = view.findViewById<FrameLayout>(R.id.banner_holder)
        val toolBar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarActions = view.findViewById<ToolbarActionsView>(R.id.toolbar_actions)
        val stickyHeaderContainer = view.findViewById<View>(R.id.sticky_container)

        // Not clean: the provider made at construction is kept, and a new adapter is built only
        // because none exists yet.
        setupRecyclerView(
            false, recyclerView, toolBar, toolbarActions,
            stickyHeaderContainer, bannerHolder
        )

        // When a top-fixed banner unit exists, its callback turns the reported height into pixels
        // with density; for example 50 × 2.0 gives a 100 px top margin on the list.
        val adsRepository = appContainer().adsRepository
        (adsRepository.getAdUnit(Placement.DOWNLOADED, Position.TOPFIXED) as AdUnit.BannerUnit?)?.let { topBanner ->
            bannerHolder.addView(advertisementViewBuilder.createView(
                requireActivity(),
                topBanner,
                { _, height ->
                    InsetsUtils.setTopAndBottomMargins(
                        recyclerView,
                        toolbarHeight = (height * DeviceUtils.density).toInt()
                    )
                    // The holder itself keeps a zero margin, so the banner sits flush at the top
                    // above the shifted list.
                    InsetsUtils.setTopAndBottomMargins(bannerHolder, toolbarHeight = 0)
                }
            ))
        }

        (adsRepository.getAdUnit(Placement.DOWNLOADED, Position.BOTTOM) as AdUnit.BannerUnit?)?.let { topBanner ->
            view.findViewById<FrameLayout>(R.id.banner_holder_bottom).addView(
                advertisementViewBuilder.createView(
                    requireActivity(),
                    topBanner,
                    { _, height ->
                        recyclerView.setPadding(
                            recyclerView.paddingStart,
                            recyclerView.paddingTop,
                            recyclerView.paddingEnd,
                            (height * DeviceUtils.density).toInt()
                        )
                    }
                )
            )
        }

        // Events are handled on the main thread. Before the fragment is added, only a reload is
        // flagged; afterwards the matching row is rebound at once.
        subscriptions.add(EventBus.bus.observe(ArticleEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DownloadsSubscriber({ event: ArticleEvent ->
                if (!isAdded) {
                    needsReload = true
                } else {
                    refreshArticle(event.article)
                }
            }, 4)))

        return view
    }

    /**
     * OpenNewspaperHelper is disposed along with the view. clear() leaves both composites reusable
     * for the next onCreateView, unlike dispose().
     */
    override fun onDestroyView() {
        super.onDestroyView()

        OpenNewspaperHelper.dispose()

        subscriptions.clear()
        disposables.clear()
    }

    /**
     * Far scrolls jump and short ones animate: with a 1000 px list height, an offset of 6000 jumps
     * straight to the top and 3000 scrolls smoothly.
     */
    override fun onNavigateUp() {
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.run {
            if (computeVerticalScrollOffset() > height * 5) {
                scrollToPosition(0)
            } else {
                smoothScrollToPosition(0)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Marks MY_LIBRARY as the active navigation button each time the screen resumes.
        appContainer().navigationState.setNavigationButtonActive(
            this,
            NavigationBarController.ButtonName.MY_LIBRARY
        )
    }

    /**
     * Runs after onCreateView, which has already done a non-clean setup. It swaps in fresh adapter
     * dimens for this context and loads the LIBRARY page into the web view when one exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val prevServiceId = serviceId
        val currentServiceId = AppSession.currentService()?.lastSyncTime
        serviceId = currentServiceId

        // A changed lastSyncTime or a pending reload triggers a clean rebuild; the flag is reset
        // first so one request causes one rebuild.
        if (prevServiceId != currentServiceId || needsReload) {
            needsReload = false

            val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
            val toolBar = view.findViewById<Toolbar>(R.id.toolbar)
            val toolbarActions = view.findViewById<ToolbarActionsView>(R.id.toolbar_actions)
            val stickyHeaderContainer = view.findViewById<View>(R.id.sticky_container)
            val bannerHolder = view.findViewById<View>(R.id.banner_holder)
            setupRecyclerView(
                true, recyclerView, toolBar, toolbarActions,
                stickyHeaderContainer, bannerHolder
            )
        }
        // Applies to whichever adapter is current, including one just rebuilt above.
        adapter?.dimens = ArticleLayoutHelper(view.context, 0, 0)

        view.findViewById<KyMWebViewerLayout>(R.id.my_library_webView)
            ?.loadPageContent(MainSection.LIBRARY)
    }

    /**
     * Can run twice on the same view (onCreateView, then onViewCreated). With clean set, it
     * replaces the provider and adapter. Every run rebinds the toolbar actions, re-subscribes to
     * the view model and resets the layout manager, decorations and scroll listener.
     */
    private fun setupRecyclerView(
        clean: Boolean,
        recyclerView: RecyclerView,
        toolBar: Toolbar,
        toolbarActions: ToolbarActionsView,
        stickyHeaderContainer: View,
        bannerHolder: View
    ) {
        if (clean) {
            // The new provider must exist before the adapter below is built, since the adapter
            // takes it.
            provider = ReadLaterFeedFactory.instance.create() as CachedSource<*>
        }

        toolbarActions.bindModel(viewModel)
        // While loading, the banner holder gets a toolbar-height margin and the toolbar actions
        // show; when loading ends, the margin drops to 0 and the actions are hidden.
        subscriptions.add(viewModel.loadingState.subscribe(DispatchingMapper({ isLoading: Boolean ->
            bannerHolder.let { c ->
                var visibility = View.VISIBLE
                if (isLoading) {
                    InsetsUtils.setTopAndBottomMargins(
                        c,
                        toolbarHeight = c.context.resources.getDimensionPixelOffset(R.dimen.toolbar_height)
                    )
                } else {
                    InsetsUtils.setTopAndBottomMargins(c, toolbarHeight = 0)
                    visibility = View.GONE
                }
                toolbarActions.visibility = visibility
            }
        }, 3)))

        // An existing adapter is reused on a non-clean setup so its loaded items survive.
        if (adapter == null || clean) {
            adapter = LibraryAdapter(
                useBookmarkSpans = isWideLayout,
                provider,
                recyclerView.context,
                this@MyLibraryFragment,
                viewModel
            )
        }

        adapter?.let { libraryAdapter ->
            disposables.clear()
            // On a page-size change, the BOOKMARKS header at advertisementIndex is rebound if it
            // is on screen; off-screen rows get the same binding through onBindViewHolder.
            disposables.add(
                libraryAdapter.pageSizeChanges.subscribe(
                    ForwardingConsumerA({ _ ->
                        val holder: FeedViewHolder<*>? =
                            recyclerView.findViewHolderForAdapterPosition(libraryAdapter.advertisementIndex) as FeedViewHolder<*>?
                        if (holder != null) {
                            adapter?.bindBookmarksHolder(holder)
                        }
                    }, 6)
                )
            )
            // Item changes can flip the DOWNLOADED header label, so row 0 is rebound when visible.
            disposables.add(
                viewModel.items
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ResultAdapter({ _: Any? ->
                            val holder: FeedViewHolder<*>? =
                                recyclerView.findViewHolderForAdapterPosition(0) as FeedViewHolder<*>?
                            if (holder != null) {
                                adapter?.bindDownloadedHolder(holder)
                            }
                        }, 3)
                    )
            )
            // pageCount is the other input to the label rule, so it triggers the same rebind.
            disposables.add(
                viewModel.pageCount
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        ForwardingConsumerD({ _ ->
                            val holder: FeedViewHolder<*>? =
                                recyclerView.findViewHolderForAdapterPosition(0) as FeedViewHolder<*>?
                            if (holder != null) {
                                adapter?.bindDownloadedHolder(holder)
                            }
                        }, 2)
                    )
            )
        }
        // The column count comes from an integer resource; its value is read from TypedValue.data.
        val typedvalueColumnCount = TypedValue()
        recyclerView.resources.getValue(
            R.integer.rss_column_count, typedvalueColumnCount, true
        )

        // Clearing first keeps a repeated setup from stacking duplicate decorations and scroll
        // listeners.
        recyclerView.clearItemDecorations()
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(
            ToolbarScrollListener(
                toolbar = toolBar,
                stickyHeader = stickyHeaderContainer,
                stickyContainer = bannerHolder
            )
        )
        // The span lookup needs the adapter, so it is attached only when one exists.
        recyclerView.layoutManager = GridLayoutManager(
            recyclerView.context, typedvalueColumnCount.data
        ).also { layoutManager ->
            adapter?.let {
                layoutManager.spanSizeLookup = SpanSizeLookupFactory.create(
                    isWideLayout,
                    it,
                    typedvalueColumnCount.data
                )
            }
        }
        recyclerView.adapter = adapter
    }

    /**
     * A non-null article is matched by displayTitle against the source articles, and its index is
     * shifted by firstArticleIndex to get the adapter position. For example, a match at 0 with
     * firstArticleIndex 4 gives position 4. A visible row is rebound in place; otherwise the row
     * is notified as changed.
     */
    fun refreshArticle(article: Article?) {
        adapter?.run {
            if (article != null) {
                var index = -1

                var i = 0
                while (i < source.articles.size) {
                    if (article.displayTitle == source.articles[i].displayTitle) {
                        index = i
                        break
                    }
                    i++
                }

                index += firstArticleIndex
                val itemCount = itemCount
                // Position 0 holds the DOWNLOADED header and positions beyond itemCount do not
                // exist, so neither is touched.
                if (index >= 1 && index < itemCount) {
                    val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
                    val holder: FeedViewHolder<*>? =
                        recyclerView?.findViewHolderForAdapterPosition(index) as? FeedViewHolder<*>
                    if (holder != null) {
                        onBindViewHolder(holder, index)
                    } else {
                        notifyItemChanged(index)
                    }
                }
            } else {
                // With no article, every article row is refreshed; itemCount 10 and
                // firstArticleIndex 3 notify 7 rows starting at 3.
                val itemCount = itemCount
                if (itemCount > firstArticleIndex) {
                    notifyItemRangeChanged(firstArticleIndex, itemCount - firstArticleIndex)
                }
            }
        }
    }

    /**
     * Needs a current service that can read offline; otherwise the subscriptions screen opens.
     * When read-later completes, an article with no articleIds also gets ArticleDeleteTask on the
     * io scheduler, and the row is refreshed. Success runs ShowArticleRunnable on the main thread;
     * an error refreshes the row and shows a network toast.
     */
    override fun onArticleMenu(article: Article, view: View?) {
        appContainer().serviceManager.currentService?.let {
            if (it.canReadOffline) {
                it.addToReadLater(article) {
                    if (article.articleIds.isEmpty()) {
                        val task = ArticleDeleteTask(
                            provider, article
                        )
                        // The task is wrapped as a Completable so TaskRunner can run it off the
                        // main thread.
                        TaskRunner.execute(CacheSource(task).subscribeOn(Schedulers.io()))
                    }
                    refreshArticle(article)
                }.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShowArticleRunnable(this@MyLibraryFragment, article),
                        DispatchingCallback({ e: Throwable? ->
                            refreshArticle(article)
                            // The fragment may be detached by the time the error arrives, so the
                            // toast is skipped without a context.
                            context?.let { ctx ->
                                Toast.makeText(
                                    ctx,
                                    R.string.error_network_error,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }, 4))

            } else appContainer().navigationController.showSubscriptions(
                dialogRouter,
                false,
                false,
                null
            )
        } ?: appContainer().navigationController.showSubscriptions(
            dialogRouter,
            false,
            false,
            null
        )
    }

    /**
     * HomeFeedAdapter with fixed rows added in init: DOWNLOADED header at 0, optional top banner,
     * the SourceItem, optional inline banner, then the BOOKMARKS header. Articles follow these
     * rows. Header rows get extra binding based on the download view model.
     */
    private class LibraryAdapter(
        private val useBookmarkSpans: Boolean,
        provider: ArticleSource,
        context: Context,
        articleListener: ArticleActionCallbacks,
        private val libraryViewModel: DownloadsViewModel
    ) : HomeFeedAdapter(
        provider,
        ViewFactory.create(useBookmarkSpans),
        articleListener,
        null,
        ArticleLayoutHelper(context, 0, 0),
        ReadingMode.Bookmarks,
        false,
        null,
        null,
        FooterItem()
    ) {

        /**
         * Position of the first article row; one past the BOOKMARKS header.
         */
        val firstArticleIndex: Int
        /**
         * Position of the BOOKMARKS header row, used by bindBookmarksHolder and the page-size
         * subscription.
         */
        val advertisementIndex: Int

        /**
         * Turns off section support in the base adapter.
         */
        override fun supportsSections(): Boolean {
            return false
        }

        /**
         * After the base binding, the two header rows get their state-dependent extras.
         */
        override fun onBindViewHolder(holder: FeedViewHolder<*>, position: Int) {
            super.onBindViewHolder(holder, position)
            if (position == 0) {
                bindDownloadedHolder(holder)
            }
            if (position == advertisementIndex) {
                bindBookmarksHolder(holder)
            }
        }

        init {
            // adCount is true only when appBuild is disabled; it gates both the unit count and the
            // banner rows below.
            val adCount = !appContainer().appConfiguration.appBuild.isEnabled
            val adsRepository = appContainer().adsRepository
            val n = if (!adCount) 0 else adsRepository.countUnits(
                arrayOf(
                    Pair(Placement.DOWNLOADED, Position.TOP),
                    Pair(Placement.DOWNLOADED, Position.INLINE)
                )
            )
            // With n banner rows: n = 0 gives 0 DOWNLOADED, 1 source, 2 BOOKMARKS, so
            // advertisementIndex is 2 and firstArticleIndex is 3. n = 2 moves them to 4 and 5. The
            // indexes hold only while n equals the number of banner rows actually added.
            firstArticleIndex = n + 3
            advertisementIndex = n + 2
            items.add(HubItemWrapper(TypedItem(TypedItem.ItemType.DOWNLOADED)))
            if (adCount) {
                (adsRepository.getAdUnit(Placement.DOWNLOADED, Position.TOP) as AdUnit.BannerUnit?)
                    ?.let { topBanner ->
                        items.add(
                            HubItemWrapper(
                                WrappedModelItem(
                                    topBanner
                                )
                            )
                        )
                    }
            }
            // The source row always sits between the optional top and inline banners.
            items.add(HubItemWrapper(SourceItem(libraryViewModel)))
            if (adCount) {
                (adsRepository.getAdUnit(Placement.DOWNLOADED, Position.INLINE) as AdUnit.InlineUnit?)
                    ?.let { inlineBanner ->
                        items.add(
                            HubItemWrapper(
                                WrappedModelItem(
                                    inlineBanner
                                )
                            )
                        )
                    }
            }
            items.add(HubItemWrapper(TypedItem(TypedItem.ItemType.BOOKMARKS)))
            prefetchDistance = -1
            // refresh() runs only after the fixed rows and both indexes are in place.
            refresh()
        }

        /**
         * In the wide layout, every item takes span 1; otherwise the base layout decides.
         */
        override fun applyColumnLayout(result: List<HubItemWrapper>): List<HubItemWrapper> {
            if (useBookmarkSpans) {
                result.forEach { it.setSpan(1) }
                return result
            }
            return super.applyColumnLayout(result)
        }

        /**
         * Only in the narrow layout, and only when the row really is the BOOKMARKS header, the
         * bottom divider shows if the next row is an article; it stays hidden when no item
         * follows.
         */
        fun bindBookmarksHolder(holder: FeedViewHolder<*>) {
            val item = (items[advertisementIndex] as HubItemWrapper).item
            if (!useBookmarkSpans && holder is SectionHeaderHolder && item is TypedItem && item.type === TypedItem.ItemType.BOOKMARKS) {
                val index = advertisementIndex + 1
                val nextItem =
                    if (index < items.size) (items[index] as HubItemWrapper).item else null
                holder.setBottomDividerVisible(nextItem is feed.items.ArticleItem)
            }
        }

        /**
         * The DOWNLOADED header label shows and is enabled only when both values are known and
         * there are more items than pageCount; for example, 5 items with pageCount 3 show it and 3
         * items hide it.
         */
        fun bindDownloadedHolder(holder: FeedViewHolder<*>) {
            val item = (items[0] as HubItemWrapper).item
            if (holder is SectionHeaderHolder && item is TypedItem && item.type === TypedItem.ItemType.DOWNLOADED) {
                val items = libraryViewModel.items.value
                val isVisible = items != null && libraryViewModel.pageCount.value != null &&
                    items.size > (libraryViewModel.pageCount.value ?: 2)
                holder.labelView.visibility = if (isVisible) View.VISIBLE else View.GONE
                holder.labelView.isEnabled = isVisible
            }
        }

    }

    //region RecyclerView.OnScrollListener

    private class ToolbarScrollListener(
        private val toolbar: Toolbar,
        private val stickyHeader: View,
        private val stickyContainer: View
    ) :
        RecyclerView.OnScrollListener() {

        /**
         * 16 density-scaled units in pixels; the toolbar colour switches once the accumulated
         * scroll passes this.
         */
        private val thresholdPx = (16 * DeviceUtils.density).toInt()
        /**
         * Running sum of dy from 0; each setup makes a new listener, so the sum restarts.
         */
        private var scrollOffset = 0

        /**
         * The sticky header shows once the first visible position is at least 2 and the third
         * attached child is missing or has its top at or above 0. The banner holder gets a
         * toolbar-height margin while it shows and 0 otherwise.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollOffset += dy

            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val firstRowVisibleView = layoutManager.getChildAt(2)
            val isFirstRowCovered = firstRowVisibleView == null || firstRowVisibleView.top <= 0
            val showStickyHeader = firstVisiblePosition >= 2 && isFirstRowCovered
            stickyHeader.visibility =
                if (showStickyHeader) View.VISIBLE else View.INVISIBLE
            stickyContainer.run {
                if (showStickyHeader) {
                    InsetsUtils.setTopAndBottomMargins(
                        this,
                        toolbarHeight = context.resources.getDimensionPixelOffset(R.dimen.toolbar_height)
                    )
                } else {
                    InsetsUtils.setTopAndBottomMargins(this, toolbarHeight = 0)
                }
            }

            // The toolbar moves only while the sticky header is hidden. Scrolling down moves it up
            // by dy. Scrolling up first clamps it to -height, then moves it back toward 0: height
            // 56 and translation -80 clamp to -56, and dy -20 then gives -36.
            if (!showStickyHeader) {
                val height = toolbar.height.toFloat()
                if (dy > 0) {
                    toolbar.translationY -= dy
                } else {
                    if (abs(toolbar.translationY) > height) {
                        toolbar.translationY = -height
                    }
                    if (toolbar.translationY < 0) {
                        toolbar.translationY = min(toolbar.translationY - dy, 0f)
                    }
                    // The colour is updated only on upward or zero scrolls, based on whether the
                    // total offset is still below the threshold.
                    toolbar.setBackgroundResource(
                        if (scrollOffset < thresholdPx) R.color.colorSecondary else R.color.colorSecondaryVariant
                    )
                }
            }
        }

    }
    //endregion

    override fun onSectionSelected(section: HomeFeedSection) {}

    override fun showItemOptions(type: TypedItem.ItemType?, view: View) {}

    /**
     * Only the DOWNLOADED type opens the about screen; it also flags a reload so the next
     * onViewCreated rebuilds the list.
     */
    override fun showItemInfo(type: TypedItem.ItemType, anchor: View, title: String?, date: Date?) {
        if (type === TypedItem.ItemType.DOWNLOADED) {
            needsReload = true
            appContainer().navigationController.let { pageController ->
                val fragment = pageController.fragmentFactory.createAboutScreen(Bundle(0))
                routerFragment?.addFragment(fragment, pageController.tagFor(fragment))
            }
        }
    }

    override fun onArticleMoved(articleItem: Article?, action: ArticleMenuAction?) {}

    override fun onArticleRemoved(article: Article) {}

    override fun onRefresh() {
        // Asks the page controller to refresh the page through the dialog router.
        pageController.refreshPage(dialogRouter)
    }

    /**
     * Opens the article in Bookmarks reading mode with the read-later provider as its source.
     */
    override fun onArticleBookmark(article: Article) {
        val navigationController = pageController
        val router = dialogRouter
        navigationController.showArticle(
            router,
            null, ReadingMode.Bookmarks, false, false, article,
            null, provider
        )
    }

    override fun onArticleDownload(article: Article) {
        val navigationController = pageController

        // Null when the host is not the main activity; it is passed as is to showArticleInPrimary.
        val router = activityAsMain?.primaryFragment

        navigationController.showArticleInPrimary(router, article)

    }

    override fun onArticleShared(article: Article?) {}

    override fun onSectionMenu(item: ArticleItem?, anchor: View) {}

    /**
     * Opens the issue to download it only, forcing a refresh; OpenNewspaperHelper is disposed in
     * onDestroyView.
     */
    override fun onNewspaperSelected(info: NewspaperInfo) {
        val activity = activityAsBase
        val options = IssueOpenController.OpenOptions(info).apply {
            downloadOnly = true
            forceRefresh = true
        }
        OpenNewspaperHelper.openNewspaperRequest(activity, options, null)
    }

    override fun onSyncChanged(enabled: Boolean) {}

    override fun onArticleNoteAdded(article: Article?, note: String?) {}

    override fun onDismiss() {}

    companion object

}
