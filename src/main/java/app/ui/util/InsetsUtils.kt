/*
 * Small View and TextInputLayout extensions for system-bar padding, vertical margins and trimmed
 * input text; Java callers reach them through the InsetsUtils class name.
 */
@file:JvmName("InsetsUtils")

package app.ui.util

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.account.details.FeedSectionListener
import com.google.android.material.textfield.TextInputLayout

/**
 * Left and right padding are reset to zero; only top and bottom follow the system bars.
 */
fun View.applyTopAndBottomWindowInsets(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    // When the compat insets cannot be converted to platform WindowInsets, the view is left as it
    // is but the insets are still returned.
    windowInsets.toWindowInsets()?.let { insets ->
        setPadding(
            0,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.systemBars()).top
            } else {
                @Suppress("deprecation")
                insets.systemWindowInsetTop
            },
            0,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsets.Type.systemBars()).bottom
            } else {
                @Suppress("deprecation")
                insets.systemWindowInsetBottom
            },
        )
    }

    // The insets are returned unchanged, so a caller can pass them on.
    return windowInsets
}

fun View.installInsetsListener() {
    ViewCompat.setOnApplyWindowInsetsListener(
        this,
        FeedSectionListener(this),
    )
}

fun TextInputLayout?.getTrimmedText(): String {
    return this?.editText?.text.toString().trim()
}

fun View.setTopAndBottomMargins(
    top: Int? = null,
    bottom: Int? = null,
) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        // A null argument keeps the current margin, so setTopAndBottomMargins(top = 8) changes
        // only the top.
        topMargin = top ?: topMargin
        bottomMargin = bottom ?: bottomMargin
    }
}
