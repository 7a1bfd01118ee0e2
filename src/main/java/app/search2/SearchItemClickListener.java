/*
 * Click listener for the search results list: a click on a header item refreshes the current
 * query, and other items are ignored.
 */
package app.search2;

import android.view.View;
import android.widget.AdapterView;

import com.evsanor.dravino.android.search.SearchHeaderListItem;
import com.evsanor.dravino.android.search.SearchView;

/**
 * A default implementation of clicked item listener for the search view.
 */
public final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    public final SearchView searchView;

    public SearchItemClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
        // The check uses the clicked view, not the position or id.
        if (view instanceof SearchHeaderListItem) {
            searchView.refreshSearchQuery();
        }
    }
}
