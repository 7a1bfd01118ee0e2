package app.publications.search;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.view.SearchResultsAllStatusView;
import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView;

import common.ResultStatusBinder;
import data.Resource;
import t1.n_2;
import tr.j_2;

public final class SearchResultsStatusCallback implements n_2 {
    public final SearchResultsArticlesView resultsView;

    public SearchResultsStatusCallback(SearchResultsArticlesView searchResultsArticlesView) {
        this.resultsView = searchResultsArticlesView;
    }

    @Override // t1.n_2
    public final void b(Object obj) {
        SearchResultsArticlesView searchResultsArticlesView = this.resultsView;
        Resource resource = (Resource) obj;
        SearchResultsArticlesView.ThemeWrapperFactory themeWrapperFactory = SearchResultsArticlesView.themeWrapperFactory;
        j_2.f(searchResultsArticlesView, "this$0");
        j_2.f(resource, "result");
        SearchResultsAllStatusView searchResultsAllStatusView = searchResultsArticlesView.loadingStatusView;
        if (searchResultsAllStatusView != null) {
            ResultStatusBinder.bind(resource, searchResultsAllStatusView, searchResultsArticlesView.getContext().getResources().getString(R.string.searching));
        } else {
            j_2.o("loadingStatusView");
            throw null;
        }
    }
}
