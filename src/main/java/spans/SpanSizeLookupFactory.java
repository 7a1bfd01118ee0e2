package spans;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Span sizes of a feed shown in a grid. On a wide layout the article rows (view types 2 and 106,
 * see BlockViewHolderFactory) take one column each and every other row (headers, banners,
 * carousels, loading rows) the whole width; otherwise every row takes the whole width.
 */
public final class SpanSizeLookupFactory {

    private SpanSizeLookupFactory() {
    }

    public static GridLayoutManager.SpanSizeLookup create(final boolean wideLayout, final RecyclerView.Adapter<?> adapter, final int columnCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (!wideLayout) {
                    return columnCount;
                }
                int viewType = adapter.getItemViewType(position);
                return viewType == 2 || viewType == 106 ? 1 : columnCount;
            }
        };
    }
}
