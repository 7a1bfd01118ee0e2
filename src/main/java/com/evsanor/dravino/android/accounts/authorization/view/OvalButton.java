/*
 * Draws a filled circle and a thin border behind the image view's own drawing. Both colors start
 * transparent, so nothing shows until setColor or setBorderColor is called, and each of these
 * redraws the view.
 */
package com.evsanor.dravino.android.accounts.authorization.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round sign-in provider button: draws a filled circle with a border behind the provider icon.
 */
public class OvalButton extends AppCompatImageView {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OvalButton(Context context) {
        this(context, null);
    }

    public OvalButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one density unit wide, so one dp; on a 3.0-density screen that is 3 px.
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.TRANSPARENT);
        setClickable(true);
    }

    public void setColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the shorter side, so the circle fits a view that is not square; a
        // 100x60 view gives radius 30.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, fillPaint);
        // The border circle is inset by half the stroke width, so the whole stroke stays inside
        // the fill circle.
        canvas.drawCircle(cx, cy, radius - borderPaint.getStrokeWidth() / 2f, borderPaint);
        // super.onDraw runs last, so the icon is painted over both circles.
        super.onDraw(canvas);
    }
}
