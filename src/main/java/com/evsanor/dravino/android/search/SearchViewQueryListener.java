/*
 * Default QueryTextListener that SearchView installs in inflateViews: text changes do nothing, and
 * each non-empty submitted query is saved as a SearchQuery through the view's SearchHistoryWriter.
 */
package com.evsanor.dravino.android.search;

import android.text.TextUtils;

import app.search2.SearchHistoryWriter;

import search.SearchQuery;

public final class SearchViewQueryListener extends SearchView.QueryTextListener
{

    public final SearchView searchView;

    @Override
    public final void onQueryChanged()
    {
        int i = SearchView.NO_OP_INDEX;
    }

    @Override
    public final boolean onQuerySubmit(String s)
    {
        int i = SearchView.NO_OP_INDEX;
        if (!TextUtils.isEmpty(s))
        {
            // Read at submit time, so a controller replaced on the view is used; a null controller
            // skips saving.
            SearchHistoryWriter controller = searchView.searchController;
            if (controller != null)
                controller.saveQuery(new SearchQuery(s));
        }
        // Always false; submitQuery ignores the result.
        return false;
    }

    public SearchViewQueryListener(SearchView searchview)
    {
        searchView = searchview;
    }
}
