/*
 * Draws highlight overlays whose rect is kept in unscaled page units. draw scales and offsets that
 * rect into canvas pixels and hands a fresh copy to drawHighlight. drawHighlight grows and clamps
 * the copy per type and paints it; alpha sets the fill opacity and drives a border animation. The
 * paints, drawables and their padding are static and shared by every instance. They are filled
 * from app resources in the static initializer, so AppContainer must already exist when the class
 * is first used. Equality and hashing use only the rect.
 */
package com.evsanor.dravino.android.newspaperview;

import app.di.AppContainer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;

import device.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;

import app.issue.MediaContent;

import java.util.Objects;

/**
 * One overlay type per highlight kind: type 1 underlines a link, type 2 draws the search shadow,
 * type 3 delegates to its MediaContent, and any other type uses the highlight drawable.
 */
public final class HighlightRect implements OverlayItem {
    public static final Paint linkPaint = new Paint();
    public static final Paint borderPaint = new Paint();
    public static final Rect highlightPadding = new Rect();
    public static final Rect shadowPadding = new Rect();
    public static final GradientDrawable highlightDrawable;
    public static final NinePatchDrawable shadowDrawable;
    public static final Paint debugPaint;
    /**
     * Held in unscaled page coordinates; draw and intersects multiply it by scale.
     */
    public RectF rect;
    public final int type;
    /**
     * Returned by getItem. For type 3 it must be a MediaContent.
     */
    public Object data;

    static {
        int color = AppContainer.getExistingInstance().appContext.getResources().getColor(R.color.dravino_main_green);
        linkPaint.setColor(AppContainer.getExistingInstance().appContext.getResources().getColor(R.color.highlight_link));
        borderPaint.setColor(color);
        borderPaint.setStrokeWidth((int) (2 * DeviceUtils.density));
        highlightDrawable = (GradientDrawable) AppContainer.getExistingInstance().appContext.getResources().getDrawable(R.drawable.highlight_drawable);
        // The mask keeps the green's RGB and caps its alpha byte at 0x17. For an opaque green that
        // is 23/255, about 9% opacity.
        highlightDrawable.setColor(0x17ffffff & color);
        // Padding is read once into a shared Rect. drawHighlight uses it to grow the bounds
        // outward before the drawable is drawn.
        highlightDrawable.getPadding(highlightPadding);
        shadowDrawable = (NinePatchDrawable) AppContainer.getExistingInstance().appContext.getResources().getDrawable(R.drawable.shadow_search);
        shadowDrawable.getPadding(shadowPadding);
        Paint paint = new Paint();
        debugPaint = paint;
        paint.setColor(-7829368);
        debugPaint.setStyle(Paint.Style.STROKE);
        debugPaint.setStrokeWidth(3.0f);
    }

    public HighlightRect(RectF rectF, int type, Object data) {
        this.rect = rectF;
        this.type = type;
        this.data = data;
    }

    /**
     * This constructor leaves rect null, so rect must be assigned before intersects, draw, equals
     * or hashCode is called.
     */
    public HighlightRect() {
        this.type = 2;
    }

    @Override
    public final boolean intersects(RectF rectF, float scale) {
        RectF scaledRect = new RectF(this.rect.left * scale, this.rect.top * scale, this.rect.right * scale, this.rect.bottom * scale);
        return scaledRect.intersect(rectF);
    }

    @Override
    public final RectF draw(Canvas canvas, float offsetX, float offsetY, float scale, float baseScale, boolean debug, float alpha) {
        RectF rectF = this.rect;
        // A new rect is built on each call, so drawHighlight may pad and clamp it freely. The
        // adjusted rect is what gets returned to the caller.
        RectF bounds = new RectF((rectF.left * scale) + offsetX, (rectF.top * scale) + offsetY, (rectF.right * scale) + offsetX, (rectF.bottom * scale) + offsetY);
        drawHighlight(canvas, bounds, scale, alpha);
        if (debug) {
            canvas.drawRect(bounds, debugPaint);
        }
        return bounds;
    }

    public final void drawHighlight(Canvas canvas, RectF bounds, float scale, float alpha) {
        int type = this.type;
        if (type == 1) {
            // Link underlines may extend up to 3*scale pixels past the canvas edges. At scale 2
            // the left edge is clamped to no less than -6.
            float margin = 3.0f * scale;
            float minEdge = -margin;
            if (bounds.left < minEdge) {
                bounds.left = minEdge;
            }
            if (bounds.top < minEdge) {
                bounds.top = minEdge;
            }
            if (bounds.right > canvas.getWidth() + margin) {
                bounds.right = canvas.getWidth() + margin;
            }
            if (bounds.bottom > canvas.getHeight() + margin) {
                bounds.bottom = canvas.getHeight() + margin;
            }
            // A rect that lies fully off one side collapses to zero or negative size here and is
            // skipped.
            if (bounds.width() <= 0.0f || bounds.height() <= 0.0f) {
                return;
            }
            Paint paint = linkPaint;
            // The underline is drawn along the bottom edge, and its stroke width equals the scale.
            paint.setStrokeWidth(scale * 1.0f);
            float left = bounds.left;
            float bottom = bounds.bottom;
            canvas.drawLine(left, bottom, bounds.right, bottom, paint);
        } else if (type == 3) {
            // Type 3 requires data to be a MediaContent. Null data throws before the bounds are
            // changed.
            MediaContent customHighlight = (MediaContent) this.data;
            // Type 3 pads with the shadow padding but is not clamped to the canvas, unlike the
            // other types.
            Rect padding = shadowPadding;
            Objects.requireNonNull(customHighlight);
            bounds.left -= padding.left;
            bounds.right += padding.right;
            bounds.top -= padding.top;
            bounds.bottom += padding.bottom;
            if (bounds.width() > 0.0f && bounds.height() > 0.0f) {
                customHighlight.draw(canvas, scale, bounds);
            }
        } else {
            Drawable drawable;
            Rect padding;
            if (type == 2) {
                drawable = shadowDrawable;
                padding = shadowPadding;
            } else {
                drawable = highlightDrawable;
                padding = highlightPadding;
            }
            bounds.left -= padding.left;
            bounds.right += padding.right;
            bounds.top -= padding.top;
            bounds.bottom += padding.bottom;
            // Each edge may reach only its own padding beyond the canvas. At high zoom this keeps
            // the drawable bounds near canvas size instead of the full scaled rect.
            float minLeft = -padding.left;
            if (bounds.left < minLeft) {
                bounds.left = minLeft;
            }
            float minTop = -padding.top;
            if (bounds.top < minTop) {
                bounds.top = minTop;
            }
            if (bounds.right > canvas.getWidth() + padding.right) {
                bounds.right = canvas.getWidth() + padding.right;
            }
            if (bounds.bottom > canvas.getHeight() + padding.bottom) {
                bounds.bottom = canvas.getHeight() + padding.bottom;
            }
            if (bounds.width() > 0.0f && bounds.height() > 0.0f) {
                // Alpha in 0..1 maps to 0..255; for example, 0.5 gives 127.
                drawable.setAlpha((int) (255.0f * alpha));
                drawable.setBounds((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
                drawable.draw(canvas);
                // The border grows with the first half of the animation and fades out in the second
                float progress = Math.min(alpha, 0.5f) * 2.0f;
                int borderAlpha = 255;
                // Worked values: alpha 0.25 gives progress 0.5 at full border opacity. Alpha 0.75
                // gives progress 1 and borderAlpha 255 - 0.5*255 = 127. At alpha 1 the border is
                // not drawn.
                if (alpha > 0.5d) {
                    borderAlpha = (int) (255.0f - (((2.0f * alpha) - 1.0f) * 255.0f));
                }
                if (alpha < 1.0f) {
                    Paint paint = borderPaint;
                    paint.setAlpha(borderAlpha);
                    float left = bounds.left;
                    float bottom = bounds.bottom;
                    // Each side grows from a different corner, running up the left, leftward along
                    // the bottom, down the right and rightward along the top. At progress 1 the
                    // four lines form the full outline.
                    canvas.drawLine(left, bottom, left, bottom - ((bottom - bounds.top) * progress), paint);
                    float right = bounds.right;
                    float bottom2 = bounds.bottom;
                    canvas.drawLine(right, bottom2, right - ((right - bounds.left) * progress), bottom2, paint);
                    float right2 = bounds.right;
                    float top = bounds.top;
                    canvas.drawLine(right2, top, right2, ((bounds.bottom - top) * progress) + top, paint);
                    float left2 = bounds.left;
                    float top2 = bounds.top;
                    canvas.drawLine(left2, top2, ((bounds.right - left2) * progress) + left2, top2, paint);
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Only rect is compared, so type and data are ignored, which matches hashCode. A
        // non-HighlightRect argument falls back to identity.
        if (obj instanceof HighlightRect) {
            return ((HighlightRect) obj).rect.equals(this.rect);
        }
        return super.equals(obj);
    }

    @Override
    public final Object getItem() {
        return this.data;
    }

    @Override
    public final RectF getRect() {
        return this.rect;
    }

    @Override
    public final int hashCode() {
        return this.rect.hashCode();
    }
}
