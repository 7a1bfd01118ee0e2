/*
 * Pushes each interests search result from the observed LiveData into the view's
 * SearchInterestAdapter through submitInterests, taking the list from the Resource's data.
 */
package app.publications.search;

import app.access.Resource;
import app.catalog3.Interest;
import app.publications.ui.SearchInterestAdapter;

import com.evsanor.dravino.android.publications.view.SearchResultsInterestsView;

import kotlin.collections.CollectionsKt;

import java.util.List;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SearchInterestsResultObserver implements Observer {
    public final SearchResultsInterestsView view;

    @Override
    public final void onChanged(Object e) {
        SearchResultsInterestsView this$0 = view;
        // The observed LiveData must hold Resource values; anything else fails this cast.
        Resource<List<Interest>> result = (Resource) e;
        int i = SearchResultsInterestsView.DEFAULT_SPAN;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null Resource throws here, before the adapter is looked at.
        Intrinsics.checkNotNullParameter(result, "result");
        SearchInterestAdapter searchInterestAdapter = this$0.adapter;
        // Results that arrive before the adapter exists are dropped, not queued. Null data is
        // replaced with an empty list, so the adapter never receives null.
        if (searchInterestAdapter != null) {
            List<Interest> list = result.getData();
            SearchInterestAdapter.submitInterests(searchInterestAdapter, list == null ? CollectionsKt.emptyList() : list);
        }
    }

    public SearchInterestsResultObserver(SearchResultsInterestsView view) {
        this.view = view;
    }
}
