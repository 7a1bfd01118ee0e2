package app.onboarding2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mode.OemOnboardingItem
import decoration.GridItemDecoration
import wj.OnboardingAdapter

class OnboardingItemDecoration(listSpacingPixels: Int) : GridItemDecoration(listSpacingPixels) {
    /** View classes of the header cells; they get no offset. Set by the fragment that adds the decoration. */
    @JvmField
    var headerViewClasses: List<*> = emptyList<Class<*>>()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (headerViewClasses.any { (it as Class<*>).isInstance(view) }) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // Any other adapter type makes this cast throw.
        val adapter = parent.adapter as OnboardingAdapter
        val nextPosition = itemPosition + 1
        // The bounds check leaves nextItem null for the last item, so that item keeps the normal
        // grid offset.
        val nextItem: Any? = if (nextPosition >= 0 && nextPosition < adapter.itemCount) {
            adapter.currentList[nextPosition] as OemOnboardingItem<*>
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
