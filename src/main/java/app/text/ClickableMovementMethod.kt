package app.text

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.selector.Selector

/**
 * Link movement for a TextView whose links are handled by the app: a tap on a URL span goes to
 * the listener with the span's address instead of opening it. Other touches behave as in
 * LinkMovementMethod.
 */
class ClickableMovementMethod private constructor(private val listener: Selector.Listener) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val layout = widget.layout
            if (layout != null) {
                val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
                val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
                val line = layout.getLineForVertical(y)
                val offset = layout.getOffsetForHorizontal(line, x.toFloat())
                val spans = buffer.getSpans(offset, offset, URLSpan::class.java)
                if (spans.isNotEmpty()) {
                    listener.onUrlClicked(spans[0].url)
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        @JvmStatic
        fun create(listener: Selector.Listener): ClickableMovementMethod = ClickableMovementMethod(listener)
    }
}
