package app.ui.util

import android.view.View

/**
 * Margin helpers for screens whose content sits below a toolbar or banner of changing height.
 */
object InsetsMargins {
    /**
     * Gives the view a top margin of toolbarHeight pixels (0 puts it back at the top); the bottom
     * margin stays as it is. The view's layout params must be MarginLayoutParams.
     */
    /** Pads the view with the system bar insets from now on, as they are applied to it. */
    @JvmStatic
    fun applyInsets(view: View) {
        view.installInsetsListener()
    }

    @JvmStatic
    fun setTopAndBottomMargins(view: View, toolbarHeight: Int) {
        view.setTopAndBottomMargins(top = toolbarHeight)
    }
}
