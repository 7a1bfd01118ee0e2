/*
 * Feeds the search box into the search fragment's view model. Each text change stores the text as
 * queryInput. Non-empty text starts the enabled publication, book and suggestion searches and
 * resets the article query. Empty text clears the search and may reload sections. Submitting calls
 * submitSearch, and back and close clicks are ignored.
 */
package app.publications;

import com.evsanor.dravino.android.view.SearchView;

import app.publications3.SearchViewModel;
import queries.SearchQuery;
import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements SearchView.SearchListener {
    public final SearchFragment fragment;

    @Override
    public final void onBackClicked() {
    }

    @Override
    public final void onCloseClicked() {
    }

    public SearchQueryListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onQueryChanged(String str) {
        SearchViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            // queryInput receives every value, including the empty string, before the branch
            // below.
            viewModel.searchRepository.queryInput.setValue(str);
            boolean hasQuery = true;
            // A null string is stored above and then fails here with NullPointerException.
            if (str.length() > 0) {
                Boolean bool = viewModel.hasSearched;
                // Publications are searched only after hasSearched has a value. While it is null,
                // the text is still stored and the other searches still run.
                if (bool != null) {
                    viewModel.searchPublications(str, bool);
                }
                if (viewModel.booksAvailable) {
                    viewModel.searchBooks(str);
                }
                if (viewModel.getSuggestionsEnabled()) {
                    viewModel.loadSuggestions(str);
                }
                // The article query goes back to an empty query for the Articles section on every
                // non-empty change.
                viewModel.setArticleQuery(new SearchQuery("", "Articles"));
                viewModel.lastQuery = str;
                // Posting the tab's own value again makes selectedTab observers run for the new
                // text without changing the tab.
                viewModel.selectedTab.postValue(viewModel.selectedTab.getValue());
                viewModel.expandedSections.clear();
            } else {
                viewModel.clearSearch();
                // Sections are reloaded after clearing only when showHistory is set.
                if (viewModel.showHistory) {
                    viewModel.loadSections();
                }
                hasQuery = false;
            }
            // Both flags are posted, not set, so observers see them on a later main-thread pass.
            // They are true for any non-empty text and false for empty text.
            viewModel.isQueryNotEmpty.postValue(Boolean.valueOf(hasQuery));
            viewModel.isResultsVisible.postValue(Boolean.valueOf(hasQuery));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final void onSearchSubmitted() {
        SearchViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            viewModel.submitSearch();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
