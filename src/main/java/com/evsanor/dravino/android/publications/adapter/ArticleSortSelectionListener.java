/*
 * Reacts to a pick in the article sort spinner by storing the new order in the search repository
 * and, when the order differs from the stored one, pushing the last article search request again.
 * It writes the picked position into the IntRef it shares with ArticleSortAdapter, so the
 * drop-down highlights the new row.
 */
package com.evsanor.dravino.android.publications.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.catalog2.SearchRepository;

import app.search2.SearchArticleRequest;

import app.catalog6.SortOrder;

import app.publications3.SearchViewModel;

public final class ArticleSortSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ArticleSortAdapter adapter;
    public final kotlin.jvm.internal.Ref.IntRef selection;
    public final SearchResultsArticlesAdapter articlesAdapter;

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    public ArticleSortSelectionListener(ArticleSortAdapter adapter, kotlin.jvm.internal.Ref.IntRef selection, SearchResultsArticlesAdapter articlesAdapter) {
        this.adapter = adapter;
        this.selection = selection;
        this.articlesAdapter = articlesAdapter;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Throws when the framework passes a null view, before any state changes.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        SearchResultsArticlesAdapter.SortingOption item = this.adapter.getItem(i);
        SortOrder sortOrder = null;
        if (item != null) {
            sortOrder = item.getSorting();
        }
        // An item without a sort order leaves both the highlighted row and the repository
        // untouched.
        if (sortOrder != null) {
            this.selection.element = i;
            // The view model may already be gone; then only the highlighted position is updated.
            SearchViewModel searchViewModel = this.articlesAdapter.getViewModelRef().get();
            if (searchViewModel != null) {
                SearchRepository repository = searchViewModel.searchRepository;
                // a changed order reruns the last article search
                if (sortOrder != repository.sortOrder) {
                    repository.sortOrder = sortOrder;
                    SearchArticleRequest request = repository.searchArticleParams;
                    // With no earlier search request the new order is only stored.
                    if (request != null) {
                        repository.articleSearchRequests.onNext(request);
                    }
                }
            }
        }
    }
}
