/*
 * Extends RecyclerView with a gallery mode in which items overlap: children are drawn in reverse
 * order and each candidate's touch area is narrowed by the horizontal padding so overlapping
 * neighbours get the touch. setGalleryMode switches both behaviours together and stores the
 * padding that findChildViewUnder and getItemHorizontalPadding use. SizeChangeListener reports
 * real size changes from layout callbacks, and onLayout logs layout exceptions instead of
 * crashing.
 */
package com.evsanor.dravino.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEx extends RecyclerView {

    public boolean galleryMode;
    public abstract static class SizeChangeListener implements OnLayoutChangeListener {

        @Override
        public final void onLayoutChange(View v, int left, int top, int right,
                                         int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // These are negated extents (top minus bottom), but comparing negated values gives the
            // same result as comparing the sizes.
            int heightBefore = top - bottom;
            int heightAfter = oldTop - oldBottom;

            int widthBefore = left - right;
            int widthAfter = oldLeft - oldRight;

            // A move without a resize does not fire, and neither does a change to zero width or
            // height; going from 0x0 to 100x50 fires.
            if ((heightBefore != heightAfter || widthBefore != widthAfter)
                    && right - left > 0 && bottom - top > 0) {
                onSizeChanged();
            }

        }

        public abstract void onSizeChanged();
    }

    public final Rect hitRect = new Rect();
    public int horizontalPadding;

    public RecyclerViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // In gallery mode neighbouring items overlap, so the hit area of each candidate is narrowed by the padding.
    @Override
    public final View findChildViewUnder(float x, float y) {
        View pressedChildView = super.findChildViewUnder(x, y);
        // With a single child there is no neighbour to choose between.
        if (galleryMode && pressedChildView != null && getChildCount() > 1) {
            int position = indexOfChild(pressedChildView);

            int position1 = position - 1;
            int position2 = position + 1;

            Rect hitRect = this.hitRect;
            int childCount = getChildCount();
            // Neighbours are tried before the pressed child, so a neighbour wins where the
            // narrowed rectangles still meet.
            for (int index : new int[]{position1, position2, position}) {
                if (index < 0 || index >= childCount) {
                    continue;
                }
                View positionedView = getChildAt(index);
                if (positionedView.getVisibility() == View.VISIBLE) {
                    positionedView.getHitRect(hitRect);
                    // With padding 20, a hit rect spanning 0 to 200 shrinks to 20 to 180; the
                    // absolute value treats a negative padding like a positive one.
                    hitRect.left += Math.abs(horizontalPadding);
                    hitRect.right -= Math.abs(horizontalPadding);
                    if (hitRect.contains((int) x, (int) y)) {
                        return positionedView;
                    }
                }
            }
        }

        // Outside gallery mode, or when no narrowed rectangle contains the point, the default hit
        // result stands.
        return pressedChildView;
    }

    public void setGalleryMode(boolean galleryMode, int horizontalPadding) {
        this.galleryMode = galleryMode;
        this.horizontalPadding = horizontalPadding;
        // Drawing order must be enabled for getChildDrawingOrder to be called.
        setChildrenDrawingOrderEnabled(galleryMode);
    }

    // Gallery mode draws children in reverse order.
    @Override
    public final int getChildDrawingOrder(int childCount, int i) {
        if (galleryMode && i >= 0) {
            // With 3 children, draw step 0 draws child 2, so the first child is drawn last and
            // ends up on top.
            return childCount - i - 1;
        }
        return super.getChildDrawingOrder(childCount, i);
    }

    public int getItemHorizontalPadding() {
        return horizontalPadding;
    }

    // Layout failures are logged instead of crashing.
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            // Only these two exception types are caught; the layout pass ends where it failed.
            timber.log.Timber.Forest.e(e);
        }
    }
}
