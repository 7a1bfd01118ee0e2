/*
 * Builds the search results list on top of HomeFeedAdapter. Article cards follow a few header
 * rows: with showStories they are publications, books and interests carousels and a stories
 * heading, and without it a sorting spinner. The adapter observes the view model's LiveData for
 * articles, publications, interests, books and sections from attach to detach. Each carousel
 * holder also observes its own LiveData while bound, and its scroll state is kept in the view
 * model's carouselStates map between recycle and bind. headerCount counts header rows so that
 * article positions can be found, and every add or remove of a header row updates it.
 */
package com.evsanor.dravino.android.publications.adapter

import app.di.BooksComponent
import app.di.AppContext
import app.di.ComponentScope
import app.startup.PublicationsResultObserver
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers2.SpacingItemDecoration
import app.util.DeviceUtils
import ui.ext.layoutInflater
import ui.ext.remainingItemCount
import com.bumptech.glide.Glide
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.core.catalog.books.model.Book
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult
import com.evsanor.dravino.android.publications.model.HubItem
import com.evsanor.dravino.android.publications.model.HubItemView
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult
import com.evsanor.dravino.android.publications.view.InterestsItemBinder
import com.evsanor.dravino.android.publications.view.PublicationsSectionView
import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView
import app.article.views.ArticleLayoutHelper
import app.reader.actions.ReadingMode
import app.homefeed.HomeFeedAdapter
import app.homefeed2.EmptyFeed
import io.reactivex.disposables.CompositeDisposable as SubscriptionGroup
import lanlerix.FeedLayoutStyle
import app.catalog3.Interest
import feed.items.ArticleItem as ArticleCardView
import feed.items.FeedItem
import feed.items.TypedItem
import kotlin.jvm.internal.Ref
import app.authorization.collect.AdapterClickListener
import books.BooksRepository
import app.publications3.SearchViewModel
import app.books.open.OpenBookHelper
import app.ui.articleactions.ArticleActionCallbacks
import hub.HubItemWrapper
import theme.FeedTheme as ArticleViewOptions
import app.access.Resource
import com.bumptech.glide.request.target.CustomTarget as SizedTarget
import app.publications.ui.ArticlesResultObserver
import app.publications.ui.BooksResultObserver
import app.publications.ui.HubItemAdapter
import app.publications.ui.InterestsResultObserver
import app.publications.ui.SearchFeedConfig
import app.publications.ui.SearchInterestAdapter
import app.publications.ui.SearchSectionsObserver
import com.bumptech.glide.request.transition.Transition as TransitionCallback
import app.catalog6.SortOrder
import app.feed.ArticleViewHolderFactory
import app.feed.FeedViewHolder
import app.feed.PlaceholderViewHolder
import java.lang.ref.WeakReference

/**
 * Passes the base class an EmptyFeed for the active service, a factory that checks whether the
 * device is a tablet, and the Search reading mode. The view model and lifecycle owner are held
 * only through weak references.
 */
class SearchResultsArticlesAdapter(
    articlePreviewLayoutManager: ArticleLayoutHelper,
    listener: ArticleActionCallbacks,
    viewModel: SearchViewModel,
    lifecycleOwner: LifecycleOwner,
    val showStories: Boolean
) : HomeFeedAdapter(
    EmptyFeed(AppContext.get().serviceManager().getActiveService()),
    ArticleViewHolderFactory(DeviceUtils.isTablet()),
    listener,
    null,
    articlePreviewLayoutManager,
    ReadingMode.Search,
    false,
    FeedLayoutStyle.DEFAULT,
    SearchFeedConfig.INSTANCE,
    null
) {
    /**
     * Number of header rows in mData ahead of the articles. addHeaderItem raises it, and
     * updateItems and the remove methods lower it by one for each header row they drop. The
     * load-stories row never changes it.
     */
    var headerCount = 0

    /** True while a next page of articles has been asked for and not yet arrived. */
    var loadingMore = false

    /** Run when the first page of a new query replaces the article rows. */
    var onDataReset: (() -> Unit)? = null
    var loadMoreCallback: (() -> Unit)? = null
    /**
     * While this is true, refresh asks for no further page.
     */
    var loadRequested: Boolean = false

    /**
     * Read once when the adapter is built, so later changes in the view model do not show up here.
     * Together with showStories, it decides whether the interests observer is attached.
     */
    val showInterests = viewModel.interestsEnabled
    val showBooks = viewModel.booksEnabled

    /**
     * Weak so the adapter keeps neither the view model nor the owner alive. Every use calls get()
     * and skips its work when the referent is gone.
     */
    val viewModelRef = WeakReference(viewModel)
    val lifecycleOwnerRef = WeakReference(lifecycleOwner)

    /**
     * Passed to each BooksCarouselAdapter made here. Recycling a books holder and removing the
     * books section both clear it, which disposes every subscription the books carousels added.
     */
    val disposables = SubscriptionGroup()

    lateinit var openBookHelper: OpenBookHelper
    lateinit var booksRepository: BooksRepository

    /**
     * Runs before the observer fields below because Kotlin runs initializers in source order. If
     * the held component is not a BooksComponent, the cast throws ClassCastException.
     */
    init {
        val component = ComponentScope.Holder.instance.component as BooksComponent
        openBookHelper = component.openBookHelper()
        booksRepository = component.booksRepositoryProvider.get()
    }

    /**
     * These adapter-level observers are registered in onAttachedToRecyclerView and removed in
     * onDetachedFromRecyclerView. All but articlesObserver are used only when showStories is set.
     */
    val sectionsObserver = SearchSectionsObserver(this)
    val articlesObserver = ArticlesResultObserver(this, 0)
    val publicationsObserver = PublicationsResultObserver(this, 1)
    val interestsObserver = InterestsResultObserver(this, 0)
    val booksObserver = BooksResultObserver(this)

    /**
     * If the view model has been collected, the right side is null, so the result matches only
     * when its own query is null too.
     */
    fun isCurrentQuery(result: ArticlesSearchResult): Boolean {
        return result.query == viewModelRef.get()?.searchRepository?.query
    }

    /**
     * The receiver may be null, and a null row gives false. Section checks test the TypedItem type
     * of a heading row, while the item checks below test the view class of the carousel or header
     * row.
     */
    fun HubItemWrapper?.isStoriesSection(): Boolean {
        val a1 = this?.item
        return a1 is TypedItem && a1.type == TypedItem.ItemType.SEARCH_STORIES
    }

    fun HubItemWrapper?.isSortingItem(): Boolean {
        return this?.item is SearchResultsArticlesView.SortingItem
    }

    fun HubItemWrapper?.isBooksItem(): Boolean {
        return this?.item is SearchResultsArticlesView.BooksItem
    }

    fun HubItemWrapper?.isBooksSection(): Boolean {
        val a1 = this?.item
        return a1 is TypedItem && a1.type == TypedItem.ItemType.SEARCH_BOOKS
    }

    fun HubItemWrapper?.isInterestsItem(): Boolean {
        return this?.item is SearchResultsArticlesView.InterestsItem
    }

    fun HubItemWrapper?.isInterestsSection(): Boolean {
        val a1 = this?.item
        return a1 is TypedItem && a1.type == TypedItem.ItemType.SEARCH_INTERESTS
    }

    /**
     * True when mData holds nothing beyond the rows buildSections(true) would keep. For example, 7
     * rows made of publications, books, interests and a stories heading give true, while the same
     * 7 rows plus one article give false.
     */
    fun isListComplete(): Boolean {
        val setSize = buildSections(true).size
        return mData.size <= setSize
    }

    /**
     * Looks only at row 0. removeFirstSection and buildSections then take row 0 and row 1 together
     * as the publications pair.
     */
    fun isPublicationsFirst(): Boolean {
        val h = mData.firstOrNull()
        val a1 = h?.item
        return a1 is TypedItem && a1.type == TypedItem.ItemType.SEARCH_PUBLICATIONS
    }

    /**
     * When the view model is gone, the query falls back to an empty string and the tokens to null.
     * buildItems builds the wrappers, and applyColumnLayout then sets their spans.
     */
    fun toHubItems(list: List<FeedItem>): List<HubItemWrapper> {
        val query = viewModelRef.get()?.searchRepository?.query ?: ""
        return applyColumnLayout(buildItems(list,
            query, viewModelRef.get()?.searchRepository?.queryTokens as List<String>?
        ))
    }

    /**
     * Drops every article row and keeps only the header rows. keepHeader decides whether the
     * stories heading or the sorting row stays. Removal is reported as one range starting right
     * after the kept rows.
     */
    fun updateItems(keepHeader: Boolean) {
        if (showStories) {
            // Example: rows [pubHead, pubCarousel, booksHead, booksCarousel, intHead, intCarousel,
            // stories, a1, a2] with keepHeader true keep 7 rows, so i1 is 2 and
            // notifyItemRangeRemoved(7, 2) is sent.
            val list = buildSections(keepHeader)
            if (!keepHeader) {
                // When keepHeader is false, buildSections left out the stories heading, so
                // headerCount drops by one for each such row being discarded.
                mData.filter { it.isStoriesSection() }.forEach { headerCount-- }
            }
            val size = mData.size
            val i1 = size - list.size
            mData.clear()
            mData.addAll(list)
            if (i1 > 0) {
                notifyItemRangeRemoved(list.size, i1)
            }
        } else {
            // Without stories, the only header kept is the sorting row, and the rows after it are
            // reported removed.
            if (keepHeader) {
                val list = ArrayList<HubItemWrapper>()
                list.addAll(mData.filter { it.isSortingItem() })
                val i1 = mData.size - list.size
                mData.clear()
                mData.addAll(list)
                if (i1 > 0) {
                    notifyItemRangeRemoved(list.size, i1)
                }
            } else {
                // Everything goes here, sorting row included, so headerCount loses that row and
                // the whole list is invalidated.
                if (mData.any { it.isSortingItem() }) {
                    headerCount--
                }

                mData.clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Removes the books heading and the books carousel, whichever of them exist.
     */
    fun removeBooksSection() {
        val i2 = mData.indexOfFirst { it.isBooksSection() }
        val i3 = mData.indexOfFirst { it.isBooksItem() }

        // When the carousel sits right after its heading, the later index is removed first so that
        // i2 still points at the heading, and a single range of 2 is reported.
        if (i2 >= 0 && i3 == i2 + 1) {
            mData.removeAt(i3)
            mData.removeAt(i2)
            headerCount -= 2

            notifyItemRangeRemoved(i2, 2)
        } else {
            if (i2 >= 0) {
                mData.removeAt(i2)
                headerCount -= 1

                notifyItemRemoved(i2)
            }

            // Searched again because removing the heading shifted the later rows down by one.
            val i4 = mData.indexOfFirst { it.isBooksItem() }
            if (i4 >= 0) {
                mData.removeAt(i4)
                headerCount -= 1

                notifyItemRemoved(i4)
            }
        }

        // Disposes the subscriptions of the books carousel adapters, since their row is gone.
        disposables.clear()
    }

    /**
     * Same steps as removeBooksSection, for the interests heading and carousel, except that no
     * disposables are cleared.
     */
    fun removeInterestsSection() {
        val i2 = mData.indexOfFirst { it.isInterestsSection() }
        val i3 = mData.indexOfFirst { it.isInterestsItem() }

        if (i2 >= 0 && i3 == i2 + 1) {
            mData.removeAt(i3)
            mData.removeAt(i2)
            headerCount -= 2

            notifyItemRangeRemoved(i2, 2)
        } else {
            if (i2 >= 0) {
                mData.removeAt(i2)
                headerCount -= 1

                notifyItemRemoved(i2)
            }

            val i4 = mData.indexOfFirst { it.isInterestsItem() }
            if (i4 >= 0) {
                mData.removeAt(i4)
                headerCount -= 1

                notifyItemRemoved(i4)
            }
        }
    }

    /**
     * Removes only the first load-stories row, and headerCount stays the same.
     */
    fun removeLoadStories() {
        val i1 = mData.indexOfFirst { it?.item is SearchResultsArticlesView.LoadStoriesItem }
        if (i1 != -1) {
            mData.removeAt(i1)
            notifyItemRemoved(i1)
        }
    }

    /**
     * Drops row 0 and the row after it only when a publications heading comes first, and reports
     * them as one range at 0.
     */
    fun removeFirstSection() {
        if (isPublicationsFirst()) {
            mData.removeAt(0)
            mData.removeAt(0)
            headerCount -= 2

            notifyItemRangeRemoved(0, 2)
        }
    }

    /**
     * Keys are the same ones bind reads back. The books and interests keys have showStories
     * appended, for example "booksCarouselfalse", so adapters with and without stories keep
     * separate states, while the publications key has no suffix. Holders of any other view type
     * are ignored.
     */
    fun saveCarouselState(holder: FeedViewHolder<*>) {
        when (holder.itemViewType) {
            VIEW_TYPE_PUBLICATIONS -> {
                val view = holder.itemView as PublicationsSectionView
                viewModelRef.get()?.carouselStates?.put(PUBLICATIONS_CAROUSEL, view.recyclerState)
            }
            VIEW_TYPE_INTERESTS -> {
                val recycler = holder.itemView.findViewById<RecyclerView>(R.id.nested_interests_carousel)
                viewModelRef.get()?.carouselStates?.put(INTERESTS_CAROUSEL + showStories, recycler.layoutManager?.onSaveInstanceState())
            }
            VIEW_TYPE_BOOKS -> {
                val recycler = holder.itemView.findViewById<RecyclerView>(R.id.nested_books_carousel)
                viewModelRef.get()?.carouselStates?.put(BOOKS_CAROUSEL + showStories, recycler.layoutManager?.onSaveInstanceState())
            }
        }
    }

    /**
     * Lets go of a row whose list goes away: its carousel's scroll state is saved first, then the
     * row stops observing.
     */
    fun releaseHolder(holder: FeedViewHolder<*>) {
        saveCarouselState(holder)
        holder.recycle()
    }

    /**
     * Observes publicationsResult from bind until recycle. Each new publications list is shown in
     * the nested carousel of its PublicationsSectionView.
     */
    inner class PublicationsViewHolder(private val view: PublicationsSectionView,
                                       private val adapter: SearchResultsArticlesAdapter) : FeedViewHolder<SearchResultsArticlesView.PublicationsItem>(view),
        Observer<Resource<PublicationsSearchResult>> {

        override fun bind(
            service: Service,
            item: SearchResultsArticlesView.PublicationsItem,
            listener: ArticleActionCallbacks,
            options: ArticleViewOptions?,
            articlePreviewLayoutManager: ArticleLayoutHelper,
            mode: ReadingMode
        ) {
            val vm = adapter.viewModelRef.get()
            val owner = adapter.lifecycleOwnerRef.get()
            if (vm != null && owner != null) {
                // LiveData ignores a second observe by the same observer with the same owner, so
                // rebinding does not add duplicate observers.
                vm.publicationsResult.observe(owner, this)
            }
        }

        override fun recycle() {
            adapter.viewModelRef.get()?.publicationsResult?.removeObserver(this)
        }

        override fun onChanged(value: Resource<PublicationsSearchResult>) {
            // Loading and error values are ignored, and the carousel keeps what it last showed. A
            // missing result or newspaper list gives an empty carousel.
            if (value is Resource.Success) {
                val result = value.data
                val newspapers = result?.newspapers?.data ?: emptyList()
                val list = newspapers.map { HubItemView.Publication(HubItem.Newspaper(it, true)) }

                val itemsAdapter = view.itemsRecycler.adapter
                val baseUrl = adapter.viewModelRef.get()?.publicationsBaseUrl ?: ""
                // When the existing carousel adapter already uses this base URL, only the list is
                // swapped, which keeps the adapter and its scroll position. Otherwise the carousel
                // is rebuilt with the saved scroll state.
                if (itemsAdapter is HubItemAdapter && itemsAdapter.baseUrl == baseUrl) {
                    itemsAdapter.submitList(list)
                    return
                }

                val state = adapter.viewModelRef.get()?.carouselStates?.get(PUBLICATIONS_CAROUSEL)
                view.setPublications(list, baseUrl, state)
            }
        }
    }

    /**
     * Observes booksResult from bind until recycle and sends each successful book list to the
     * carousel's BooksCarouselAdapter.
     */
    inner class BooksCarouselViewHolder(view: View,
                                        private val adapter: SearchResultsArticlesAdapter,
                                        private val view1: RecyclerView,
                                        private val booksAdapter: BooksCarouselAdapter) : FeedViewHolder<SearchResultsArticlesView.BooksItem>(view),
        Observer<Resource<List<Book>>> {

        override fun bind(
            service: Service,
            item: SearchResultsArticlesView.BooksItem,
            listener: ArticleActionCallbacks,
            options: ArticleViewOptions?,
            articlePreviewLayoutManager: ArticleLayoutHelper,
            mode: ReadingMode
        ) {
            val vm = adapter.viewModelRef.get()
            val owner = adapter.lifecycleOwnerRef.get()
            if (vm != null && owner != null) {
                vm.booksResult.observe(owner, this)
            }

            // Restores the scroll position stored by saveCarouselState under the key for this
            // showStories mode.
            view1.layoutManager?.let {
                val parcelable = vm?.carouselStates?.get(BOOKS_CAROUSEL + adapter.showStories)
                it.onRestoreInstanceState(parcelable)
            }
        }

        override fun recycle() {
            adapter.viewModelRef.get()?.booksResult?.removeObserver(this)

            // Clears the adapter-wide group, so the subscriptions of every books carousel go with
            // this recycle, not just this one's.
            adapter.disposables.clear()
        }

        override fun onChanged(value: Resource<List<Book>>) {
            if (value is Resource.Success) {
                booksAdapter.submitList(value.data.map { HubItem.SingleBook(it) })
            }
        }
    }

    /**
     * Observes interestsResult from bind until recycle. A successful value with null data clears
     * the carousel to an empty list.
     */
    inner class InterestsCarouselViewHolder(view: View,
                                            private val adapter: SearchResultsArticlesAdapter,
                                            private val view1: RecyclerView,
                                            private val interestsAdapter: SearchInterestAdapter) : FeedViewHolder<SearchResultsArticlesView.InterestsItem>(view),
        Observer<Resource<List<Interest>>> {

        override fun bind(
            service: Service,
            item: SearchResultsArticlesView.InterestsItem,
            listener: ArticleActionCallbacks,
            options: ArticleViewOptions?,
            articlePreviewLayoutManager: ArticleLayoutHelper,
            mode: ReadingMode
        ) {
            val vm = adapter.viewModelRef.get()
            val owner = adapter.lifecycleOwnerRef.get()
            if (vm != null && owner != null) {
                vm.interestsResult.observe(owner, this)
            }

            view1.layoutManager?.let {
                val parcelable = vm?.carouselStates?.get(INTERESTS_CAROUSEL + adapter.showStories)
                it.onRestoreInstanceState(parcelable)
            }
        }

        override fun recycle() {
            adapter.viewModelRef.get()?.interestsResult?.removeObserver(this)
        }

        override fun onChanged(value: Resource<List<Interest>>) {
            if (value is Resource.Success) {
                interestsAdapter.setInterests(value.data ?: emptyList())
            }
        }
    }

    /**
     * Builds the sort spinner from the repository's current sortOrder each time it is bound, and
     * does nothing when the view model is gone.
     */
    inner class SortingViewHolder(private val view: View,
                                  private val adapter: SearchResultsArticlesAdapter) : FeedViewHolder<SearchResultsArticlesView.SortingItem>(view) {
        override fun bind(
            service: Service,
            item: SearchResultsArticlesView.SortingItem,
            listener: ArticleActionCallbacks,
            options: ArticleViewOptions?,
            articlePreviewLayoutManager: ArticleLayoutHelper,
            mode: ReadingMode
        ) {
            val vm = adapter.viewModelRef.get()
            if (vm != null) {
                val sorting = vm.searchRepository.sortOrder
                val selectedColor = ContextCompat.getColor(itemView.context, R.color.dravino_main_green)
                val unselectedColor = ContextCompat.getColor(itemView.context, R.color.colorSecondary)

                val sortingOptions = listOf(
                    SortingOption(SortOrder.Relevance, view.context.getString(R.string.most_relevant)),
                    SortingOption(SortOrder.Date, view.context.getString(R.string.most_recently_published))
                )

                // The IntRef is shared by the spinner adapter and the selection listener, so both
                // read and write the same selected index.
                val selectedIndex = Ref.IntRef()
                selectedIndex.element = sortingOptions.indexOfFirst { it.sorting == sorting }
                // If the current order is not one of the two options, the spinner shows the first
                // one, Relevance.
                if (selectedIndex.element < 0) {
                    selectedIndex.element = 0
                }

                val spinnerAdapter = ArticleSortAdapter(
                    sortingOptions,
                    selectedIndex,
                    selectedColor,
                    unselectedColor, itemView.context
                )
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                val spinner = itemView.findViewById<Spinner>(R.id.publications_sorting_spinner)
                spinner.adapter = spinnerAdapter
                spinner.setSelection(selectedIndex.element, false)

                // The listener is attached only after the initial selection has been set.
                spinner.onItemSelectedListener = ArticleSortSelectionListener(spinnerAdapter, selectedIndex, adapter)
            }
        }

        override fun recycle() {
        }
    }

    inner class LoadStoriesViewHolder(view: View,
                                      private val adapter: SearchResultsArticlesAdapter
    ) : FeedViewHolder<SearchResultsArticlesView.LoadStoriesItem>(view) {

        /**
         * Each bind installs a new click listener on the load_stories text.
         */
        override fun bind(
            service: Service,
            item: SearchResultsArticlesView.LoadStoriesItem,
            listener: ArticleActionCallbacks,
            options: ArticleViewOptions?,
            articlePreviewLayoutManager: ArticleLayoutHelper,
            mode: ReadingMode
        ) {
            itemView.findViewById<TextView>(R.id.load_stories).setOnClickListener(AdapterClickListener(adapter, 4))
        }

        override fun recycle() {}
    }

    /**
     * toString returns the title, so any display that renders items through toString shows the
     * option's text.
     */
    class SortingOption(val sorting: SortOrder, val title: String) {
        override fun toString(): String {
            return title
        }
    }

    /**
     * Asks for the next page only when the last articles result is a success with items and
     * belongs to the current query. For example, items left from an older query do nothing, so no
     * page is fetched for a stale search. This method never sets loadRequested.
     */
    override fun refresh() {
        if (!loadRequested) {
            val vm = viewModelRef.get()
            if (vm != null) {
                val resource = vm.articlesResult.value
                if (resource is Resource.Success) {
                    val items = resource.data.items
                    if (!items.isNullOrEmpty() && isCurrentQuery(resource.data)) {
                        // Set before the request so that code checking loadingMore while the page
                        // is on its way sees a load in progress.
                        loadingMore = true
                        vm.loadMoreArticles()
                        addLoadingItem()
                    }
                }
            }
        }
    }

    /**
     * Each registration needs both weak referents. If either is gone, that observer is simply not
     * added.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        lifecycleOwnerRef.get()?.let { owner ->
            viewModelRef.get()?.articlesResult?.observe(owner, articlesObserver)
        }

        // Publications and sections are observed only in stories mode. Interests and books also
        // need their own view model flag.
        if (showStories) {
            lifecycleOwnerRef.get()?.let { owner ->
                viewModelRef.get()?.publicationsResult?.observe(owner, publicationsObserver)
            }

            if (showInterests) {
                lifecycleOwnerRef.get()?.let { owner ->
                    viewModelRef.get()?.interestsResult?.observe(owner, interestsObserver)
                }
            }

            if (showBooks) {
                lifecycleOwnerRef.get()?.let { owner ->
                    viewModelRef.get()?.booksResult?.observe(owner, booksObserver)
                }
            }

            lifecycleOwnerRef.get()?.let { owner ->
                viewModelRef.get()?.sectionsState?.observe(owner, sectionsObserver)
            }
        }
    }

    /**
     * Mirrors onAttachedToRecyclerView with the same conditions, so each observer added there is
     * removed here when the view model is still reachable.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        viewModelRef.get()?.articlesResult?.removeObserver(articlesObserver)

        if (showStories) {
            viewModelRef.get()?.publicationsResult?.removeObserver(publicationsObserver)

            if (showInterests) {
                viewModelRef.get()?.interestsResult?.removeObserver(interestsObserver)
            }

            if (showBooks) {
                viewModelRef.get()?.booksResult?.removeObserver(booksObserver)
            }

            viewModelRef.get()?.sectionsState?.removeObserver(sectionsObserver)
        }
    }

    override fun onViewRecycled(holder: FeedViewHolder<*>) {
        super.onViewRecycled(holder)
        // Runs after the base recycle so a carousel's scroll position survives when its row is
        // reused or scrolled off.
        saveCarouselState(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder<*> {
        return when(viewType) {
            // The section view is subclassed on the spot to supply SearchHubItemAdapter and the
            // nested carousel layout.
            VIEW_TYPE_PUBLICATIONS -> {
                val view = object : PublicationsSectionView(parent.context, null) {

                    override fun createAdapter(
                        baseUrl: String,
                        pageSize: Point,
                        mode: NewspaperFilter.FilterMode
                    ): HubItemAdapter {
                        return SearchHubItemAdapter(baseUrl, pageSize, mode, subscription)
                    }

                    override fun getLayoutId(): Int {
                        return R.layout.publications_viewpager2_nested_carousel_view
                    }
                }

                PublicationsViewHolder(view, this)
            }

            // Builds a horizontal books carousel with spaced cells sized from the publication cell
            // dimensions. The shared disposables, open helper and repository are handed to its
            // adapter.
            VIEW_TYPE_BOOKS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.viewpager2_nested_books, parent, false)

                val view2 = view.findViewById<RecyclerView>(R.id.nested_books_carousel)
                view2.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
                val spacing = parent.context.resources.getDimensionPixelOffset(R.dimen.books_cell_spacing)
                view2.addItemDecoration(SpacingItemDecoration(spacing))
                val bookListener = object : BooksCarouselAdapter.Listener {
                    // Publishes the chosen book through selectedBookLiveData and records in user
                    // settings that a search book was opened. Both happen only while the view
                    // model is reachable.
                    override fun onBookClick(book: Book) {
                        viewModelRef.get()?.run {
                            selectedBookLiveData.value = book

                            AppContext.get().userSettings.setSearchBookOpened(true)
                        }
                    }

                    override fun onBookAction(viewId: Int, position: Int) {
                    }
                }

                val cellHeight = parent.context.resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_height)
                val cellWidth = parent.context.resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_width)
                val point = Point(cellWidth, cellHeight)
                val booksAdapter = BooksCarouselAdapter(
                    point,
                    bookListener,
                    disposables,
                    openBookHelper,
                    booksRepository
                )

                view2.adapter = booksAdapter

                BooksCarouselViewHolder(view, this, view2, booksAdapter)
            }

            // Builds a horizontal interests carousel whose cells load their images through Glide
            // as square size-by-size bitmaps.
            VIEW_TYPE_INTERESTS -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.viewpager2_nested_interests, parent, false)

                val view2 = view.findViewById<RecyclerView>(R.id.nested_interests_carousel)
                view2.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)

                val binder = InterestsItemBinder()
                binder.listener = object : InterestsItemBinder.InterestsCellCallbacks {
                    override fun loadImage(url: String, size: Int, onLoaded: (Bitmap) -> Unit) {
                        Glide.with(parent.context).asBitmap().load(url).into(object : SizedTarget<Bitmap>(size, size) {
                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            // Glide calls this once the bitmap is ready, and the bitmap is handed
                            // to the binder's callback.
                            override fun onResourceReady(resource: Bitmap, transition: TransitionCallback<in Bitmap>?) {
                                onLoaded(resource)
                            }
                        })
                    }

                    override fun onItemSelected(interest: Interest) {
                        viewModelRef.get()?.openHomeFeedSection(interest)

                        AppContext.get().userSettings.setSearchInterestOpened(true)
                    }
                }

                val interestsAdapter = SearchInterestAdapter(binder, true)

                view2.adapter = interestsAdapter

                // Turned off on the outer row view, not on the nested carousel.
                view.isNestedScrollingEnabled = false

                view2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val n = recyclerView.remainingItemCount()
                        // A negative remaining count is ignored.
                        if (n < 0) {
                            return
                        }

                        // Request the next page of interests when close to the end
                        if (n < 20) {
                            // Fires on every scroll event while fewer than 20 items are left, not
                            // once per page.
                            viewModelRef.get()?.loadHomeFeedSection()
                        }
                    }
                })

                InterestsCarouselViewHolder(view, this, view2, interestsAdapter)
            }

            VIEW_TYPE_LOAD_STORIES -> {
                parent.layoutInflater().inflate(R.layout.search_load_stories, parent, false).let {
                    LoadStoriesViewHolder(it, this)
                }
            }

            VIEW_TYPE_SORTING -> {
                parent.layoutInflater().inflate(R.layout.sorting_item_for_articles, parent, false).let {
                    SortingViewHolder(it, this)
                }
            }

            VIEW_TYPE_PLACEHOLDER -> {
                val v = parent.layoutInflater().inflate(R.layout.article_placeholder, parent, false)
                // The cast throws if the placeholder image's background is not an
                // AnimatedVectorDrawable. The shimmer starts as soon as the holder is created.
                val shimmer = v.findViewById<View>(R.id.article_placeholder_image).background as AnimatedVectorDrawable
                shimmer.start()
                PlaceholderViewHolder(v)
            }

            else -> {
                // Any other type goes to the feed factory, and the !! throws NullPointerException
                // when the factory returns null for it.
                viewHolderFactory.createViewHolder(parent, viewType)!!
            }
        }
    }

    /**
     * On tablets every row gets span 1. Elsewhere every row gets span 2, and article cards also
     * take the full screen width.
     */
    override fun applyColumnLayout(result: List<HubItemWrapper>): List<HubItemWrapper> {
        if (DeviceUtils.isTablet()) {
            for (h in result) {
                h.setSpanSize(1)
            }
            return result
        }

        for (h in result) {
            val a1 = h.item
            if (a1 is ArticleCardView) {
                a1.index = dimens.screenWidth
            }

            h.setSpanSize(2)
        }

        return result
    }

    /**
     * Appends the header at the end of mData without notifying. It returns 1 when a row was added
     * and 0 when one already exists, so the caller can notify. Example: with no sorting row, the
     * first call returns 1 and headerCount rises by 1, and a second call returns 0.
     */
    fun addHeaderItem(): Int {
        var i1 = 0

        if (showStories) {
            if (mData.none { it.isStoriesSection() }) {
                mData.add(HubItemWrapper(TypedItem(TypedItem.ItemType.SEARCH_STORIES)))

                i1 = 1
            }
        } else {
            if (mData.none { it.isSortingItem() }) {
                mData.add(HubItemWrapper(SearchResultsArticlesView.SortingItem()))
                i1 = 1
            }
        }

        headerCount += i1

        return i1
    }

    /**
     * Shows the load-stories button only in stories mode, and only while articles are Idle or the
     * last success belongs to an older query. At most one such row is appended, at the end.
     */
    fun addLoadStoriesItem() {
        if (showStories) {
            val resource = viewModelRef.get()?.articlesResult?.value
            val showButton = resource is Resource.Idle ||
                (resource is Resource.Success && !isCurrentQuery(resource.data))
            if (showButton && mData.none { it?.item is SearchResultsArticlesView.LoadStoriesItem }) {
                mData.add(HubItemWrapper(SearchResultsArticlesView.LoadStoriesItem()))

                notifyItemInserted(mData.size - 1)
            }
        }
    }

    /**
     * Returns a new empty list when the view model, the value or its data is missing, when the
     * data is for another query, or when it has no items.
     */
    fun currentItems(): List<FeedItem> {
        val resource = viewModelRef.get()?.articlesResult?.value
        if (resource != null) {
            val result = resource.data
            if (result != null) {
                if (!isCurrentQuery(result)) {
                    return ArrayList()
                }
                return result.items ?: ArrayList()
            }
        }
        return ArrayList()
    }

    /**
     * Collects the header rows to keep, in the order publications, books, interests, stories.
     * Publications must be at rows 0 and 1, and books and interests pairs are found anywhere. Each
     * pair is checked only while mData has at least two rows beyond those already counted.
     */
    fun buildSections(includeStories: Boolean): List<HubItemWrapper> {
        var i1 = 0

        val list = ArrayList<HubItemWrapper>()
        if (isPublicationsFirst()) {
            list.add(mData[0])
            list.add(mData[1])

            i1 = 2
        }

        if (mData.size > i1 + 1) {
            val h = mData.firstOrNull { it.isBooksSection() }
            val h1 = mData.firstOrNull { it.isBooksItem() }
            if (h != null && h1 != null) {
                list.add(h)
                list.add(h1)

                i1 += 2
            }
        }

        if (mData.size > i1 + 1) {
            val h = mData.firstOrNull { it.isInterestsSection() }
            val h1 = mData.firstOrNull { it.isInterestsItem() }
            if (h != null && h1 != null) {
                list.add(h)
                list.add(h1)

                i1 += 2
            }
        }

        // The stories heading is kept only when it sits exactly at the position after the counted
        // pairs.
        if (includeStories && mData.size > i1) {
            val h = mData[i1]
            if (h.isStoriesSection()) {
                list.add(h)
            }
        }

        return list
    }

    /**
     * The view type ids are the ones onCreateViewHolder and saveCarouselState match on. The
     * strings are the carouselStates keys.
     */
    companion object {
        private const val VIEW_TYPE_PLACEHOLDER = -5
        private const val VIEW_TYPE_PUBLICATIONS = 19
        private const val VIEW_TYPE_SORTING = 20
        private const val VIEW_TYPE_INTERESTS = 21
        private const val VIEW_TYPE_LOAD_STORIES = 22
        private const val VIEW_TYPE_BOOKS = 27

        private const val PUBLICATIONS_CAROUSEL = "publicationsCarousel"
        private const val BOOKS_CAROUSEL = "booksCarousel"
        private const val INTERESTS_CAROUSEL = "interestsCarousel"
    }
}
