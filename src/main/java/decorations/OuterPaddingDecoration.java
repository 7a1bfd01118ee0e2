package decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Spacing of a horizontal page list that also pads its outer ends: every page gets half the
 * spacing on each side, and the first and last pages the full spacing outside. Centred lists
 * get the same outer padding on both ends.
 */
public final class OuterPaddingDecoration extends RecyclerView.ItemDecoration {
    public final boolean center;
    public final int spacing;
    public final List<?> pages;

    public OuterPaddingDecoration(boolean center, int spacing, List<?> pages) {
        this.center = center;
        this.spacing = spacing;
        this.pages = pages;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = pages != null ? pages.size() : 0;
        int half = spacing / 2;
        outRect.left = position == 0 ? spacing : half;
        outRect.right = position == count - 1 ? spacing : half;
        if (center && count == 1) {
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }
}
