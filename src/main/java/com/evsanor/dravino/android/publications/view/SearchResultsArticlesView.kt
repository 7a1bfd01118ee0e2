/*
 * Shows article search results in a grid RecyclerView and acts as the ArticleMenuListener for
 * them, sending item callbacks to the navigation controller or to a popup presenter. After
 * construction, bindViewModel must be called: it builds the adapter, layout manager, scroll
 * listener and LiveData observers, and stores a cleanup closure in onClear. The view model,
 * lifecycle owner and sort listener are held only through weak references. onDetachedFromWindow
 * saves the scroll state into the view model under a key that depends on showingAllResults, then
 * runs onClear. Nested FeedItem classes give fixed type codes for non-article rows.
 */
package com.evsanor.dravino.android.publications.view

import app.ui.articleactions.ArticleMenuListener
import android.content.Context
import android.os.Parcelable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.publications.ui.ArticlesSearchList
import app.article.views.ArticleLayoutHelper
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.RouterFragment
import com.evsanor.dravino.android.mylibrary.NewspaperInfo
import com.evsanor.dravino.android.publications.adapter.OnSortChangedListener
import com.evsanor.dravino.android.publications.adapter.SearchCategory
import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.dravino.android.reading.nativeflow.ArticlePopupPresenter
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection
import decoration.GridSpacingItemDecoration
import device.DeviceUtils
import app.di.AppContainer
import feed.items.FeedItem
import feed.items.TypedItem.ItemType
import grid.SpanSizeFactory
import app.homefeed2.MonitorFeedSource
import app.issue.Article
import java.lang.ref.WeakReference
import java.util.Date
import launch.ArticleLaunch
import social.gift.ArticleItem
import social.gift.ArticleMenuAction
import monitors.Monitor as MonitorKey
import navigation.RouterFragmentProvider
import app.books.open.OpenNewspaperHelper
import app.publications.search.ResultsAnimationScrollListener
import app.publications.search.SearchResultsArticlesListener
import app.publications.search.SearchResultsSectionCallback
import app.publications.search.SearchResultsStatusCallback
import app.session.AppSession
import app.feed.FeedViewHolder
import app.publications3.SearchViewModel

class SearchResultsArticlesView : FrameLayout, ArticleMenuListener {

    /**
     * Set in the constructor only when the inflate call returns a view; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var itemsRecycler: RecyclerView
    lateinit var loadingStatusView: SearchResultsAllStatusView

    /**
     * Weak, so this view does not keep the view model alive; every read goes through get() and a
     * null check.
     */
    @JvmField var viewModelRef = WeakReference<SearchViewModel?>(null)
    private var lifecycleOwnerRef = WeakReference<LifecycleOwner?>(null)
    @JvmField var adapter: SearchResultsArticlesAdapter? = null
    private var nativeFlowPresenter: ArticlePopupPresenter? = null
    var onClear: (() -> Unit)? = null
    private var searchPagerSeeAllListenerRef = WeakReference<OnSortChangedListener?>(null)
    /**
     * Set this before bindViewModel. It is passed to the adapter, chooses statusLiveData or
     * sortLiveData as the status source, and forms part of viewStateKey.
     */
    var showingAllResults = false
    val activity: RouterFragmentProvider

    /**
     * When null, onArticleRemoved and onSectionSelected fall back to activity.secondaryFragment.
     */
    var currentRouterFragment: RouterFragment? = null

    /**
     * Gives "articlesTabtrue" or "articlesTabfalse", so the all-results list and the preview list
     * keep separate scroll states.
     */
    private val viewStateKey: String
        get() = "articlesTab$showingAllResults"

    /**
     * The provider is cast to Context, so a RouterFragmentProvider that is not a Context throws
     * ClassCastException here.
     */
    constructor(activity: RouterFragmentProvider) : super(ThemeWrapperFactory.wrap(activity as Context)) {
        this.activity = activity
        val view = LayoutInflater.from(ThemeWrapperFactory.wrap(context))
            .inflate(R.layout.search_results_articles_view, this)
        if (view != null) {
            loadingStatusView = view.findViewById(R.id.search_results_articles_loading_status_view)
            itemsRecycler = view.findViewById(R.id.search_results_articles_items_view)
        }
        // Lets the grid children draw into this layout's padding.
        clipToPadding = false
    }

    override fun showItemOptions(itemType: ItemType?, view: View) {
    }

    /**
     * Maps a section header's "see all" to the matching sort category; any other item type, or a
     * listener that has been collected, does nothing.
     */
    override fun showItemInfo(itemType: ItemType, view: View, title: String?, date: Date?) {
        searchPagerSeeAllListenerRef.get()?.let { searchPagerSeeAllListener ->
            when (itemType) {
                ItemType.SEARCH_PUBLICATIONS -> searchPagerSeeAllListener.onSortChanged(SearchCategory.Type.Publications)
                ItemType.SEARCH_STORIES -> searchPagerSeeAllListener.onSortChanged(SearchCategory.Type.Articles)
                ItemType.SEARCH_INTERESTS -> searchPagerSeeAllListener.onSortChanged(SearchCategory.Type.Interests)
                ItemType.SEARCH_BOOKS -> searchPagerSeeAllListener.onSortChanged(SearchCategory.Type.Books)
                else -> {}
            }
        }
    }

    /**
     * nativeFlowPresenter is null until bindViewModel runs, so calls made before that are ignored.
     */
    override fun onSectionMenu(fi: ArticleItem?, v: View) {
        nativeFlowPresenter?.showLibraryItem(fi, v)
    }

    override fun onDismiss() {
    }

    /**
     * Shows the article in the activity's primary fragment.
     */
    override fun onArticleDownload(article: Article) {
        AppContainer.getExistingInstance().navigationController.showArticleInPrimary(activity.primaryFragment, article)
    }

    /**
     * Goes through openArticle, so the search click is also recorded in cacheHelper.
     */
    override fun onArticleBookmark(article: Article) {
        openArticle(article, null)
    }

    override fun onArticleMenu(article: Article, v: View?) {
        nativeFlowPresenter?.openArticle(article, 0, 0, v, true)
    }

    override fun onArticleNoteAdded(article: Article?, note: String?) {
        nativeFlowPresenter?.showArticleDetails(article, note, false)
    }

    override fun onArticleShared(article: Article) {
    }

    /**
     * Navigates home in the primary fragment, the same action as the loading-status button.
     */
    override fun onRefresh() {
        AppContainer.getExistingInstance().navigationController
            .navigateHome(activity.primaryFragment, false, null)
    }

    override fun onArticleRemoved(article: Article?) {
        AppContainer.getExistingInstance().navigationController
            .openArticle(currentRouterFragment ?: activity.secondaryFragment, article)
    }

    override fun onArticleMoved(article: Article?, position: ArticleMenuAction?) {

    }

    override fun onNewspaperSelected(np: NewspaperInfo) {
    }

    override fun onSyncChanged(isOff: Boolean) {

    }

    /**
     * Wires this view to a view model. It builds a new adapter and layout manager, restores the
     * saved scroll state, and registers the observers that onClear later removes. Calling it again
     * replaces the adapter and presenter.
     */
    fun bindViewModel(
        lifecycleOwner: LifecycleOwner,
        searchViewModel: SearchViewModel,
        searchPagerSeeAllListener: OnSortChangedListener
    ) {
        viewModelRef = WeakReference(searchViewModel)
        lifecycleOwnerRef = WeakReference(lifecycleOwner)
        searchPagerSeeAllListenerRef = WeakReference(searchPagerSeeAllListener)
        val layoutHelper = ArticleLayoutHelper(
            ThemeWrapperFactory.wrap(context),
            0,
            0
        )
        // showingAllResults is read here, once, so later changes to it do not reach this adapter.
        val adapter = SearchResultsArticlesAdapter(layoutHelper, this, searchViewModel, lifecycleOwner, showingAllResults)
        this.adapter = adapter
        adapter.registerAdapterDataObserver(ResultsAnimationScrollListener(itemsRecycler, this))
        // Despite the name, this flag comes from the tablet-layout check.
        val isLandscape = DeviceUtils.isTabletLayout()
        val typedValue = TypedValue()
        // Resolves the integer resource into typedValue.data. For example, a value of 3 gives a
        // three-column grid.
        context.resources.getValue(R.integer.rss_column_count, typedValue, true)
        val spanCount = typedValue.data
        // The spacing decoration uses the full column count on tablets and a single column
        // otherwise.
        var spacesCount: Int = if (isLandscape) spanCount else 1
        for (i in 0 until itemsRecycler.itemDecorationCount) {
            itemsRecycler.removeItemDecorationAt(i)
        }
        itemsRecycler.addItemDecoration(GridSpacingItemDecoration(spacesCount))
        val manager = GridLayoutManager(context, spanCount)
        // The factory decides how many of the spanCount columns each row takes.
        manager.spanSizeLookup = SpanSizeFactory.create(isLandscape, adapter, spanCount)
        itemsRecycler.layoutManager = manager
        // Restores the state that onDetachedFromWindow saved under the same key. When nothing was
        // saved, null is passed.
        manager.onRestoreInstanceState(viewModelRef.get()?.expandedSections?.get(viewStateKey) as Parcelable?)
        val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any vertical scroll sets loadingLiveData to showingAllResults; horizontal-only
                // scrolls are ignored.
                if (dy != 0) {
                    viewModelRef.get()?.loadingLiveData?.value = showingAllResults
                }
            }
        }
        itemsRecycler.addOnScrollListener(scrollListener)
        // Detaches the scroll listener while jumping back to the top, so the jump does not set
        // loadingLiveData. It scrolls only when the first visible position is above 0, which
        // excludes an empty list.
        adapter.onDataReset = {
            itemsRecycler.removeOnScrollListener(scrollListener)
            if (manager.findFirstVisibleItemPosition() > 0) {
                itemsRecycler.scrollToPosition(0)
            }
            itemsRecycler.addOnScrollListener(scrollListener)
        }
        itemsRecycler.adapter = adapter

        // Keeps these observer instances, because onClear has to remove exactly these objects.
        val searchResultsObserver = SearchResultsSectionCallback(this)
        searchViewModel.homeFeedLiveData.observe(lifecycleOwner, searchResultsObserver)
        val statusObserver = SearchResultsStatusCallback(this)
        // The LiveData chosen here must match the one onClear removes the observer from, and both
        // depend on showingAllResults.
        if (showingAllResults) {
            searchViewModel.statusLiveData.observe(lifecycleOwner, statusObserver)
        } else {
            searchViewModel.sortLiveData.observe(lifecycleOwner, statusObserver)
        }
        // The presenter receives the session as its service, and its callbacks go through
        // SearchResultsArticlesListener to this view.
        this.nativeFlowPresenter = ArticlePopupPresenter(context).apply { service = AppSession.getInstance() }
        nativeFlowPresenter?.listener = SearchResultsArticlesListener(this)
        loadingStatusView.button.setOnClickListener {
            AppContainer.getExistingInstance().navigationController
                .navigateHome(activity.primaryFragment, false, null)
        }
        // Disposes the newspaper helper, destroys the presenter and unregisters both observers. It
        // runs once, from onDetachedFromWindow.
        onClear = {
            OpenNewspaperHelper.dispose()
            nativeFlowPresenter?.destroy()
            viewModelRef.get()?.let { model ->
                model.homeFeedLiveData?.removeObserver(searchResultsObserver)
                if (showingAllResults) {
                    model.statusLiveData?.removeObserver(statusObserver)
                } else {
                    model.sortLiveData?.removeObserver(statusObserver)
                }
            }
            Unit
        }
    }

    /**
     * Gives the navigation controller an ArticlesSearchList built from the weak view model and
     * lifecycle references, then records the click for the current tab.
     */
    override fun openArticle(article: Article?, launchSource: ArticleLaunch.ArticleLaunchSource?) {
        AppContainer.getExistingInstance().navigationController
            .openArticle(
                activity.primaryFragment, null, null, false, false,
                article, launchSource,
                ArticlesSearchList(AppSession.getInstance(), lifecycleOwnerRef, viewModelRef)
            )
        AppContainer.getExistingInstance().cacheHelper.onSearchArticleClick(showingAllResults)
    }

    /**
     * Releases every attached holder through the adapter; a child that is not a FeedViewHolder
     * throws ClassCastException. The scroll state is saved before onClear runs, and onClear is set
     * to null so a later detach without rebinding skips cleanup.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter?.let { adapter ->
            for (i in 0 until itemsRecycler.childCount) {
                val holder = itemsRecycler.getChildViewHolder(itemsRecycler.getChildAt(i))
                adapter.releaseHolder(holder as FeedViewHolder<*>)
            }
        }
        viewModelRef.get()?.expandedSections
            ?.put(viewStateKey, itemsRecycler.layoutManager?.onSaveInstanceState())
        onClear?.invoke()
        onClear = null
    }

    /**
     * Only section types 7 and 6 are handled; other types do nothing.
     */
    override fun onSectionSelected(section: HomeFeedSection) {
        when (section.type) {
            7 -> {
                // Splits the id on "_" and parses the second piece as a Long; for example, "x_42"
                // gives 42. An id without "_" throws an index error, and a non-numeric piece
                // throws NumberFormatException.
                val mapKey = section.id.split("_".toRegex()).toTypedArray()
                MonitorFeedSource(
                    AppSession.getInstance(),
                    MonitorKey(mapKey[1].toLong(), section.title)
                )
            }
            // Opens the section in the current router fragment, or in the secondary fragment when
            // there is none.
            6 -> AppContainer.getExistingInstance().navigationController
                .openSection(currentRouterFragment ?: activity.secondaryFragment, section)
        }
    }

    /**
     * Each call to wrap creates a new ContextThemeWrapper with the base DayNight theme. The
     * constructor and bindViewModel both use it.
     */
    companion object ThemeWrapperFactory {
        /** The companion itself, as Java callers read it through a static field. */
        @JvmField val themeWrapperFactory: ThemeWrapperFactory = this

        fun wrap(context: Context): ContextThemeWrapper {
            return ContextThemeWrapper(context, R.style.Theme_Dravino_Base_DayNight)
        }
    }

    /**
     * A marker row with fixed type code 19 and no key. Its id comes from the inherited identity
     * hashCode, so the id follows the instance rather than the type.
     */
    class PublicationsItem : FeedItem {
        override fun getType(): Int = 19

        override fun getKey(): String? = null

        override fun getItemId(): Long = hashCode().toLong()
    }

    /**
     * Marker row with type code 20, with the same null key and instance-based id.
     */
    class SortingItem : FeedItem {
        override fun getType(): Int = 20

        override fun getKey(): String? = null

        override fun getItemId(): Long = hashCode().toLong()
    }

    /**
     * Marker row with type code 21, built the same way as the other marker rows.
     */
    class InterestsItem : FeedItem {
        override fun getType(): Int = 21

        override fun getKey(): String? = null

        override fun getItemId(): Long = hashCode().toLong()
    }

    /**
     * Marker row with type code 22; it also has a null key and a hashCode-based id.
     */
    class LoadStoriesItem : FeedItem {
        override fun getType(): Int = 22

        override fun getKey(): String? = null

        override fun getItemId(): Long = hashCode().toLong()
    }

    /**
     * Marker row with type code 27. Like the others, it keeps no state.
     */
    class BooksItem : FeedItem {
        override fun getType(): Int = 27
        
        override fun getKey(): String? = null

        override fun getItemId(): Long = hashCode().toLong()
        
    }
}
