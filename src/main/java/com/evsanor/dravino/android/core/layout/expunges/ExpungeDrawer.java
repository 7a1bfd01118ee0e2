/*
 * Paints expunges onto a canvas: each is a set of page rectangles covered by a colored box with an
 * optional centered label. draw builds the fill, border and text paints once per item. It then
 * maps each rectangle from page coordinates by scale and offset. For each rectangle that overlaps
 * the canvas, it paints the border, the inset fill and the wrapped label, in that order.
 */
package com.evsanor.dravino.android.core.layout.expunges;

import app.di.AppContainer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import app.issue.PageRect;

import util.DeviceUtils;

public final class ExpungeDrawer {

    public static void draw(
            ExpungeItem expunge, Canvas canvas,
            float offsetX, float offsetY,
            float scale
    ) {
        final Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(expunge.fillColor);

        final Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(expunge.borderColor);

        final TextPaint textPaint = new TextPaint();
        textPaint.setColor(expunge.fontColor);
        // The font size is multiplied by the page scale, divided by DeviceUtils.baseScale, then
        // converted from sp to pixels with the display metrics. For example, fontSize 12 at scale
        // 2 with baseScale 1 gives 24 sp.
        textPaint.setTextSize(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        expunge.fontSize * scale / DeviceUtils.baseScale,
                        AppContainer.getExistingInstance().appContext.getResources().getDisplayMetrics()
                )
        );
        textPaint.setAntiAlias(true);

        for (PageRect pageRect : expunge.rects) {
            // Rectangles that do not touch the canvas bounds are skipped entirely, so nothing is
            // drawn for regions scrolled off-screen.
            RectF clipRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
            // Maps page coordinates to canvas coordinates as value * scale + offset. For example,
            // left 10 at scale 2 with offsetX 5 lands at x 25.
            RectF drawRect = new RectF(
                    pageRect.left * scale + offsetX, pageRect.top * scale + offsetY,
                    (pageRect.left + pageRect.width) * scale + offsetX,
                    (pageRect.top + pageRect.height) * scale + offsetY
            );

            if (RectF.intersects(drawRect, clipRect)) {
                if (expunge.borderStyle == ExpungeItem.BorderStyle.Solid) {
                    // draw the border as a full rect, then shrink the fill area inside it
                    canvas.drawRect(drawRect, strokePaint);
                    // Thin, Medium and Thick become 1, 2 and 3 page units. The inset is applied
                    // before scaling, so Thick at scale 2 leaves a 6-pixel border on each side.
                    int borderThickness = expunge.borderThickness.ordinal() + 1;
                    drawRect.set(
                            (pageRect.left + borderThickness) * scale + offsetX,
                            (pageRect.top + borderThickness) * scale + offsetY,
                            (pageRect.left + pageRect.width - borderThickness) * scale + offsetX,
                            (pageRect.top + pageRect.height - borderThickness) * scale + offsetY
                    );
                }

                canvas.drawRect(drawRect, fillPaint);

                if (!TextUtils.isEmpty(expunge.label)) {
                    // Wraps the label to the width of the fill rectangle, inset when bordered, and
                    // centers each line. The text starts at the rectangle's top and is not limited
                    // to its height.
                    StaticLayout textLayout = new StaticLayout(
                            expunge.label, textPaint, (int)drawRect.width(), Layout.Alignment.ALIGN_CENTER,
                            1.0f, 0.0f, false
                    );
                    // StaticLayout draws from the origin, so the canvas is moved to the
                    // rectangle's corner. It is restored afterwards so later rectangles are not
                    // shifted.
                    canvas.save();
                    canvas.translate(drawRect.left, drawRect.top);
                    textLayout.draw(canvas);
                    canvas.restore();
                }
            }

        }
    }

}
