/*
 * Shows the sticky view once the grid's first visible item is at index 2 or later and item 2 has
 * moved up by at least the toolbar's height; otherwise it hides the view.
 */
package scrolling

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ToolbarScrollListener(@JvmField val toolbar: Toolbar, @JvmField val stickyView: View) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The list must use a GridLayoutManager, or this cast throws.
        val mgr = recyclerView.layoutManager as GridLayoutManager
        val firstVisible = mgr.findFirstVisibleItemPosition()
        val spacer = mgr.findViewByPosition(2)
        // With no view for position 2, the header counts as hidden; with a 56 px toolbar, a top of
        // -60 is hidden and -40 is not.
        val headerHidden = spacer?.let { it.top <= -toolbar.height } ?: true
        val fabVisible = firstVisible >= 2 && headerHidden
        stickyView.visibility = if (fabVisible) View.VISIBLE else View.INVISIBLE
    }
}
