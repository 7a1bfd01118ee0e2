package decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Spacing between the pages of a horizontal page list only: the outer ends get none, so the
 * first and last pages line up with the list's edges.
 */
public final class InnerSpacingDecoration extends RecyclerView.ItemDecoration {
    public final boolean center;
    public final int spacing;
    public final List<?> pages;

    public InnerSpacingDecoration(boolean center, int spacing, List<?> pages) {
        this.center = center;
        this.spacing = spacing;
        this.pages = pages;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = pages != null ? pages.size() : 0;
        int half = spacing / 2;
        outRect.left = position <= 0 ? 0 : half;
        outRect.right = position >= count - 1 ? 0 : half;
    }
}
