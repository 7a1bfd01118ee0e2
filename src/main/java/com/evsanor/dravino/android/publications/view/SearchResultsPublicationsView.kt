/*
 * Shows publication search results in a vertical grid and keeps the list in step with search
 * state. State arrives through the app's own Observer or through LiveData, and both paths end in
 * showResult. Construction inflates the layout and sets up the RecyclerView's grid, spacing
 * decoration and edge padding; the adapter must be set elsewhere before a result arrives. A
 * Success result becomes adapter rows headed by a Sorting item, and an Idle result empties the
 * list. On detach, the grid's scroll state is stored in the host view model's expandedSections
 * under tabKey, subscriptions are cleared and the onClear callback fires once.
 */
package com.evsanor.dravino.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.access.Resource
import app.common.Observer
import decoration.GridItemDecoration
import app.publications.search.ResultsSpanSizeLookup
import app.publications.search.SearchPublicationsStatusObserver
import app.publications3.SearchViewModel
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.Publication2 as Newspaper
import app.publications.ui.SearchResultsAdapter as SearchResultsPublicationsAdapter
import com.evsanor.dravino.android.publications.model.HubItem
import com.evsanor.dravino.android.publications.model.HubItemView
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult
import com.evsanor.dravino.android.view.LoadingStatusView
import java.lang.ref.WeakReference

class SearchResultsPublicationsView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), Observer<Resource<*>>, androidx.lifecycle.Observer<Resource<*>> {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var loadingStatus: LoadingStatusView
    /**
     * Cleared rather than disposed on detach, so the same bag can take new subscriptions if the
     * view is attached again.
     */
    @JvmField val disposables = DisposableBag()
    lateinit var itemsRecycler: RecyclerView

    private var edgePadding: Int = -1

    private val publications: MutableList<Newspaper> = mutableListOf()
    /**
     * Declared above init, so it already holds its value when init builds the grid decoration; the
     * same holds for cellSpacing, which init uses for the right padding.
     */
    private val verticalSpacing =
        resources.getDimensionPixelOffset(R.dimen.publications_publication_vertical_cell_spacing)
    @JvmField var cellSpacing =
        resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing)

    /**
     * Receives this view during construction, before init has inflated the layout and assigned
     * itemsRecycler.
     */
    @JvmField val helper = SearchPublicationsStatusObserver(this, context)
    @JvmField var onClear: (() -> Unit)? = null

    fun getOnClear(): (() -> Unit)? = onClear

    fun setOnClear(clear: (() -> Unit)?) {
        onClear = clear
    }

    /**
     * Held weakly so the view does not keep the view model alive; once it is gone, get() returns
     * null and the scroll state is not saved on detach.
     */
    @JvmField var hostRef: WeakReference<SearchViewModel> = WeakReference(null)
    @JvmField val tabKey = "publicationsTab"

    init {
        LayoutInflater.from(context).inflate(R.layout.search_results_publications_view, this)?.apply {

            loadingStatus =
                findViewById(R.id.search_results_publications_loading_status_view)

            itemsRecycler = this@SearchResultsPublicationsView.findViewById(R.id.search_results_publications_items_view)
            // Drop any previously added decorations
            while (itemsRecycler.itemDecorationCount > 0) {
                itemsRecycler.removeItemDecorationAt(0)
            }

            // The column count comes from resources, so it can differ by configuration; the span
            // lookup is given the same count.
            val columnCount = resources.getInteger(R.integer.publications_column_count)
            val layoutManager =
                GridLayoutManager(context, columnCount).apply {
                    orientation = RecyclerView.VERTICAL
                    spanSizeLookup =
                        ResultsSpanSizeLookup(
                            this@SearchResultsPublicationsView,
                            columnCount
                        )
                }

            itemsRecycler.layoutManager = layoutManager

            itemsRecycler.addItemDecoration(GridItemDecoration(verticalSpacing).apply {
                excludedClasses = arrayListOf<Class<*>>(ServiceSelectionFrameLayout::class.java)
            })

            // Any value of zero or below falls back to the dimension resource.
            val resultEdgePadding: Int = if (edgePadding <= 0) {
                resources.getDimensionPixelOffset(R.dimen.publications_edge_padding)
            } else {
                edgePadding
            }
            // The right side is reduced by cellSpacing: with 16 px edge padding and 4 px cell
            // spacing, the left gets 16 and the right 12, while top and bottom keep the layout's
            // values.
            itemsRecycler.setPadding(resultEdgePadding, itemsRecycler.paddingTop, resultEdgePadding - cellSpacing, itemsRecycler.paddingBottom)
        }
    }

    constructor(context: Context) : this(context, null)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Keep this tab's list state on the host
        hostRef.get()?.expandedSections?.put(tabKey, itemsRecycler.layoutManager?.onSaveInstanceState())

        // Runs after the state save, which still needs the layout manager.
        disposables.clear()
        // The callback is nulled right after it runs, so a later detach does nothing unless
        // setOnClear is called again.
        onClear?.invoke()
        onClear = null
    }

    /** LiveData delivery goes to [showResult]. */
    override fun onChanged(value: Resource<*>) = showResult(value)

    override fun showResult(result: Resource<*>) {
        // Assumes the adapter is a SearchResultsAdapter; a missing or different adapter makes this
        // cast throw.
        val adapter = itemsRecycler.adapter as SearchResultsPublicationsAdapter
        // Only Success and Idle change the list; every other Resource state leaves the current
        // rows as they are.
        when (result) {
            is Resource.Success<*> -> {
                val searchResult: PublicationsSearchResult = result.data as PublicationsSearchResult
                // Null when the result has no newspaper data, which leads to submitting null and
                // an empty list; entries already in publications are filtered out because they are
                // re-added below as homeFeedPublications.
                val newPublications: MutableList<HubItemView<*>>? =
                    searchResult.newspapers.data
                        ?.filterNot { item -> publications.contains(item) }
                        ?.map { publication ->
                            HubItemView.Publication(HubItem.Newspaper(publication, false))
                        }?.toMutableList()
                val homeFeedPublications: MutableList<HubItemView<*>> =
                    publications.map { publication -> HubItemView.Publication(HubItem.Newspaper(publication, false)) }
                        .toMutableList()
                // With publications [A] and search data [A, B], newPublications becomes [B], then
                // [Sorting, B], then [Sorting, A, B].
                newPublications?.let {
                    if (it.isNotEmpty() && it.first() !is HubItemView.Sorting) {
                        newPublications.add(DEFAULT_INDEX, HubItemView.Sorting())
                    }
                    if (homeFeedPublications.isNotEmpty()) {
                        newPublications.addAll(DEFAULT_INDEX + 1, homeFeedPublications)
                    }
                }
                adapter.submitList(newPublications?.toList())
                // The result's fromCache flag drives the adapter's has-more state.
                adapter.setHasMore(result.fromCache)
            }

            is Resource.Idle<*> -> {
                // Clearing the list and then forcing a full rebind resets every visible row.
                adapter.submitList(null)
                adapter.notifyDataSetChanged()
            }

            else -> {}
        }
    }

    /**
     * Only the bottom padding changes; left, top and right keep what init set, so the edge padding
     * survives.
     */
    fun setBottomOffset(bottomOffset: Int) {
        itemsRecycler.setPadding(itemsRecycler.paddingLeft,
            itemsRecycler.paddingTop,
            itemsRecycler.paddingRight,
            bottomOffset)
    }
}
