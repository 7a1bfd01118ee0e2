/*
 * Sizes grid cells in the publications search results. An item fills the whole row of spanCount
 * spans if its adapter view type is 25, or 16 when the adapter is a SearchResultsAdapter. Every
 * other item takes one span.
 */
package app.publications.search;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.SearchResultsPublicationsView;

import app.publications.ui.SearchResultsAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ResultsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SearchResultsPublicationsView resultsView;
    public final int spanCount;

    public ResultsSpanSizeLookup(SearchResultsPublicationsView searchResultsPublicationsView, int i2) {
        this.resultsView = searchResultsPublicationsView;
        this.spanCount = i2;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i2) {
        RecyclerView recyclerView = this.resultsView.itemsRecycler;
        Integer num = null;
        // The recycler is a late-set field of the results view, and asking for a span size before
        // it is set throws.
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsRecycler");
            throw null;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // With no adapter the view type stays null, and every item gets one span.
        if (adapter != null) {
            num = Integer.valueOf(adapter.getItemViewType(i2));
        }
        boolean z2 = num != null && num.intValue() == 25;
        boolean z3 = false;
        // Type 16 counts as full width only for a SearchResultsAdapter, while type 25 counts for
        // any adapter.
        if ((adapter instanceof SearchResultsAdapter) && num != null && num.intValue() == 16) {
            z3 = true;
        }
        return (z2 || z3) ? this.spanCount : 1;
    }
}
