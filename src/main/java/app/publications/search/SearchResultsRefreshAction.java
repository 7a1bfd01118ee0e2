package app.publications.search;

import com.evsanor.dravino.android.publications.view.SearchResultsPublicationsView;

import java.util.Objects;

import app.publications3.SearchViewModel;

public final class SearchResultsRefreshAction extends tr.l implements sr.a_2 {
    public final SearchResultsPublicationsView resultsView;
    public final SearchViewModel publicationsModel;

    public SearchResultsRefreshAction(SearchResultsPublicationsView searchResultsPublicationsView, SearchViewModel searchViewModel) {
        super(0);
        this.resultsView = searchResultsPublicationsView;
        this.publicationsModel = searchViewModel;
    }

    @Override // sr.a_2
    public final Object invoke() {
        SearchResultsPublicationsView searchResultsPublicationsView = this.resultsView;
        SearchViewModel searchViewModel = this.publicationsModel;
        int i2 = SearchResultsPublicationsView.DEFAULT_INDEX;
        Objects.requireNonNull(searchResultsPublicationsView);
        searchViewModel.pendingLiveData.i(searchResultsPublicationsView);
        searchViewModel.countLiveData.i(searchResultsPublicationsView.helper);
        return fr.n_2.a;
    }
}
