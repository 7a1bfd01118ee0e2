/*
 * Draws a page thumbnail scaled to fit, then over it the 1-based page number near the bottom edge
 * and, while checked, a green frame just inside the bounds. The checked state is one flag;
 * setChecked and setPageNumber both request a redraw so onDraw picks up the change, and a negative
 * page number draws no label.
 */
package com.evsanor.dravino.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import util.DeviceUtils;

/**
 * A page thumbnail of the page-set picker: shows the page image, its page number, and a frame
 * with a check mark while it is selected.
 */
public class SelectableViewPage extends ImageView implements Checkable {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    /** 0-based position of the page in its issue; shown 1-based. */
    private int pageNumber = -1;

    public SelectableViewPage(Context context) {
        this(context, null);
    }

    public SelectableViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        // Sizes are dp times DeviceUtils.density: at density 2 the frame is 6 px wide and the text
        // 24 px.
        framePaint.setStrokeWidth(3 * DeviceUtils.density);
        framePaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
        numberPaint.setColor(Color.WHITE);
        numberPaint.setTextSize(12 * DeviceUtils.density);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setShadowLayer(2, 0, 0, Color.BLACK);
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        // The content description carries the same 1-based number as the label, so page 0 reads
        // "1".
        setContentDescription(String.valueOf(pageNumber + 1));
        invalidate();
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state and redraws, so repeated calls with the
        // same value do nothing.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageNumber >= 0) {
            // The baseline sits half a text size above the bottom: with 24 px text in a 200 px
            // high view it lies at y = 188.
            canvas.drawText(String.valueOf(pageNumber + 1), getWidth() / 2f, getHeight() - numberPaint.getTextSize() / 2f, numberPaint);
        }
        if (checked) {
            // A stroke is centred on its path, so insetting by half its width keeps the whole
            // frame inside the view: a 6 px stroke is inset 3 px.
            float inset = framePaint.getStrokeWidth() / 2f;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, framePaint);
        }
    }
}
