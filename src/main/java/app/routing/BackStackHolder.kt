package app.routing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Follows the screens of a router's back stack: each time one of them is resumed, that is, comes
 * back to the top, the listener hears of it with the fragment manager and the fragment.
 */
class BackStackHolder : FragmentManager.FragmentLifecycleCallbacks() {
    var listener: ((FragmentManager, Fragment) -> Unit)? = null

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        listener?.invoke(fm, f)
    }
}
