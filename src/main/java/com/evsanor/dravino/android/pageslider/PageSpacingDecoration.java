/*
 * Adds horizontal insets to the page strip: the first item gets its gap on the left, the last item
 * its gap on the right, others none.
 */
package com.evsanor.dravino.android.pageslider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.pageslider.PageSliderAdapter;
import app.pageslider.PageSliderItem;

public final class PageSpacingDecoration extends RecyclerView.ItemDecoration {

    public PageSpacingDecoration() {
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        PageSliderItem item = ((PageSliderAdapter) parent.getAdapter()).getItem(position);
        // A single-item list gets only the leading gap, because the trailing case needs a non-zero
        // position.
        outRect.set(
                position == 0 ? item.gap : 0,
                0,
                position != 0 && position == parent.getAdapter().getItemCount() - 1 ? item.gap : 0,
                0
        );
    }
}
