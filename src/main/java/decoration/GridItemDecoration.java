package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Even spacing between the cells of a grid: the gap between two columns and below each row is
 * spacing pixels. Views of an excluded class get no spacing.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    private List<Class<?>> excludedClasses = new ArrayList<>();

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public List<Class<?>> getExcludedClasses() {
        return excludedClasses;
    }

    public void setExcludedClasses(List<Class<?>> excludedClasses) {
        this.excludedClasses = excludedClasses != null ? excludedClasses : new ArrayList<>();
    }

    /** Same list as getExcludedClasses: the view classes left without spacing. */
    public List<Class<?>> getViewClasses() {
        return getExcludedClasses();
    }

    public void setViewClasses(List<Class<?>> viewClasses) {
        setExcludedClasses(viewClasses);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        for (Class<?> excluded : excludedClasses) {
            if (excluded.isInstance(view)) {
                outRect.set(0, 0, 0, 0);
                return;
            }
        }
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = params.getSpanIndex();
            spanSize = params.getSpanSize();
        }
        // Each cell takes its share of the gaps, so all cells keep the same width.
        outRect.left = spacing * spanIndex / spanCount;
        outRect.right = spacing - spacing * (spanIndex + spanSize) / spanCount;
        outRect.top = 0;
        outRect.bottom = spacing;
    }
}
