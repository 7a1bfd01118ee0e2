package grid

import androidx.recyclerview.widget.GridLayoutManager
import app.homefeed.HomeFeedAdapter

/** Span sizes of the flows' grids. */
object GridSpanProvider
{
    /** Rows that are not content (loading row, footer: view types 12 and 6) span the whole grid. */
    private val fullWidthTypes = setOf(12, 6)

    /**
     * In the grid layout (useGrid) each content item takes one of columns cells; otherwise, and
     * for the loading and footer rows, an item spans all columns.
     */
    fun createSpanSizeLookup(useGrid: Boolean, adapter: HomeFeedAdapter, columns: Int): GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup()
        {
            override fun getSpanSize(position: Int): Int
            {
                if (!useGrid || position < 0 || position >= adapter.itemCount) return columns
                return if (adapter.getItemViewType(position) in fullWidthTypes) columns else 1
            }
        }
}
