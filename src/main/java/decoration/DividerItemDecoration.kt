/*
 * Draws a line in a given color, one density-independent pixel thick, under RecyclerView items
 * whose binding adapter position is below the state's item count. getItemOffsets reserves space
 * below those items, and onDraw paints into it using the same check.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(context: Context, color: Int) : RecyclerView.ItemDecoration() {

    private val paint: Paint = Paint()

    init {
        paint.color = color
        // On a 2.625-density screen the stroke is 2.625px, but the bottom offset below truncates
        // it to 2px.
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
        paint.strokeWidth = px
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams

        if (layoutParams.bindingAdapterPosition < state.itemCount) {
            outRect.set(0, 0, 0, paint.strokeWidth.toInt())
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Shifting the line half a stroke below the child's bottom puts the whole stroke inside
        // the reserved gap.
        val offset = paint.strokeWidth / 2
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            if (layoutParams.bindingAdapterPosition < state.itemCount) {
                c.drawLine(
                    child.left.toFloat(), (child.bottom + offset),
                    child.right.toFloat(), (child.bottom + offset),
                    paint
                )
            }
        }
    }

}
