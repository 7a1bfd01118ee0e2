/*
 * A RecyclerView list adapter for search results: a sorting row with a spinner, publication
 * thumbnails and a trailing loading cell shown while hasMore is true. Binding the sorting row
 * builds a new spinner adapter that shares its selected index with the selection listener through
 * an IntRef, and the listener holds the view model only weakly. Binding near the end requests the
 * next page straight from the search repository's pager, marks the result state as loading, and
 * passes the merged result or the error back to the repository on the main thread.
 */
package app.publications.ui

import android.graphics.Point
import android.view.ViewGroup
import android.widget.Spinner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.publications.adapter.SortOptionAdapter
import com.evsanor.dravino.android.publications.adapter.SortOptionSelectionListener
import com.evsanor.dravino.android.publications.adapter.SortOptionsViewHolder
import com.evsanor.dravino.android.publications.model.HubItemView
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView
import kotlin.jvm.internal.Ref
import app.access.Resource
import app.screens.getLayoutInflater
import app.publications3.SearchViewModel
import java.lang.ref.WeakReference

class SearchResultsAdapter(
    private val thumbnailSize: Point,
    private val subscription: io.reactivex.disposables.CompositeDisposable,
    private val viewModel: SearchViewModel,
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    private var hasMore = true
    val fillHeight = false

    /**
     * Read once from the view model and used only to size the near-end threshold when binding.
     */
    private val columnCount = viewModel.searchDelay

    fun setHasMore(more: Boolean) {
        if (hasMore != more) {
            hasMore = more
            if (hasMore) {
                notifyItemInserted(super.getItemCount())
            } else {
                notifyItemRemoved(super.getItemCount())
            }
        }
    }

    /**
     * Same rule as the count in the other list adapters: the loading cell counts only when the
     * list is non-empty and hasMore is true.
     */
    override fun getItemCount(): Int {
        return super.getItemCount()
            .let { if (it > 0) it + if (hasMore) 1 else 0 else 0 }
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the submitted list resolve to null and become type 16, the loading cell.
        val item = (if (position < super.getItemCount()) getItem(position) else null) as HubItemView<*>?
        return item?.type ?: 16
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder wraps every view in a SortOptionsViewHolder.
        holder as SortOptionsViewHolder
        val item = (if (position < super.getItemCount()) getItem(position) else null) as HubItemView<*>?

        when (item) {
            is HubItemView.Sorting -> {
                // Options are matched by reference (===) against the current sort order; no match
                // falls back to index 0.
                val sortOrder = viewModel.searchRepository.repo.sortOrder
                val viewModelReference = WeakReference(viewModel)
                // One IntRef is shared by the spinner adapter and the listener, so both see the
                // same selected index.
                val selectedIndex = Ref.IntRef()
                selectedIndex.element = holder.sortOptions.indexOfFirst {
                    it.sorting === sortOrder
                }
                if (selectedIndex.element < 0) {
                    selectedIndex.element = 0
                }
                val sortOptionAdapter = SortOptionAdapter(
                    selectedIndex,
                    androidx.core.content.ContextCompat.getColor(holder.itemView.context, R.color.dravino_main_green),
                    androidx.core.content.ContextCompat.getColor(holder.itemView.context, R.color.colorSecondary),
                    holder.itemView.context,
                    holder.sortOptions
                ).apply {
                    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
                holder.itemView
                    .findViewById<Spinner>(R.id.publications_sorting_spinner)
                    .apply {
                        adapter = sortOptionAdapter
                        // The listener is attached only after the initial selection is set.
                        setSelection(selectedIndex.element, false)
                        onItemSelectedListener =
                            SortOptionSelectionListener(sortOptionAdapter, selectedIndex, viewModelReference)
                    }
            }

            is HubItemView.Publication -> {
                (holder.itemView as ThumbnailView).bind(
                    ContentHost(
                        item.firstItem().newspaper,
                        subscription,
                        viewModel.lastQuery,
                        thumbnailSize.x,
                        thumbnailSize.y
                    )
                )
            }

            else -> Unit
        }

        // With 30 items plus the loading cell (31) and columnCount 6, the threshold is 31 - 3 =
        // 28, so binding positions 29 or 30 can start a page load.
        if (position > itemCount - columnCount / 2 && hasMore) {
            val source = viewModel.searchRepository.repo
            if (source.resultState.value !is Resource.Loading<*>) {
                val newspapers = source.resultState.value?.data?.newspapers?.data
                // Needs the hasMore flag (the search manager keeps it in the Resource's second
                // flag) and at least one loaded newspaper. Their count is the offset of the next page.
                if (source.resultState.value?.fromCache == true && !newspapers.isNullOrEmpty()) {
                    // Show the loading-more state while the next page is requested
                    val loading = source.resultState.value?.let { Resource.Loading(it.data, true) }
                    if (loading != null) {
                        source.resultState.value = loading
                    }
                    // Uses the filter's first service, "" for a null text, and the loaded count as
                    // offset: with 30 newspapers loaded the next page starts at 30.
                    val request = source.pager.loadPage(
                        source.filter.services[0],
                        source.filter.text ?: "",
                        newspapers.size,
                        source.sortOrder
                    ).firstOrError()
                    // The existing list and the new page are merged before observeOn, so both
                    // result callbacks run on the main thread.
                    val mapped = request.map { page ->
                        source.appendNewspapers(newspapers, page)
                    }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    // The observer is itself a Disposable and is stored below so the repository
                    // can cancel the load.
                    val observer = io.reactivex.internal.observers.ConsumerSingleObserver<com.evsanor.dravino.android.publications.model.PublicationsSearchResult>(
                        io.reactivex.functions.Consumer { result -> source.onLoadMoreSuccess(loading, newspapers, result) },
                        io.reactivex.functions.Consumer { error -> source.onLoadMoreError(loading, error) }
                    )
                    mapped.subscribe(observer)
                    source.loadMoreDisposable = observer
                }
            }
        }
    }

    /**
     * View types handled: 4 thumbnail, 16 loading cell, 25 sorting row; any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SortOptionsViewHolder(
            when (viewType) {
                4 -> {
                    ThumbnailView(parent.context, null).apply {
                        layoutParams = RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.WRAP_CONTENT,
                            if (fillHeight) RecyclerView.LayoutParams.MATCH_PARENT else RecyclerView.LayoutParams.WRAP_CONTENT
                        )
                    }
                }

                16 -> {
                    parent.getLayoutInflater().inflate(
                        R.layout.pr_loading_cell,
                        parent,
                        false
                    )
                }

                25 -> {
                    parent.getLayoutInflater().inflate(
                        R.layout.sorting_item,
                        parent,
                        false
                    )
                }

                else -> throw IllegalArgumentException("SearchResultsPublicationsAdapter.createView invalid viewType $viewType")
            }
        )
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as SortOptionsViewHolder
        super.onViewRecycled(holder)
        // The sorting row (type 25) is skipped; other rows are recycled only if they hold a
        // ThumbnailView.
        if (holder.itemViewType != 25) {
            val itemView = holder.itemView
            if (itemView is ThumbnailView) {
                itemView.recycle()
            }
        }
    }

    companion object {
        /**
         * Identity uses equalsByIds and contents use equals, so an item that keeps its ids but
         * changes a field is rebound in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Any>() {

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as HubItemView<*>) == (newItem as HubItemView<*>)
            }

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as HubItemView<*>).equalsByIds(newItem as HubItemView<*>)
            }
        }
    }
}
