package app.publications.ui

import androidx.lifecycle.Observer
import app.access.Resource
import app.catalog3.Interest
import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView
import feed.items.TypedItem
import hub.HubItemWrapper

/**
 * Shows the interests section (header and carousel) of the search results list while interests
 * were found, after the publications and books sections, and removes it otherwise. kind names
 * the list it serves; 0 is the search results list, the only kind used.
 */
class InterestsResultObserver(
    private val adapter: SearchResultsArticlesAdapter,
    private val kind: Int
) : Observer<Resource<List<Interest>>> {

    override fun onChanged(value: Resource<List<Interest>>) {
        if (kind != 0) return
        when (value) {
            is Resource.Success -> {
                if (value.data.isNullOrEmpty()) {
                    adapter.removeInterestsSection()
                } else if (adapter.mData.none { it.item is SearchResultsArticlesView.InterestsItem }) {
                    var position = if (adapter.isPublicationsFirst()) 2 else 0
                    if (adapter.mData.any { it.item is SearchResultsArticlesView.BooksItem }) {
                        position += 2
                    }
                    position = minOf(position, adapter.mData.size)
                    val rows = adapter.applyColumnLayout(listOf(
                        HubItemWrapper(TypedItem(TypedItem.ItemType.SEARCH_INTERESTS)),
                        HubItemWrapper(SearchResultsArticlesView.InterestsItem())
                    ))
                    adapter.mData.addAll(position, rows)
                    adapter.headerCount += 2
                    adapter.notifyItemRangeInserted(position, 2)
                }
            }
            is Resource.Error, is Resource.Idle -> adapter.removeInterestsSection()
            else -> {}
        }
    }
}
