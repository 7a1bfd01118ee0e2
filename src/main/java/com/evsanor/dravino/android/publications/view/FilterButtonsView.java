/*
 * A horizontal strip of filter buttons fed from hub filter items. The constructor takes a
 * BooksRepository from the app-wide component and sets up a horizontal linear layout with edge
 * padding and spacing. setFilters unwraps each HubItem.Filter to its inner filter. It wraps the
 * results with button metrics in a new FilterButtonsAdapter and installs it, replacing any earlier
 * adapter. That adapter's listener is an AuthResultHandler built around this view, and the view
 * also stores a FilterListener for callers.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import books.BooksRepository;
import app.ui.handlers2.SpacingItemDecoration;
import app.di.BooksComponent;
import app.di.ComponentScope;
import filterbuttons.ButtonLayoutMetrics;
import filterbuttons.FilterButtonsAdapter;
import filterbuttons.FilterItem;
import handlers.AuthResultHandler;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.model.HubItem;

import java.util.ArrayList;
import java.util.List;

public final class FilterButtonsView extends RecyclerView {

    public BooksRepository booksRepository;

    public FilterListener listener;

    public FilterButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The cast requires the held component to be a BooksComponent, otherwise construction
        // throws ClassCastException.
        booksRepository = ((BooksComponent) ComponentScope.Holder.instance.getComponent()).booksRepositoryProvider.get();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 0 is LinearLayoutManager.HORIZONTAL.
        layoutManager.setOrientation(0);
        setLayoutManager(layoutManager);

        int padding = getResources().getDimensionPixelOffset(R.dimen.publications_edge_padding);
        int cellSpacing = getResources().getDimensionPixelOffset(R.dimen.publications_filter_cell_spacing);
        setPadding(padding, 0, padding, 0);
        setClipToPadding(false);
        addItemDecoration(new SpacingItemDecoration(cellSpacing));
    }

    public final void setFilters(List<HubItem.Filter> filters) {
        Context context = getContext();
        // collectionSizeOrDefault sizes the list to the input's size, or 10 for a non-Collection.
        // Entries keep the input order, and an empty input gives an empty list.
        ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filters, 10));
        for (HubItem.Filter filter : filters) {
            list.add(filter.getFilter());
        }
        ButtonLayoutMetrics buttonLayoutMetrics = new ButtonLayoutMetrics(getContext(), true);
        getBooksRepository();

        FilterButtonsAdapter adapter = new FilterButtonsAdapter(context, list, buttonLayoutMetrics);
        // The listener is assigned before setAdapter, so it is already in place when the
        // RecyclerView starts binding items from this adapter.
        adapter.listener = new AuthResultHandler(this);
        setAdapter(adapter);
    }

    public final BooksRepository getBooksRepository() {
        BooksRepository booksRepository;

        booksRepository = this.booksRepository;
        return booksRepository;
    }

    public final FilterListener getListener() {
        return listener;
    }

    public final void setBooksRepository(BooksRepository booksRepository) {
        this.booksRepository = booksRepository;
    }

    public final void setListener(FilterListener listener) {
        this.listener = listener;
    }

    public interface FilterListener {
        void onFilterClick(FilterItem filterItem, View view);
    }

}
