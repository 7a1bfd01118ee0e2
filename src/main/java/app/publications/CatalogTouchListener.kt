/*
 * On finger lift, opens the catalog through the hub fragment's page controller with the default
 * newspaper filter, targeting the activity's secondary fragment.
 */
package app.publications

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import navigation.RouterFragmentProvider
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory

class CatalogTouchListener(private val fragment: PublicationsHubFragment) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            this.fragment.pageController.navigateToCatalog(
                (fragment.activity as RouterFragmentProvider).secondaryFragment,
                false,
                NewspaperFilterFactory.createDefault(),
                false
            )
        }
        // Consumes every event, not only the lift, so the view keeps the whole gesture.
        return true
    }

}
