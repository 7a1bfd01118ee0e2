/*
 * Span rule for the onboarding grids. When no adapter is attached, every position takes one span;
 * otherwise the adapter's view type decides between one span and the full column count.
 */
package app.onboarding2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView view;
    public final int columnCount;

    public GridSpanSizeLookup(RecyclerView view, int columnCount) {
        this.view = view;
        this.columnCount = columnCount;
    }

    @Override
    public final int getSpanSize(int position) {
        RecyclerView.Adapter adapter = this.view.getAdapter();

        // Items of view type 2 take the whole row.
        return adapter != null && adapter.getItemViewType(position) == 2 ? this.columnCount : 1;
    }
}
