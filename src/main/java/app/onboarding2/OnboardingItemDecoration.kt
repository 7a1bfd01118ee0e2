package app.onboarding2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.OemOnboardingAdapter
import app.decoration.GridItemDecoration
import app.mode.OemOnboardingItem

class OnboardingItemDecoration(listSpacingPixels: Int) : GridItemDecoration(listSpacingPixels) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition: Int = parent.M(view)
        // Any other adapter type makes this cast throw.
        val adapter = parent.adapter as OemOnboardingAdapter
        val nextPosition = itemPosition + 1
        // The bounds check leaves nextItem null for the last item, so that item keeps the normal
        // grid offset.
        val nextItem: Any? = if (nextPosition >= 0 && nextPosition < adapter.itemCount) {
            adapter.d(nextPosition) as OemOnboardingItem
        } else {
            null
        }

        // No offset is applied to an item followed by a big header
        val isNextHeaderBig = nextItem is OemOnboardingItem.TextHeaderItem &&
                nextItem.headerType == OemOnboardingItem.HeaderType.Big

        if (!isNextHeaderBig) {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
