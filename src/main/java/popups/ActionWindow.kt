package popups

import android.content.Context
import android.widget.PopupWindow

/** The popup window of a flow's actions. */
open class ActionWindow(context: Context) : PopupWindow(context)
{
    /** Told which action was picked in the window. */
    interface Listener
    {
        fun onAction(action: Int)
    }
}
