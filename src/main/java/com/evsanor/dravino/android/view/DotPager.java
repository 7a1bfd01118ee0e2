/*
 * Draws a row of equal dots centred in the view, one per page, with the current page's dot opaque
 * white and the others half-transparent white. setCount changes the row's width, so it asks for a
 * new layout and a redraw, while setCurrent only redraws. onMeasure and onDraw compute the row
 * width with the same formula, so the drawn dots match the measured size.
 */
package com.evsanor.dravino.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import util.DeviceUtils;

/**
 * A row of dots telling which of several pages is shown: one dot per page, the current one
 * filled.
 */
public class DotPager extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public DotPager(Context context) {
        this(context, null);
    }

    public DotPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public int getCurrent() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = (int) (6 * DeviceUtils.density);
        int gap = (int) (6 * DeviceUtils.density);
        // With count 3 at density 2, dot and gap are 12, so the width is 3*12 + 2*12 = 60 px; a
        // count of 0 gives 0 rather than a negative gap.
        int width = count > 0 ? count * dot + (count - 1) * gap : 0;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dot + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dot = 6 * DeviceUtils.density;
        float gap = 6 * DeviceUtils.density;
        float total = count > 0 ? count * dot + (count - 1) * gap : 0;
        // x is the first dot's centre: half the space left over after the row, plus half a dot.
        float x = (getWidth() - total) / 2f + dot / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A current value outside 0 to count-1 leaves every dot dim.
            paint.setColor(i == current ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            canvas.drawCircle(x, y, dot / 2f, paint);
            x += dot + gap;
        }
    }
}
