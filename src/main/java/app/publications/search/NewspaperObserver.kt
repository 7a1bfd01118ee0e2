package app.publications.search

import androidx.lifecycle.Observer
import app.access.Resource
import app.publications.ui.PublicationDetailsGridAdapter
import app.publications3.PublicationViewModel
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.publications.model.HubItem
import com.evsanor.dravino.android.publications.model.HubItemView
import com.evsanor.dravino.android.publications.model.toHubItemViewPublications

/**
 * Shows the issues the details view model has loaded in the paged grid. The grid's trailing
 * loading cell stays while a load is running; a result without data leaves the grid as it is.
 */
class NewspaperObserver(
    private val adapter: PublicationDetailsGridAdapter,
    private val viewModel: PublicationViewModel,
) : Observer<Resource<List<Publication2>>> {

    override fun onChanged(value: Resource<List<Publication2>>) {
        adapter.setHasMore(value is Resource.Loading)
        val issues = value.data ?: return
        // The auto-download switch heads the issues of a title the user can already read (nothing
        // left to buy: free, subscribed, credits or a bundle).
        val header = if (!viewModel.canSubscribe()) listOf(HubItemView.AutoDownloadHeader()) else emptyList()
        adapter.submitList(header + issues.map { HubItem.Newspaper(it) }.toHubItemViewPublications())
    }
}
