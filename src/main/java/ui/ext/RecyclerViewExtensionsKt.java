/*
 * Reads a RecyclerView's layout state: how many adapter items lie past the last attached child,
 * and how far the list has scrolled from its top as a fraction from 0 to 1. It can also remove
 * every item decoration.
 */
package ui.ext;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerViewExtensionsKt {
    /**
     * Returns -1 when there are no children or no adapter. Otherwise it is itemCount minus what getChildAdapterPosition
     * gives for the last child; for example, 50 and 47 give 3.
     */
    public static final int remainingItemCount(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        int childCount = recyclerView.getChildCount();
        int remaining = -1;
        if (childCount > 0) {
            // If the last child has no adapter position, getChildAdapterPosition gives -1 and the
            // result is itemCount plus one.
            int lastPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                remaining = adapter.getItemCount() - lastPosition;
            }
        }
        return remaining;
    }

    public static final float getScrollOffsetFraction(RecyclerView recyclerView, int threshold) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        int childCount = recyclerView.getChildCount();
        int offset = 0;
        if (childCount > 0) {
            View firstChild = recyclerView.getChildAt(0);
            int firstPosition = recyclerView.getChildAdapterPosition(firstChild);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The real offset is measured only when the first child is adapter item 0 and a layout
            // manager exists; otherwise offset 1 forces a fraction of 1.
            if (firstPosition == 0 && layoutManager != null) {
                offset = layoutManager.getDecoratedTop(firstChild) - recyclerView.getPaddingTop();
            } else {
                offset = 1;
            }
        }
        float fraction;
        if (offset == 0) {
            fraction = 0.0f;
        } else if (offset < 0) {
            float limit = threshold;
            // Scrolled distance over threshold, capped at 1: with threshold 200, a top 50 above
            // the padding gives 0.25 and a top 300 above gives 1. A threshold of 0 gives 0/0,
            // which is NaN.
            fraction = Math.min(limit, -(float) offset) / limit;
        } else {
            // A first item that sits below the padding also counts as fully offset.
            fraction = 1.0f;
        }
        return fraction;
    }

    public static final void clearItemDecorations(RecyclerView recyclerView) {
        // Ends only if each removeItemDecorationAt(0) call lowers getItemDecorationCount.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }
}
