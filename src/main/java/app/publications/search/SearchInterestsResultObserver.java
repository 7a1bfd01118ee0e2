package app.publications.search;

import app.access.Resource;
import app.catalog3.Interest;
import app.publications.ui.SearchInterestAdapter;

import com.evsanor.dravino.android.publications.view.SearchResultsInterestsView;

import gr.t_2;

import java.util.List;

import t1.Observer;
import tr.Intrinsics;

/**
 * Pushes interest search results into the view's adapter.
 */
public final class SearchInterestsResultObserver implements Observer {
    public final SearchResultsInterestsView view;

    @Override
    public final void onChanged(Object e) {
        SearchResultsInterestsView this$0 = view;
        Resource<List<Interest>> result = (Resource) e;
        int i = SearchResultsInterestsView.DEFAULT_SPAN;
        Intrinsics.f(this$0, "this$0");
        Intrinsics.f(result, "result");
        SearchInterestAdapter searchInterestAdapter = this$0.adapter;
        // Results that arrive before the adapter exists are dropped, not queued. Null data is
        // replaced with t_2.b, so the adapter never receives null.
        if (searchInterestAdapter != null) {
            List<Interest> list = result.getData();
            SearchInterestAdapter.submitInterests(searchInterestAdapter, list == null ? t_2.b : list);
        }
    }

    public SearchInterestsResultObserver(SearchResultsInterestsView view) {
        this.view = view;
    }
}
