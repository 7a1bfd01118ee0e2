/*
 * On finger lift, the touch point is mapped to a character offset in the TextView's layout, and
 * the first ClickableSpan there is run.
 */
package links

import android.content.ActivityNotFoundException
import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import timber.log.Timber

/**
 * Movement method for text with links: a tap on a link runs that link's span, and a link nobody
 * can open is logged instead of crashing the screen.
 */
class ClickableLinkMovementMethod private constructor(
    private val context: Context?
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Subtracting the padding and adding the scroll maps the touch into layout
            // coordinates: x 120 with 16 padding and 0 scroll gives 104.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            // Before layout there is no text position to look up, so the platform's handling takes
            // over.
            val layout = widget.layout ?: return super.onTouchEvent(widget, buffer, event)
            val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
            val spans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
            if (spans.isNotEmpty()) {
                try {
                    spans[0].onClick(widget)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e, "No activity for a link in %s", context ?: widget.context)
                }
                // The tap counts as consumed even when no activity could open the link, so the
                // parent method does not act on it as well.
                return true
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        @JvmStatic
        fun create(context: Context?): ClickableLinkMovementMethod = ClickableLinkMovementMethod(context)
    }
}
