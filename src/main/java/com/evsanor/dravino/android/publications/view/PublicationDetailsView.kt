/*
 * Shows publications in a vertical grid and chooses between two adapters: a paged grid adapter fed
 * by the view model's lastLoadedIssues, or a flat adapter filled once from a given newspaper list.
 * setNewspapers waits for layout before it builds an adapter, because cell sizes come from the
 * measured width. It then posts a deferred action that can run a date scroll that scrollToDate
 * parked earlier. The padding setters, applyPadding and the cell size calculation all read
 * horizontalPadding and cellSpacing. onClear carries a cleanup step from one adapter setup to the
 * next rebuild or detach.
 */
package com.evsanor.dravino.android.publications.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DeferredAction
import app.publications.search.NewspaperObserver
import app.publications.search.PublicationDetailsRefreshAction
import app.publications.search.PublicationDetailsSpanSizeLookup
import app.publications.ui.PublicationDetailsGridAdapter
import app.publications3.PublicationViewModel
import decoration.GridItemDecoration
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.publications.adapter.PublicationDetailsAdapter
import com.evsanor.dravino.android.publications.adapter.HubAdapter as PublicationAdapter
import com.evsanor.dravino.android.publications.model.HubItem
import com.evsanor.dravino.android.publications.model.HubItemView
import com.evsanor.dravino.android.publications.model.toHubItemViewPublications
import ui.ext.doWhenLaidOut
import java.util.Date

class PublicationDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    @JvmField var itemsRecycler: RecyclerView
    /**
     * Handed to every adapter that setNewspapers creates; it is cleared, not disposed, on detach,
     * so it can take new subscriptions if the view is attached again.
     */
    private val disposables = CompositeDisposable()
    /**
     * -1 means no override: applyPadding falls back to the edge padding dimension for any value
     * that is not positive.
     */
    private var horizontalPadding: Int = -1
    private val verticalCellSpacing = resources.getDimensionPixelOffset(R.dimen.publications_publication_vertical_cell_spacing)
    /**
     * Mutable because setRecyclerHorizontalPaddings replaces it; it shrinks the right padding and
     * is subtracted once per column when the cell width is computed.
     */
    private var cellSpacing = resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing)
    /**
     * Cleanup for the current adapter setup; it is run and cleared on the next rebuild or on
     * detach, so it fires at most once.
     */
    var onClear: (() -> Unit)? = null
    /**
     * Set by scrollToDate when no grid adapter exists yet; a later call replaces an earlier parked
     * scroll.
     */
    private var pendingDateScroll: (() -> Unit)? = null

    /** The parked date scroll, for DeferredAction, which runs it once and clears it. */
    fun getPendingDateScroll(): (() -> Unit)? = pendingDateScroll

    fun setPendingDateScroll(scroll: (() -> Unit)?) {
        pendingDateScroll = scroll
    }
    /**
     * Mode of the last setNewspapers call, compared with the new mode to decide whether the
     * adapter must be rebuilt.
     */
    var paged = false

    init {
        LayoutInflater.from(context).inflate(R.layout.publications_list_view, this)
        itemsRecycler = findViewById(R.id.publications_detailed_items_view)

        // Removes any decoration the inflated layout already carries, so the grid decoration added
        // below is the only one.
        while (itemsRecycler.itemDecorationCount > 0) {
            itemsRecycler.removeItemDecorationAt(0)
        }

        val columnCount = resources.getInteger(R.integer.publications_column_count)
        val layoutManager = GridLayoutManager(context, columnCount)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.spanSizeLookup = PublicationDetailsSpanSizeLookup(this, columnCount)
        itemsRecycler.layoutManager = layoutManager

        val decoration = GridItemDecoration(verticalCellSpacing)
        decoration.excludedClasses = arrayListOf<Class<*>>(ServiceSelectionFrameLayout::class.java)
        itemsRecycler.addItemDecoration(decoration)

        applyPadding()
    }

    fun setNewspapers(
        newspapers: List<HubItem.Newspaper>,
        lifecycleOwner: LifecycleOwner,
        viewModel: PublicationViewModel,
        paged: Boolean,
        syncLocalization: Boolean = false,
        showAudio: Boolean = true,
        allowSorting: Boolean = false
    ) {
        var forceLoad = true

        val currentAdapter = itemsRecycler.adapter
        // The rebuild is skipped only when the current adapter is already a HubAdapter and the
        // paged mode is unchanged; in that case the newspapers argument is not applied.
        if (currentAdapter is PublicationAdapter && this.paged == paged) {
            forceLoad = false
        }
        // Stored before the deferred block, which reads this.paged once layout completes.
        this.paged = paged
        if (forceLoad) {
            doWhenLaidOut {
                // Ends the previous setup, such as the paged refresh action, before a new adapter
                // replaces it.
                onClear?.invoke()
                onClear = null
                val columnCount = resources.getInteger(R.integer.publications_column_count)
                // Example: width 1080, paddings 32 and 16, spacing 16 and 3 columns give (1080 -
                // 48 - 48) / 3 = 328 wide, and 328 × 1.29 gives 423 tall.
                val cellWidth = (measuredWidth - itemsRecycler.paddingLeft - itemsRecycler.paddingRight -
                        cellSpacing * columnCount) / columnCount
                val targetSize = Point(cellWidth, (cellWidth * 1.29f).toInt())
                if (this.paged) {
                    itemsRecycler.adapter = PublicationDetailsGridAdapter(targetSize, disposables, lifecycleOwner, viewModel, syncLocalization).apply {
                        this.showDivider = true
                    }
                    // The observer passes issues from lastLoadedIssues into the new grid adapter.
                    viewModel.lastLoadedIssues.observe(lifecycleOwner, NewspaperObserver(itemsRecycler.adapter as PublicationDetailsGridAdapter, viewModel))
                    // Only the paged setup installs a cleanup; the flat setup leaves onClear null.
                    onClear = { PublicationDetailsRefreshAction(this, lifecycleOwner, viewModel).invoke() }
                } else {
                    itemsRecycler.adapter =
                        PublicationDetailsAdapter(targetSize, disposables, lifecycleOwner, viewModel, syncLocalization, NewspaperFilter.FilterMode.All, showAudio, allowSorting)
                    (itemsRecycler.adapter as PublicationAdapter).setItems(newspapers.toHubItemViewPublications())
                }
                // Posted so it runs after the adapter is installed, which lets a scroll parked by
                // scrollToDate find the grid.
                itemsRecycler.post(DeferredAction(this, 1))
            }
        }
    }

    /**
     * Compares dates with Date equality and scrolls for each match, so when several rows match,
     * the last matching index wins.
     */
    fun scrollToDate(date: Date) {
        val adapter = itemsRecycler.adapter
        if (adapter is PublicationDetailsGridAdapter) {
            adapter.currentList.forEachIndexed { index, item ->
                if (item is HubItemView.Publication) {
                    // Assumes that a publication row's first item is a newspaper; any other type
                    // would fail the cast.
                    if ((item.firstItem() as HubItem.Newspaper).newspaper.issueDate == date) {
                        itemsRecycler.scrollToPosition(index)
                    }
                }
            }
        } else {
            // The request is parked as a call back into this method, so it parks again if the
            // adapter is still not a grid adapter when it runs.
            pendingDateScroll = { scrollToDate(date) }
        }
    }

    /**
     * The right padding is one cellSpacing smaller than the left: padding 32 and spacing 16 give
     * left 32 and right 16, and top and bottom are kept.
     */
    private fun applyPadding() {
        val horizontalPadding = horizontalPadding.takeIf { it > 0 }
            ?: resources.getDimensionPixelOffset(R.dimen.publications_edge_padding)
        itemsRecycler.setPadding(
            horizontalPadding,
            itemsRecycler.paddingTop,
            horizontalPadding - cellSpacing,
            itemsRecycler.paddingBottom
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        // Runs the pending cleanup and clears it, so a later rebuild does not run it twice.
        onClear?.invoke()
        onClear = null
    }

    /**
     * Changes only the bottom padding and leaves the other sides as applyPadding or setTopOffset
     * set them.
     */
    fun setBottomOffset(offset: Int) {
        itemsRecycler.setPadding(
            itemsRecycler.paddingLeft,
            itemsRecycler.paddingTop,
            itemsRecycler.paddingRight,
            offset
        )
    }

    /**
     * The new values reach the padding at once, but the cell sizes only change when setNewspapers
     * next rebuilds the adapter.
     */
    fun setRecyclerHorizontalPaddings(padding: Int, cellSpacing: Int) {
        this.horizontalPadding = padding
        this.cellSpacing = cellSpacing

        applyPadding()
    }

    fun setTopOffset(offset: Int) {
        itemsRecycler.setPadding(
            itemsRecycler.paddingLeft,
            offset,
            itemsRecycler.paddingRight,
            itemsRecycler.paddingBottom
        )
    }

    companion object {
        const val defaultStyle = 0
    }
}
