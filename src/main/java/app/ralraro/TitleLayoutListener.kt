/*
 * Measures the title holder once after layout and passes its gap from the toolbar icon to a
 * CollapsingOffsetListener.
 */
package app.ralraro

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import app.ui.ViewUtils

class TitleLayoutListener(val fragment: DataProviderFragment, val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		fragment.llHolder.pivotX = 0.0f
		// Pivot at left edge, vertical centre.
		fragment.llHolder.pivotY = fragment.llHolder.height / 2.0f
		val rect = ViewUtils.getViewRect(fragment.llHolder, view.context as Activity)
		// Horizontal gap between the leading toolbar icon and the title holder
		val offset = rect.left - ViewUtils.getViewRect(fragment.getToolbarLeftIcon(), view.context as Activity).right
		fragment.appBarLayout.addOnOffsetChangedListener(
			CollapsingOffsetListener(
				fragment,
				offset
			)
		)
		// One-shot: otherwise every layout pass adds another offset listener.
		fragment.llHolder.viewTreeObserver.removeOnGlobalLayoutListener(this)
	}
}
