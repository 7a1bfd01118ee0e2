/*
 * Works out per-cell offsets so that every column gap and outer edge comes to the same spacing.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid of columnCount spaced columns: 8dp around and between the cells. Cells that
 * span the whole grid are given the outer spacing only.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private static final int SPACING_DP = 8;

    public final int columnCount;

    public GridSpacingItemDecoration(int columnCount) {
        // Clamped to 1 so the modulo and divisions below never divide by zero; a count of zero or
        // less acts as one column.
        this.columnCount = Math.max(1, columnCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 8 dp in pixels, truncated; at density 2 this gives 16.
        int spacing = (int) (SPACING_DP * view.getResources().getDisplayMetrics().density);
        int column = 0;
        int spanSize = 1;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // The modulo keeps the column between 0 and columnCount - 1 even when the layout
            // manager's span index goes past columnCount.
            column = params.getSpanIndex() % columnCount;
            spanSize = params.getSpanSize();
        }
        if (spanSize >= columnCount || columnCount == 1) {
            outRect.set(spacing, spacing / 2, spacing, spacing / 2);
            return;
        }
        // Example with 16 px and 3 columns: column 0 gets 16 left and 5 right, column 1 gets 11
        // and 10, column 2 gets 6 and 16. Each inner gap sums to 16, and both outer edges are 16.
        outRect.left = spacing - column * spacing / columnCount;
        outRect.right = (column + 1) * spacing / columnCount;
        outRect.top = spacing / 2;
        outRect.bottom = spacing / 2;
    }
}
