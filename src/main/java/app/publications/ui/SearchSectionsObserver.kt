package app.publications.ui

import androidx.lifecycle.Observer
import app.access.Resource
import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter

/**
 * Follows the state of the whole search: once it has settled, the results list gets its
 * load-stories row when no article search ran for the current query yet.
 */
class SearchSectionsObserver(private val adapter: SearchResultsArticlesAdapter) : Observer<Resource<Boolean>> {

    override fun onChanged(value: Resource<Boolean>) {
        if (value is Resource.Success || value is Resource.Error) {
            adapter.addLoadStoriesItem()
        }
    }
}
