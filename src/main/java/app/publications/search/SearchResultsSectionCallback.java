package app.publications.search;

import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import t1.m_2;
import t1.n_2;
import tr.j_2;
import app.publications3.SearchViewModel;

public final class SearchResultsSectionCallback implements n_2 {
    public final SearchResultsArticlesView resultsView;

    public SearchResultsSectionCallback(SearchResultsArticlesView searchResultsArticlesView) {
        this.resultsView = searchResultsArticlesView;
    }

    @Override // t1.n_2
    public final void b(Object obj) {
        SearchResultsArticlesView searchResultsArticlesView = this.resultsView;
        HomeFeedSection homeFeedSection = (HomeFeedSection) obj;
        SearchResultsArticlesView.ThemeWrapperFactory themeWrapperFactory = SearchResultsArticlesView.themeWrapperFactory;
        j_2.f(searchResultsArticlesView, "this$0");
        if (homeFeedSection != null) {
            searchResultsArticlesView.showFeedSection(homeFeedSection);
            SearchViewModel searchViewModel = searchResultsArticlesView.viewModelRef.get();
            m_2<HomeFeedSection> liveData = null;
            if (searchViewModel != null) {
                liveData = searchViewModel.homeFeedLiveData;
            }
            if (liveData != null) {
                liveData.k(null);
            }
        }
    }
}
