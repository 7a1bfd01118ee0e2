package app.ui

import android.view.View

/** A click listener that does nothing: it makes a view clickable (it takes the touches) without an action. */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
