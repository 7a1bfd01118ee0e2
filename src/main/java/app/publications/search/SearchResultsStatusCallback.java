/*
 * Shows each search loading result in the combined status view of the article results view,
 * labelled with the localized searching text taken from the view's own context.
 */
package app.publications.search;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.view.SearchResultsAllStatusView;
import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView;

import app.ui.LoadingStatusBinder;
import app.access.Resource;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsStatusCallback implements Observer {
    public final SearchResultsArticlesView resultsView;

    public SearchResultsStatusCallback(SearchResultsArticlesView searchResultsArticlesView) {
        this.resultsView = searchResultsArticlesView;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        SearchResultsArticlesView searchResultsArticlesView = this.resultsView;
        Resource resource = (Resource) obj;
        SearchResultsArticlesView.ThemeWrapperFactory themeWrapperFactory = SearchResultsArticlesView.themeWrapperFactory;
        Intrinsics.checkNotNullParameter(searchResultsArticlesView, "this$0");
        Intrinsics.checkNotNullParameter(resource, "result");
        // The status view is a late-set field; a result that arrives before it is set throws an
        // uninitialized-property exception.
        SearchResultsAllStatusView searchResultsAllStatusView = searchResultsArticlesView.loadingStatusView;
        if (searchResultsAllStatusView != null) {
            LoadingStatusBinder.bind(resource, searchResultsAllStatusView, searchResultsArticlesView.getContext().getResources().getString(R.string.searching));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingStatusView");
            throw null;
        }
    }
}
