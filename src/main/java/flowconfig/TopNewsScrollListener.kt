package flowconfig

import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

/** In the top news flow, starting to drag the list hides the soft keyboard of the search field. */
class TopNewsScrollListener : RecyclerView.OnScrollListener()
{
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
    {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
        {
            val imm = recyclerView.context.getSystemService(InputMethodManager::class.java)
            imm?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
        }
    }
}
