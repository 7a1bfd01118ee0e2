/*
 * Applies a pick from the publication sort spinner to the publications search manager of the
 * search view model. It records the picked position in the IntRef shared with SortOptionAdapter,
 * reaches the view model through a WeakReference, and acts only when the picked sorting differs
 * from the manager's current one.
 */
package com.evsanor.dravino.android.publications.adapter;

import android.view.View;
import android.widget.AdapterView;

import catalog.PublicationSearch;

import java.lang.ref.WeakReference;

import app.catalog2.PublicationsSearchManager;
import app.catalog2.SearchRepository;

import app.publications3.SearchViewModel;

public final class SortOptionSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SortOptionAdapter adapter;
    public final kotlin.jvm.internal.Ref.IntRef selection;
    public final WeakReference<SearchViewModel> viewModelReference;

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    public SortOptionSelectionListener(SortOptionAdapter adapter, kotlin.jvm.internal.Ref.IntRef selection, WeakReference<SearchViewModel> weakReference) {
        this.adapter = adapter;
        this.selection = selection;
        this.viewModelReference = weakReference;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        SortOptionsViewHolder.SortOption item = this.adapter.getItem(i);
        PublicationSearch.Sorting sorting = null;
        if (item != null) {
            sorting = item.sorting;
        }
        // Options are built with a non-null sorting, so this check only guards against a null
        // item.
        if (sorting != null) {
            this.selection.element = i;
            // The WeakReference may already be cleared; then only the highlighted position
            // changes.
            SearchViewModel searchViewModel = this.viewModelReference.get();
            if (searchViewModel != null) {
                SearchRepository repository = searchViewModel.searchRepository;
                PublicationsSearchManager publications = repository.repo;
                if (sorting != publications.sortOrder) {
                    String query = repository.query;
                    // A null query counts as empty: for example, null or "" only stores the
                    // sorting, while "news" runs search("news", sorting).
                    if (query == null) {
                        query = "";
                    }
                    // with a query the search runs again, otherwise only the sorting is kept
                    if (query.length() > 0) {
                        repository.repo.search(query, sorting);
                    } else {
                        repository.repo.sortOrder = sorting;
                    }
                }
            }
        }
    }
}
