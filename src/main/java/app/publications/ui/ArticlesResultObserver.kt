package app.publications.ui

import androidx.lifecycle.Observer
import app.access.Resource
import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult

/**
 * Puts the found articles into the search results list. kind names the rows it fills; 0 is the
 * article rows below the sections, the only kind the list uses.
 */
class ArticlesResultObserver(
    private val adapter: SearchResultsArticlesAdapter,
    private val kind: Int
) : Observer<Resource<ArticlesSearchResult>> {

    override fun onChanged(value: Resource<ArticlesSearchResult>) {
        if (kind != 0) return
        when (value) {
            is Resource.Success -> {
                val result = value.data ?: return
                if (adapter.isLoadingShown) {
                    adapter.removeLoadingItem()
                }
                adapter.loadingMore = false
                // A result of an older query is not shown; the load-stories row offers it again.
                if (!adapter.isCurrentQuery(result)) {
                    adapter.addLoadStoriesItem()
                    return
                }
                // The first page of a query replaces the article rows; later pages are appended.
                if (result.startOffset == 0) {
                    adapter.updateItems(true)
                    adapter.onDataReset?.invoke()
                }
                adapter.removeLoadStories()
                val start = adapter.mData.size
                val added = adapter.addHeaderItem()
                val page = if (result.startOffset in 1..result.items.size) {
                    result.items.subList(result.startOffset, result.items.size)
                } else {
                    result.items
                }
                val rows = adapter.toHubItems(page)
                adapter.mData.addAll(rows)
                adapter.notifyItemRangeInserted(start, added + rows.size)
            }
            is Resource.Error -> {
                if (adapter.isLoadingShown) {
                    adapter.removeLoadingItem()
                }
                adapter.loadingMore = false
            }
            is Resource.Idle -> {
                // No article search ran for this query: only the sections stay, with the button
                // that starts one.
                adapter.updateItems(true)
                adapter.addLoadStoriesItem()
            }
            else -> {}
        }
    }
}
