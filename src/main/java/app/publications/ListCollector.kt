/*
 * Feeds a flow of list resources into a PublicationsHubFragment while the owner is resumed. Each
 * emission updates the section adapter, or schedules building it before the next draw if none
 * exists yet. It then binds the loading status view and clears the pages when no data came.
 */
package app.publications

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.access.Resource
import app.ui.LoadingStatusHelper
import app.publications.ui.PagesAdapter
import com.evsanor.dravino.android.view.LoadingStatusView
import com.evsanor.eldoradonewstimes.android.R
import kotlinx.coroutines.flow.Flow

class ListCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<*>,
    private val fragment: PublicationsHubFragment,
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            flow.collect {
                @Suppress("UNCHECKED_CAST")
                handleList(it as Resource<List<Any>>)
            }
        }
    }

    private fun handleList(it: Resource<List<Any>>) {
        // When the onboarding flag is true and the adapter holds 4 to 6 items (say 5), the first
        // four rows are redrawn. With 3 or 7 items, or a null flag, nothing is redrawn.
        if (fragment.fromOnboardingLazy.value == true &&
            fragment.sectionAdapter?.itemCount?.let { count -> count in 4..6 } == true
        ) {
            fragment.sectionAdapter?.notifyItemRangeChanged(0, 4)
        }
        // Null data becomes an empty list, so the adapter is still updated and shows no rows.
        val list = it.data ?: emptyList()

        fragment.recyclerView?.let { rv ->
            if (fragment.sectionAdapter == null) {
                // Builds the adapter once the list has been laid out.
                androidx.core.view.OneShotPreDrawListener.add(rv, DeferredAdapterUpdater(rv, fragment, rv, list))
            } else {
                fragment.sectionAdapter?.update(list, rv.context)
            }
        }

        fragment.view?.let { fv ->
            LoadingStatusHelper.bind(
                it,
                fv.findViewById<LoadingStatusView>(R.id.publications_loading_status_view),
                fragment.activity?.getString(R.string.loading_publications),
            )
        }

        // This tests the raw data, so both null and empty results clear the PagesAdapter's pages.
        if (it.data.isNullOrEmpty()) {
            val adapter = fragment.recyclerView?.adapter
            if (adapter is PagesAdapter) {
                adapter.pages.clear()
            }
        }
    }
}
