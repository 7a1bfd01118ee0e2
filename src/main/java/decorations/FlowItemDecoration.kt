package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DeviceUtils

/** Spacing of the flow grid: a gap below every item and between the two columns. */
class FlowItemDecoration : RecyclerView.ItemDecoration()
{
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)
    {
        val gap = (GAP_DP * DeviceUtils.density).toInt()
        outRect.set(gap / 2, 0, gap / 2, gap)
    }

    companion object
    {
        private const val GAP_DP = 8f
    }
}
