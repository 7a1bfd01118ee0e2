package app.startup

import androidx.lifecycle.Observer
import app.access.Resource
import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult
import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView
import feed.items.TypedItem
import hub.HubItemWrapper

/**
 * Shows the publications section (header and carousel, always rows 0 and 1) of the search
 * results list while publications were found, and removes it otherwise. kind names the list it
 * serves; 1 is the results list with stories, the only kind used.
 */
class PublicationsResultObserver(
    private val adapter: SearchResultsArticlesAdapter,
    private val kind: Int
) : Observer<Resource<PublicationsSearchResult>> {

    override fun onChanged(value: Resource<PublicationsSearchResult>) {
        if (kind != 1) return
        when (value) {
            is Resource.Success -> {
                val newspapers = value.data?.newspapers?.data
                if (newspapers.isNullOrEmpty()) {
                    adapter.removeFirstSection()
                } else if (!adapter.isPublicationsFirst()) {
                    val rows = adapter.applyColumnLayout(listOf(
                        HubItemWrapper(TypedItem(TypedItem.ItemType.SEARCH_PUBLICATIONS)),
                        HubItemWrapper(SearchResultsArticlesView.PublicationsItem())
                    ))
                    adapter.mData.addAll(0, rows)
                    adapter.headerCount += 2
                    adapter.notifyItemRangeInserted(0, 2)
                }
            }
            is Resource.Error, is Resource.Idle -> adapter.removeFirstSection()
            else -> {}
        }
    }
}
