package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.publications.search.SuggestionsSpanSizeLookup;

/**
 * The search suggestions panel: a two-column grid of suggestions (section titles span both
 * columns). Clicks on a suggestion, or on "clear", go to the clicked listener.
 */
public final class SearchSuggestionsView extends FrameLayout {
    /** Columns of the grid; a title row spans all of them. */
    public static final int DEFAULT_SPAN = 2;

    private final RecyclerView itemsRecycler;
    private SuggestionClickListener clickedListener;

    public SearchSuggestionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsRecycler = new RecyclerView(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, DEFAULT_SPAN);
        layoutManager.setSpanSizeLookup(new SuggestionsSpanSizeLookup(this));
        itemsRecycler.setLayoutManager(layoutManager);
        addView(itemsRecycler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getItemsRecycler() {
        return itemsRecycler;
    }

    public SuggestionClickListener getClickedListener() {
        return clickedListener;
    }

    public void setClickedListener(SuggestionClickListener listener) {
        this.clickedListener = listener;
    }

    public interface SuggestionClickListener {
        /** tracked tells whether the use of the suggestion is reported to analytics. */
        void onSuggestionClicked(String name, boolean tracked);

        void onSuggestionsCleared();
    }
}
