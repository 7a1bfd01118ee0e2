/*
 * Presenter that passes each submitted search query to the search view's controller to be saved.
 */
package app.search2;

import com.evsanor.dravino.android.search.SearchView;

import presenter.BasePresenter;
import search.SearchQuery;

/**
 * Forwards search queries to the search view's controller.
 */
public final class SearchArticleBridge extends BasePresenter {

    public final SearchView searchView;

    public SearchArticleBridge(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onSearch(SearchQuery searchQuery) {
        // The view must already be attached to a controller, as it is looked up on every search.
        searchView.getSearchController().saveQuery(searchQuery);
    }
}
