package decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.DeviceUtils;

/**
 * Spacing of the page strip for its layout direction: every page but the first gets a 4 dp gap
 * on the side facing the previous page, which is its right side when the layout is reversed.
 */
public final class LayoutModeEvent extends RecyclerView.ItemDecoration {
    public final boolean reversed;

    public LayoutModeEvent(boolean reversed) {
        this.reversed = reversed;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) <= 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int gap = (int) (4 * DeviceUtils.density);
        if (reversed) {
            outRect.set(0, 0, gap, 0);
        } else {
            outRect.set(gap, 0, 0, 0);
        }
    }
}
