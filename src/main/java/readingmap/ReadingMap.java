package readingmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Which parts of an issue's pages the reader has looked at, and how closely: one region per page
 * part on screen, collected while reading; the reading timer times it as one reading event.
 */
public class ReadingMap extends analytics.ReadingEvent {
    /** The item id, or the document id for a document. */
    public final String itemId;
    public final boolean isDocument;
    public final List<Region> entries = new ArrayList<>();

    public ReadingMap(String itemId, boolean isDocument) {
        this.itemId = itemId;
        this.isDocument = isDocument;
    }

    /**
     * The visible part of one page. x, y, width and height are fractions of the page (x and y of
     * the visible part's top-left corner); zoom is the scale in percent of the density-independent
     * size, zoomRatio the scale over the fit-page scale, and visibleRatio the share of the view
     * that the page takes.
     */
    public static class Region {
        public final float x;
        public final float y;
        public final float width;
        public final float height;
        public final float zoom;
        public final float zoomRatio;
        public final float visibleRatio;
        public final int page;

        public Region(float x, float y, float width, float height, float zoom, float zoomRatio, float visibleRatio, int page) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.zoom = zoom;
            this.zoomRatio = zoomRatio;
            this.visibleRatio = visibleRatio;
            this.page = page;
        }
    }
}
