package app.publications.ui

import androidx.lifecycle.Observer
import app.access.Resource
import com.evsanor.dravino.android.core.catalog.books.model.Book
import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView
import feed.items.TypedItem
import hub.HubItemWrapper

/**
 * Shows the books section (its header and carousel) of the search results list while books
 * were found, right after the publications section, and removes it otherwise. The carousel
 * fills itself from the same results.
 */
class BooksResultObserver(private val adapter: SearchResultsArticlesAdapter) : Observer<Resource<List<Book>>> {

    override fun onChanged(value: Resource<List<Book>>) {
        when (value) {
            is Resource.Success -> {
                if (value.data.isNullOrEmpty()) {
                    adapter.removeBooksSection()
                } else if (adapter.mData.none { it.item is SearchResultsArticlesView.BooksItem }) {
                    val position = if (adapter.isPublicationsFirst()) 2 else 0
                    val rows = adapter.applyColumnLayout(listOf(
                        HubItemWrapper(TypedItem(TypedItem.ItemType.SEARCH_BOOKS)),
                        HubItemWrapper(SearchResultsArticlesView.BooksItem())
                    ))
                    adapter.mData.addAll(position, rows)
                    adapter.headerCount += 2
                    adapter.notifyItemRangeInserted(position, 2)
                }
            }
            is Resource.Error, is Resource.Idle -> adapter.removeBooksSection()
            else -> {}
        }
    }
}
