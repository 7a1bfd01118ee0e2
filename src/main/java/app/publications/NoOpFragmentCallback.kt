/*
 * A fragment callback taking a manager, fragment and context whose invocation does nothing.
 */
package app.publications

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object NoOpFragmentCallback : (FragmentManager, Fragment, Context) -> Unit {
	override fun invoke(p1: FragmentManager, p2: Fragment, p3: Context) {

	}
}
