/*
 * A no-argument function that detaches the publications search results view from its view model.
 * It stops the view from observing the model's pending data and the view's helper from observing
 * the count data, then returns Unit.
 */
package app.publications.search;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.evsanor.dravino.android.publications.view.SearchResultsPublicationsView;

import java.util.Objects;

import app.publications3.SearchViewModel;

public final class SearchResultsRefreshAction extends Lambda implements Function0 {
    public final SearchResultsPublicationsView resultsView;
    public final SearchViewModel publicationsModel;

    public SearchResultsRefreshAction(SearchResultsPublicationsView searchResultsPublicationsView, SearchViewModel searchViewModel) {
        super(0);
        this.resultsView = searchResultsPublicationsView;
        this.publicationsModel = searchViewModel;
    }

    @Override // Function0
    public final Object invoke() {
        SearchResultsPublicationsView searchResultsPublicationsView = this.resultsView;
        SearchViewModel searchViewModel = this.publicationsModel;
        int i2 = SearchResultsPublicationsView.DEFAULT_INDEX;
        // Throws if the view is null, before any observer is removed.
        Objects.requireNonNull(searchResultsPublicationsView);
        // Removes the two observers SearchPublicationsLayoutAction registered: the view on
        // pendingLiveData and its helper on countLiveData.
        searchViewModel.pendingLiveData.removeObserver(searchResultsPublicationsView);
        // LiveData removes only the observer instance that was registered, so this must be the
        // same helper object; any other object would leave the count observer attached.
        searchViewModel.countLiveData.removeObserver(searchResultsPublicationsView.helper);
        return Unit.INSTANCE;
    }
}
