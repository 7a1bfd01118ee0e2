/*
 * Tells a GridLayoutManager how many columns each position spans by looking up the item's view
 * type in the recycler's current adapter.
 */
package app.publications.search;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.SearchResultsBooksView;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int spanCount;
    public final SearchResultsBooksView view;

    @Override
    public final int getSpanSize(int position) {
        // Throws if itemsRecycler has not been assigned yet.
        RecyclerView recycler = this.view.itemsRecycler;
        Integer viewType = null;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsRecycler");
            throw null;
        }
        // With no adapter attached, viewType stays null and every position spans a single column.
        RecyclerView.Adapter adapter = recycler.getAdapter();
        if (adapter != null) {
            viewType = adapter.getItemViewType(position);
        }
        // Items of type 25 and 16 take the whole row.
        boolean isType25 = viewType != null && viewType.intValue() == 25;
        boolean isType16 = viewType != null && viewType.intValue() == 16;
        // Example: with spanCount 3, a type-16 item returns 3 and a type-4 item returns 1.
        return isType25 || isType16 ? this.spanCount : 1;
    }

    public SearchResultsSpanSizeLookup(SearchResultsBooksView view, int spanCount) {
        super();
        this.view = view;
        this.spanCount = spanCount;
    }
}
