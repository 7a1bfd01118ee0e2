package com.evsanor.dravino.android.newspaperview;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * One item drawn over a page: a link or search highlight, a media frame or a comment bubble. Its
 * rect is in page coordinates; scale maps it onto the canvas.
 */
public interface OverlayItem {

    /** Whether the item, scaled, overlaps the visible area (page coordinates times scale). */
    boolean intersects(RectF visible, float scale);

    /**
     * Draws the item at the given offset and scale; baseScale is the page's fitting scale, alpha
     * the fade of the item. Returns the drawn bounds in canvas coordinates when the item takes
     * touches, or null.
     */
    RectF draw(Canvas canvas, float offsetX, float offsetY, float scale, float baseScale, boolean debug, float alpha);

    /** The object the item stands for: an article, a link region or a media content. */
    Object getItem();

    RectF getRect();
}
