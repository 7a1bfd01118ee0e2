/*
 * Sets horizontal offsets of 8 dp scaled to pixels: positive on the outer edge of the first and
 * last items, negative on every other edge, so inner items overlap their neighbours.
 */
package com.evsanor.dravino.android.pageslider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import device.DeviceUtils;

public final class CompactItemSpacing extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int viewAdapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        float spacing = 8;
        // The cast truncates, so density 1.5 gives 12 pixels and density 1.3 gives 10.
        int left = (int) (DeviceUtils.density * spacing);
        int right = -left;
        // First item: +spacing/-spacing, last item: -spacing/+spacing, others: -spacing on both sides
        if (viewAdapterPosition != 0) {
            if (viewAdapterPosition == recyclerView.getAdapter().getItemCount() - 1) {
                int lastRight = (int) (spacing * DeviceUtils.density);
                left = right;
                right = lastRight;
            } else {
                left = right;
            }
        }
        rect.set(left, 0, right, 0);
    }
}
