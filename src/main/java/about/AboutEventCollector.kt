/*
 * Maps effects from a flow to navigation calls on the fragment's page controller, collecting only
 * while the owner is resumed.
 */
package about

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Handles one-off navigation effects while the owner is resumed.
class AboutEventCollector(private val owner: LifecycleOwner, private val flow: Flow<*>, private val fragment: AboutFragment) {

    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            flow.collect {
                // Back is matched by equality and Open by type, which smart-casts it so its url
                // can be read; any other value is ignored.
                if (it == ProfileEffect.Back) {
                    fragment.pageController.goBack(fragment.routerFragment, null, true)
                } else if (it is ProfileEffect.Open) {
                    fragment.pageController.openUrl(fragment.activity, it.url)
                }
            }
        }
    }

}
