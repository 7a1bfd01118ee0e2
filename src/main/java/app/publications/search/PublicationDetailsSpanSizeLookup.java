/*
 * Tells the publication details grid how many columns each position occupies. It looks up the
 * position's view type in the recycler's current adapter and returns either the full spanCount or
 * one.
 */
package app.publications.search;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.publications.ui.PublicationDetailsGridAdapter;

import com.evsanor.dravino.android.publications.view.PublicationDetailsView;

import kotlin.jvm.internal.Intrinsics;

public final class PublicationDetailsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PublicationDetailsView view;
    public final int spanCount;

    public PublicationDetailsSpanSizeLookup(PublicationDetailsView view, int spanCount) {
        this.view = view;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        RecyclerView itemsRecycler = view.itemsRecycler;
        // A recycler that was never set throws an uninitialized-property exception rather than
        // falling back to one span.
        if (itemsRecycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsRecycler");
            throw null;
        }
        RecyclerView.Adapter adapter = itemsRecycler.getAdapter();
        // With no adapter the type is null, so every position gets one span. With spanCount 3,
        // type 15 gets 3, and type 16 gets 3 in the grid adapter but 1 in any other adapter.
        Integer valueOf = adapter != null ? Integer.valueOf(adapter.getItemViewType(position)) : null;

        // View types 14 and 15, and 16 in the grid adapter, take the full row
        return (((valueOf != null && valueOf == 14) || (valueOf != null && valueOf == 15)) || ((adapter instanceof PublicationDetailsGridAdapter) && valueOf != null && valueOf == 16)) ? this.spanCount : 1;
    }
}
