/*
 * Pairs a horizontal RecyclerView with its own adapter. The view builds the adapter with a back
 * reference to itself, and setPublications replaces the adapter's list and redraws it. Each bound
 * row shows a publication title and gets a ClickHandler built from the adapter, the holder and
 * mode 2.
 */
package com.evsanor.dravino.android.reading.nativeflow.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.ArrayList;
import java.util.List;

import app.ui.articleactions.ArticleActionCallbacks;
import catalog.CatalogViewHolder;
import ui.feed.ClickHandler;

/**
 * A horizontal list of newspapers in the reading flow. Tapping one hands a NewspaperInfo of it
 * (cid and issue date) to articleCallbacks.onNewspaperSelected (ui.feed.ClickHandler).
 */
public class NewspaperListView extends RecyclerView {
    /**
     * This class never sets it, so it stays null until it is assigned from outside.
     */
    public ArticleActionCallbacks articleCallbacks;
    public final NewspaperAdapter adapter;

    public NewspaperListView(Context context) {
        this(context, null);
    }

    public NewspaperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        this.adapter = new NewspaperAdapter(this);
        setAdapter(this.adapter);
    }

    /** Shows the given publications, in list order. */
    public final void setPublications(List<Publication2> publications) {
        // The list is cleared and then copied, so a later change to the caller's list does not
        // show here. An empty list empties the view, and a null one makes addAll throw.
        adapter.publications.clear();
        adapter.publications.addAll(publications);
        // Every row is redrawn, since the whole list may have changed.
        adapter.notifyDataSetChanged();
    }

    public static final class NewspaperAdapter extends RecyclerView.Adapter<CatalogViewHolder> {
        public final List<Publication2> publications = new ArrayList<>();
        public final NewspaperListView listView;

        public NewspaperAdapter(NewspaperListView listView) {
            this.listView = listView;
        }

        @Override
        public int getItemCount() {
            return publications.size();
        }

        @Override
        public CatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return CatalogViewHolder.create(parent);
        }

        @Override
        public void onBindViewHolder(CatalogViewHolder holder, int position) {
            holder.bind(publications.get(position).title);
            // The listener is set again on each bind because recycled holders would otherwise keep
            // the click of the row they showed before.
            holder.itemView.setOnClickListener(new ClickHandler(this, holder, 2));
        }
    }
}
