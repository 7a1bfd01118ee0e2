/*
 * Observes the home feed section chosen for search. A non-null section is passed to the article
 * results view, and the view model's section live data is then set back to null, so one selection
 * is handled once and not replayed. Null values, including that reset itself, are ignored.
 */
package app.publications.search;

import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import app.publications3.SearchViewModel;

public final class SearchResultsSectionCallback implements Observer {
    public final SearchResultsArticlesView resultsView;

    public SearchResultsSectionCallback(SearchResultsArticlesView searchResultsArticlesView) {
        this.resultsView = searchResultsArticlesView;
    }

    @Override // Observer
    public final void onChanged(Object obj) {
        SearchResultsArticlesView searchResultsArticlesView = this.resultsView;
        HomeFeedSection homeFeedSection = (HomeFeedSection) obj;
        SearchResultsArticlesView.ThemeWrapperFactory themeWrapperFactory = SearchResultsArticlesView.themeWrapperFactory;
        Intrinsics.checkNotNullParameter(searchResultsArticlesView, "this$0");
        if (homeFeedSection != null) {
            searchResultsArticlesView.onSectionSelected(homeFeedSection);
            // The view model reference may give null; in that case the section is still applied,
            // but nothing is reset.
            SearchViewModel searchViewModel = searchResultsArticlesView.viewModelRef.get();
            MutableLiveData<HomeFeedSection> liveData = null;
            if (searchViewModel != null) {
                liveData = searchViewModel.homeFeedLiveData;
            }
            if (liveData != null) {
                liveData.setValue(null);
            }
        }
    }
}
