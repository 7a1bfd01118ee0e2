/*
 * Shows book search results from a SearchViewModel as a grid and loads further pages as the user
 * scrolls near the end. The view inflates a layout with a loading status view and a RecyclerView,
 * and sets up the RecyclerView's grid layout, span lookup, spacing decoration and padding once in
 * init. As a LiveData observer, onChanged pushes each Resource into the BooksAdapter, which must
 * already be attached to itemsRecycler. As the adapter's callback, loadMoreIfNeeded switches the
 * model's live data to loading, runs the repository search on the io scheduler and hands the page
 * to BooksPageAppender or BooksErrorHandler on the main thread. On detach the view saves its
 * scroll state under tabKey, disposes its subscriptions and runs the onClear hook once.
 */
package com.evsanor.dravino.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.access.Resource
import app.books.open.OpenBookHelper
import app.di.AppContainer
import app.publications.search.BooksSearchingStatusCallback
import app.publications.search.SearchResultsSpanSizeLookup
import app.publications3.BooksErrorHandler
import app.publications3.BooksPageAppender
import app.publications3.SearchViewModel
import books.BooksRepository
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.books.model.Book
import com.evsanor.dravino.android.publications.adapter.BooksAdapter
import com.evsanor.dravino.android.publications.model.HubItem
import com.evsanor.dravino.android.view.LoadingStatusView
import decoration.GridItemDecoration
import androidx.lifecycle.Observer
import app.access.loadingOf
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class SearchResultsBooksView(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs), Observer<Resource<List<@JvmSuppressWildcards Book>>>, BooksAdapter.Callback {
    /**
     * Disposed in onDetachedFromWindow; a disposed CompositeDisposable disposes anything added
     * afterwards at once, so subscriptions added after detach do not stay alive.
     */
    @JvmField val disposables = CompositeDisposable()

    /**
     * Still -1 when init runs, because no setter can run during construction, so init always takes
     * the padding from publications_edge_padding.
     */
    private var edgePadding = -1
    private val verticalCellSpacing = resources.getDimensionPixelOffset(
        R.dimen.publications_publication_vertical_cell_spacing
    )
    /**
     * Only read in init to trim the right padding, so changing it later does not re-pad the grid.
     */
    @JvmField var cellSpacing = resources.getDimensionPixelOffset(
        R.dimen.publications_publication_cell_spacing
    )
    @JvmField var onClear: (() -> Unit)? = null
    @JvmField val presenter = BooksSearchingStatusCallback(this, context)

    /**
     * Empty until a caller sets it; openBook, loadMoreIfNeeded and the detach save all do nothing
     * while the reference is empty or cleared.
     */
    @JvmField var searchModelRef = WeakReference<SearchViewModel?>(null)
    @JvmField val tabKey = "booksTab"
    /**
     * Gates paging in loadMoreIfNeeded; onChanged sets it from each Success and clears it on Idle
     * and on any other non-loading result.
     */
    private var hasMore = true
    lateinit var loadingStatusView: LoadingStatusView
    lateinit var itemsRecycler: RecyclerView

    @JvmField var openBookHelperRef: WeakReference<OpenBookHelper>? = null
    @JvmField var booksRepositoryRef: WeakReference<BooksRepository>? = null

    /**
     * Delegates to the primary constructor, so init has already inflated the layout before the
     * weak references are stored.
     */
    constructor(
        context: Context,
        openBookHelper: OpenBookHelper,
        booksRepository: BooksRepository
    ) : this(context, null) {
        this.openBookHelperRef = WeakReference(openBookHelper)
        this.booksRepositoryRef = WeakReference(booksRepository)
    }

    init {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.search_results_publications_view,
            this
        )

        loadingStatusView =
            view.findViewById(R.id.search_results_publications_loading_status_view)

        itemsRecycler = findViewById(R.id.search_results_publications_items_view)
        itemsRecycler.run {
            // Clears any decorations the inflated RecyclerView already has, so that only the
            // GridItemDecoration added below applies.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }

            val columnCount = resources.getInteger(R.integer.publications_column_count)
            val gridLayoutManager = GridLayoutManager(context, columnCount)
            gridLayoutManager.orientation = RecyclerView.VERTICAL
            gridLayoutManager.spanSizeLookup = SearchResultsSpanSizeLookup(this@SearchResultsBooksView, columnCount)
            layoutManager = gridLayoutManager

            addItemDecoration(GridItemDecoration(verticalCellSpacing).apply {
                // Cells of ServiceSelectionFrameLayout are passed as excluded classes, so the
                // vertical spacing skips them.
                excludedClasses = arrayListOf<Class<*>>(ServiceSelectionFrameLayout::class.java)
            })
            val padding = if (edgePadding > 0) edgePadding
            else resources.getDimensionPixelOffset(R.dimen.publications_edge_padding)
            // The right padding is reduced by cellSpacing; for example, an edge padding of 16 px
            // with a cellSpacing of 8 px gives 16 px on the left and 8 px on the right.
            setPadding(padding, paddingTop, padding - cellSpacing, paddingBottom)
        }
    }

    override fun onChanged(result: Resource<List<Book>>) {
        // Throws ClassCastException if no BooksAdapter is attached to itemsRecycler before the
        // first result arrives.
        val adapter = itemsRecycler.adapter as BooksAdapter
        if (result is Resource.Success) {
            val books = result.data
            val publicationItems: List<HubItem> = books.map { book -> HubItem.SingleBook(book) }

            adapter.setItems(publicationItems)
            hasMore = result.fromCache
        } else if (result is Resource.Loading) {
            val data: Collection<Book>? = result.data
            // A Loading result that still carries books leaves the current list on screen; only a
            // null or empty list clears it.
            if (data == null || data.isEmpty()) {
                adapter.setItems(null)
            }
        } else if (result is Resource.Idle) {
            hasMore = false
            adapter.setItems(null)
            // Idle, unlike the other branches, also forces a full adapter refresh after clearing
            // the items.
            adapter.notifyDataSetChanged()
        } else {
            // stay silent
            hasMore = false
        }
    }

    /**
     * Changes only the top padding and keeps the horizontal padding set in init; setBottomOffset
     * does the same for the bottom.
     */
    fun setTopOffset(top: Int) {
        itemsRecycler.setPadding(
            itemsRecycler.paddingLeft,
            top,
            itemsRecycler.paddingRight,
            itemsRecycler.paddingBottom
        )
    }

    fun setBottomOffset(bottom: Int) {
        itemsRecycler.setPadding(
            itemsRecycler.paddingLeft,
            itemsRecycler.paddingTop,
            itemsRecycler.paddingRight,
            bottom
        )
    }

    override fun openBook(book: Book) {
        searchModelRef.get()?.let { model ->
            model.selectedBookLiveData.value = book

            AppContainer.getExistingInstance().cacheHelper.onSearchBookClick(false)
        }
    }

    override fun loadMoreIfNeeded(position: Int, totalCount: Int) {
        searchModelRef.get()?.let { model ->
            if (position > totalCount - model.booksPageSize / 2) {
                if (hasMore
                    && model.bookResultsLiveData.value !is Resource.Loading<*>) {
                    // Captured before the live data is replaced below, so BooksPageAppender
                    // receives the list that was on screen.
                    val books = model.bookResultsLiveData.value?.data
                    // When the live data holds null, run yields null and null is set again.
                    model.bookResultsLiveData.setValue(model.bookResultsLiveData.value?.run {
                        loadingOf(fromCache = true)
                    })

                    val request = model.booksRepository.searchBooks(model.currentQuery, model.booksPageSize, model.nextPageToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .hide()
                    // ConsumerSingleObserver is itself a Disposable, so adding it to
                    // bookDisposables lets the model cancel an in-flight page request.
                    val observer = ConsumerSingleObserver<BookPagedResult>(
                        Consumer { BooksPageAppender(books, model)(it) },
                        Consumer { BooksErrorHandler(model)(it) }
                    )
                    request.subscribe(observer)
                    model.bookDisposables.add(observer)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        searchModelRef.get()?.let {
            // Stores the layout manager's scroll state under tabKey; nothing is saved when
            // expandedSections is null.
            it.expandedSections?.put(tabKey, itemsRecycler.layoutManager?.onSaveInstanceState())
        }

        disposables.dispose()
        // Runs the hook once and then drops it, so a second detach does not call it again.
        onClear?.invoke()
        onClear = null
    }

    /** Java callers read and reset the teardown through these accessors as well as the field. */
    fun getOnClear(): (() -> Unit)? = onClear

    fun setOnClear(clear: (() -> Unit)?) {
        onClear = clear
    }

    companion object {
        const val defaultValue = 0

        /**
         * Both constants equal 0.
         */
        const val DEFAULT_FLAG = defaultValue
    }
}
