@file:JvmName("ViewPrepare")

package app.views

import android.view.View
import app.ui.util.installInsetsListener

/**
 * Readies a screen's root view for display edge to edge: it is padded at top and bottom with the
 * system bar insets whenever they are applied.
 */
fun View.prepare() {
    installInsetsListener()
}
