/*
 * Integer page rectangle kept as left, top, width and height, built from a RectF, from ints or
 * from coordinate strings, and turned back into an android Rect or a zoom-scaled RectF.
 */
package app.issue;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

public final class PageRect {

    public int left;
    public int top;
    public int width;
    public int height;

    public PageRect(RectF rect) {
        this.left = (int) rect.left;
        this.top = (int) rect.top;
        this.width = (int) rect.width();
        this.height = (int) rect.height();
    }

    public PageRect(String left, String top, String width, String height) {
        parseBounds(left, top, width, height);
    }

    public PageRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    /**
     * Expects four space-separated values such as "0 0 800 1200"; fewer pieces throw
     * ArrayIndexOutOfBoundsException, which tryParse turns into null.
     */
    public PageRect(String rect) {
        String[] pieces = rect.split(" ");
        parseBounds(pieces[0], pieces[1], pieces[2], pieces[3]);
    }

    public static PageRect tryParse(String rect) {
        try {
            return new PageRect(rect);
        } catch (Exception ex) {
            /* suppress */
        }

        return null;
    }

    public final void parseBounds(String left, String top, String width, String height) {
        this.left = parseCoordinate(left);
        this.top = parseCoordinate(top);
        this.width = parseCoordinate(width);
        this.height = parseCoordinate(height);
    }

    /**
     * Plain integers parse directly. A value with a dot or comma, or one Integer.parseInt rejects
     * such as "1e3", goes through Float.parseFloat and is truncated, so "12.7" gives 12 and "1e3"
     * gives 1000. Empty or unparsable values, including "1,5", give 0.
     */
    public final int parseCoordinate(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }

        boolean isFloat = (value.contains(",") || value.contains("."));
        if (!isFloat) {
            try {
                return Integer.parseInt(value);
            } catch (Throwable ignore) {
            }
        }

        // fall back to a float value when it is not a plain integer
        try {
            float f = Float.parseFloat(value);
            return (int) f;
        } catch (Throwable ignore) {
        }

        return 0;
    }

    public final Rect toRect() {
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * Scales both corners, e.g. left 10 and width 20 at zoom 2 span 20 to 60.
     */
    public final RectF toRectF(float zoomScale) {
        return new RectF(left * zoomScale, top * zoomScale, (left + width) * zoomScale, (top + height) * zoomScale);
    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) return true;

        if (obj == null || PageRect.class != obj.getClass()) return false;

        final PageRect rect = (PageRect) obj;
        if (this.left != rect.left) return false;
        if (this.top != rect.top) return false;
        if (this.width != rect.width) return false;
        if (this.height != rect.height) return false;
        return true;

    }

    @Override
    public final int hashCode() {
        // Combines the same four fields that equals compares, so equal rects share a hash.
        return 31 * (31 * (31 * left + top) + width) + height;
    }

}
