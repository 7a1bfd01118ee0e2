package com.evsanor.dravino.android.newspaperview;

import java.util.List;

/**
 * What a render view shows at one position: one page or a spread. Sizes are in pixels at the given
 * scale; the no-argument forms use the view's current scale.
 */
public interface DisplayBox {
    /** Starts loading the pages' content. */
    void load();

    /** Redraws the pages' content. */
    void refresh();

    /** Recomputes the fit scales from the view size. */
    void updateScales();

    float getFitPageScale();

    float getFitWidthScale();

    /** The fit-width scale when isFitWidth, else the fit-page scale. */
    float getScale(boolean isFitWidth);

    boolean isFitWidth();

    boolean isWiderThanView(float scale);

    boolean hasLeftPageOnly();

    boolean hasRightPageOnly();

    boolean containsX(float x);

    int getLeft();

    int getLeft(float scale);

    int getWidth();

    int getWidth(float scale);

    int getHeight();

    int getHeight(float scale);

    /** The overlays of the box's pages, for hit tests and tooltips. */
    List<PageOverlay> getOverlays();

    /** The page holders of the box, in reading order; their page is null where a side is empty. */
    PageHolder[] getPageHolders();

    /** The page positions of the box, the same objects as getPageHolders. */
    default PageBox[] getPageBoxes() {
        return getPageHolders();
    }

    /** Recomputes the layout after the page content changed size. */
    default void invalidateLayout() {
        updateScales();
    }

    /** Drops and reloads the pages' content. */
    default void reset() {
        refresh();
    }

    default boolean isRightPageEmpty() {
        return hasLeftPageOnly();
    }

    default boolean isLeftPageEmpty() {
        return hasRightPageOnly();
    }

    default int getContentWidth() {
        return getWidth();
    }

    default int getPageWidth(float scale) {
        return getWidth(scale);
    }
}
