/*
 * Sizes cells in the suggestions grid: title items take two spans and all other items one. An
 * item's view type is matched against the ordinal of the Title constant, so the adapter's view
 * types must be those ordinals.
 */
package app.publications.search;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.SearchSuggestionsView;

import adapters.SearchSuggestionsAdapter;

public final class SuggestionsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SearchSuggestionsView suggestionsView;

    public SuggestionsSpanSizeLookup(SearchSuggestionsView searchSuggestionsView) {
        this.suggestionsView = searchSuggestionsView;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i2) {
        RecyclerView.Adapter adapter = this.suggestionsView.getItemsRecycler().getAdapter();
        boolean z2 = false;
        // With no adapter set, every item takes one span.
        if (adapter != null && adapter.getItemViewType(i2) == SearchSuggestionsAdapter.ItemType.Title.ordinal()) {
            z2 = true;
        }
        return z2 ? 2 : 1;
    }
}
