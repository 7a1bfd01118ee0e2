package popups

import android.content.Context
import android.widget.PopupWindow

/** The popup window of a flow's actions. */
open class ActionWindow(context: Context) : PopupWindow(context)
