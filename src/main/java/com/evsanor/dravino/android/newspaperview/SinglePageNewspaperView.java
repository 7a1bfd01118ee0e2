/*
 * Shows one issue page at a time through three PageBoxView boxes: the shown page and its previous
 * and next neighbours, each with its own PageHolder and fit scales. setCurrentPage binds the shown
 * box, resets scale to its fit scale and centres it, then binds the neighbours, which are drawn
 * beside it at their own fit scale. While dragging, checkPageSwitch moves the boxes through
 * switchTo once the offset passes a threshold, so a neighbour becomes the shown box without being
 * loaded again. Taps and long presses are turned into unscaled page coordinates from the shared
 * scale, offsetX and offsetY, then hit-tested against link regions and articles.
 */
package com.evsanor.dravino.android.newspaperview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.di.AppContainer;
import app.issue.Article;
import app.issue.Page;

import com.evsanor.dravino.android.NewspaperView;

import device.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page at a time, centred, with the neighbouring pages beside it while dragging. Taps
 * beside the page turn it, taps on it go to its links and articles, and a double tap zooms.
 */
public class SinglePageNewspaperView extends BaseRenderView {
    /** Extra margin beside the page in which taps still count as taps on the page. */
    public static final float TAP_MARGIN = DeviceUtils.density * 5.0f;

    /**
     * switchTo swaps these references among the three boxes, so a box object moves between roles
     * and none is tied to one.
     */
    public PageBoxView displayBox;
    public PageBoxView siblingBoxNext;
    public PageBoxView siblingBoxPrev;

    /** One page, laid out to fit the view. A box without a page has width 0 and is not drawn. */
    public final class PageBoxView implements DisplayBox {
        /**
         * The box's page, bitmap and regions; drawing it also records where the page was last
         * drawn.
         */
        public final PageHolder holder = new PageHolder(SinglePageNewspaperView.this);
        public float fitPageScale;
        public float fitWidthScale;

        /** Rebinds only when the page changed or force is set, so a loaded page is kept. */
        public void bind(Page page, boolean force) {
            // Returning early keeps the bound layout and any loaded bitmap, because setPage clears
            // the layout only when the page differs.
            if (!force && holder.page == page) {
                return;
            }
            holder.setPage(page);
            // Scales must be recomputed before getScale is used for the new layout just below.
            updateScales();
            if (page != null) {
                Rect pageRect = getPageRect(new Rect(0, 0, getViewWidth(), getViewHeight()));
                holder.setLayout(new BaseRenderView.PageLayoutParams(page.number, pageRect, getScale(fitWidth)));
            }
        }

        public Page getPage() {
            return holder.page;
        }

        @Override
        public void load() {
            // holder.subscribe returns an empty disposable when the bitmap is already cached or no
            // layout is bound, so calling load again does not start a second load.
            disposables.add(holder.subscribe(new WeakReference<>(SinglePageNewspaperView.this)));
        }

        @Override
        public void refresh() {
            holder.redraw();
        }

        /** Fit width scales the page to the view width; fit page also keeps its height inside. */
        @Override
        public void updateScales() {
            // Both scales stay 0 without a page, a page size or a laid-out view; zoomAround and
            // getRenderViewReadingMapData check for this.
            fitPageScale = 0.0f;
            fitWidthScale = 0.0f;
            Page page = holder.page;
            float viewWidth = getViewWidth();
            float viewHeight = getViewHeight();
            if (page != null && page.size != null && page.size.width > 0 && page.size.height > 0 && viewWidth > 0.0f && viewHeight > 0.0f) {
                // Example: a 1920x1080 view and an 800x1200 page give fitWidthScale 2.4 and a
                // height ratio of 0.9, so fitPageScale is 0.9; in a 1080x1920 view the values are
                // 1.35 and 1.6, so both scales are 1.35.
                fitWidthScale = viewWidth / page.size.width;
                fitPageScale = Math.min(fitWidthScale, viewHeight / page.size.height);
            }
        }

        @Override
        public float getFitPageScale() {
            return fitPageScale;
        }

        @Override
        public float getFitWidthScale() {
            return fitWidthScale;
        }

        @Override
        public float getScale(boolean isFitWidth) {
            return isFitWidth ? fitWidthScale : fitPageScale;
        }

        @Override
        public boolean isFitWidth() {
            return fitWidth;
        }

        @Override
        public boolean isWiderThanView(float scale) {
            // A zero scale means "not known", and the comparison is strict, so a page shown
            // exactly at fit width does not count as wider.
            return scale != 0.0f && fitWidthScale != 0.0f && scale > fitWidthScale;
        }

        @Override
        public boolean hasLeftPageOnly() {
            return false;
        }

        @Override
        public boolean hasRightPageOnly() {
            return false;
        }

        @Override
        public boolean containsX(float x) {
            // Once the page overflows the view width it covers the whole width, so every x lies on
            // it.
            if (isWiderThanView(scale)) {
                return true;
            }
            // offsetX is the page's current screen position, pan included, unlike getLeft;
            // TAP_MARGIN widens the hit range on both sides.
            float left = offsetX;
            return x > left - TAP_MARGIN && x < left + getWidth() + TAP_MARGIN;
        }

        @Override
        public int getLeft() {
            return getLeft(scale);
        }

        /** Centred when it fits; once wider than the view it starts at 0 and offsetX pans. */
        @Override
        public int getLeft(float scale) {
            // Example: view width 1080 and page width 810 give left (1080 - 810) / 2 = 135.
            return isWiderThanView(scale) ? 0 : (getViewWidth() - getWidth(scale)) / 2;
        }

        @Override
        public int getWidth() {
            return getWidth(scale);
        }

        @Override
        public int getWidth(float scale) {
            Page page = holder.page;
            // The scaled width is truncated to int, so it can be up to a pixel less than the exact
            // value.
            return page == null || page.size == null ? 0 : (int) page.size.toRectF(scale).width();
        }

        @Override
        public int getHeight() {
            return getHeight(scale);
        }

        @Override
        public int getHeight(float scale) {
            Page page = holder.page;
            return page == null || page.size == null ? 0 : (int) page.size.toRectF(scale).height();
        }

        @Override
        public List<PageOverlay> getOverlays() {
            List<PageOverlay> overlays = new ArrayList<>();
            if (holder.page != null) {
                overlays.add(holder.overlay);
            }
            return overlays;
        }

        @Override
        public PageHolder[] getPageHolders() {
            // The single page is reported as the box's only holder; getPageBoxes returns this same
            // array.
            return new PageHolder[]{holder};
        }

        public void draw(Canvas canvas, float x, float y, float drawScale, boolean isCurrent) {
            if (holder.page == null) {
                return;
            }
            holder.draw(canvas, drawScale, x, y, isCurrent);
            // A single page box has no other page, so its count is also the total and it is never
            // the right half.
            int count = holder.getMarkerCount(drawScale);
            if (count > 0) {
                holder.drawMarkers(canvas, x, y, count, count, false);
            }
        }

        public void recycle() {
            holder.release();
        }
    }

    public SinglePageNewspaperView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        createBoxes();
        initGestures();
    }

    @Override
    public void initGestures() {
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Returning false for a double tap beside the page lets it go unhandled instead of
                // zooming.
                if (currentPage == null || !displayBox.containsX(e.getX())) {
                    return false;
                }
                stopFling();
                if (!isZoomEnabled()) {
                    onZoomDisabled();
                    return false;
                }
                // The focus y is measured from the page's top without offsetY, because zoomAround
                // applies offsetY itself.
                zoomAround(e.getX(), e.getY() - getPaddingTop() - getTopOffset(currentPage, scale));
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (currentPage == null) {
                    return false;
                }
                float x = e.getX();
                // Beside the page, beyond the margin, a tap turns the page in that direction.
                if (!isWiderThanViewNow() && x < offsetX - TAP_MARGIN) {
                    showSibling(!rtl);
                    return false;
                }
                if (!isWiderThanViewNow() && x > offsetX + displayBox.getWidth() + TAP_MARGIN) {
                    showSibling(rtl);
                    return false;
                }
                // Example: offsetX 135, scale 1.35 and a tap at x 405 give pageX (405 - 135) /
                // 1.35 = 200.
                float pageX = (x - offsetX) / scale;
                float pageY = (e.getY() - getPaddingTop() - offsetY - getTopOffset(currentPage, scale)) / scale;
                return onPageTap(pageX, pageY, new PointF(e.getX(), e.getY()));
            }
        });
        scaleDetector = new SafeScaleDetector(getContext(), new ScaleListener());
        setOnTouchListener(new TouchListener());
    }

    private boolean isWiderThanViewNow() {
        return displayBox.isWiderThanView(scale);
    }

    /** Twice the fit scale around the point when not zoomed, else back to the fit position. */
    public void zoomAround(float focusX, float focusY) {
        float fitScale = displayBox.getScale(fitWidth);
        if (fitScale <= 0.0f) {
            return;
        }
        // Any zoom is undone back to the fit position; the neighbours are bound again because the
        // view returns to the unzoomed layout in which they are shown.
        if (isZoomedIn()) {
            scale = fitScale;
            offsetX = displayBox.getLeft();
            offsetY = 0.0f;
            updateNextBox(false);
            updatePrevBox(false);
        } else {
            // Normally twice the fit scale, lower only when MAX_ZOOM is below 2.
            float newScale = Math.min(fitScale * MAX_ZOOM, fitScale * 2.0f);
            float ratio = newScale / scale;
            // Keeps the point under the focus in place: scale 1 to 2, focusX 500 and offsetX 100
            // give 500 - 400 * 2 = -300, and page x 400 stays at screen x 500; offsetY is capped
            // at 0 so the top edge never moves below the view top.
            offsetX = focusX - (focusX - offsetX) * ratio;
            offsetY = Math.min(0.0f, focusY - (focusY - offsetY) * ratio);
            scale = newScale;
        }
        postInvalidate();
    }

    /** Shows the previous or the next page; at either end only the edge is reported. */
    public void showSibling(boolean previous) {
        PageBoxView box = previous ? siblingBoxPrev : siblingBoxNext;
        // An empty neighbour marks the first or last page, so only the edge is reported and the
        // current page stays.
        if (box == null || box.getPage() == null) {
            if (previous) {
                onStartReached();
            } else {
                onEndReached();
            }
            return;
        }
        setCurrentPage(box.getPage(), false);
    }

    /**
     * A tap at pageX, pageY in unscaled page coordinates: a link or media region there goes to
     * onLinkTapped, otherwise the article there (null between articles) to onArticleTapped.
     */
    public boolean onPageTap(float pageX, float pageY, PointF point) {
        BaseRenderView.Listener listener = getListener();
        PageHolder holder = displayBox.holder;
        Page page = holder.page;
        if (listener == null || page == null) {
            return false;
        }
        // The regions are built here so the hit test works even if the page has not been drawn
        // yet.
        holder.prepare();
        if (holder.overlay.hotspots != null) {
            for (OverlayItem item : holder.overlay.hotspots) {
                if (item instanceof HighlightRect) {
                    HighlightRect region = (HighlightRect) item;
                    // Regions of type 0 are skipped, and the first matching region in list order
                    // wins.
                    if (region.type != 0 && region.rect != null && region.rect.contains(pageX, pageY)) {
                        listener.onLinkTapped(region.data);
                        return true;
                    }
                }
            }
        }
        // Outside the page bounds the listener still gets the tap, with a null article.
        boolean insidePage = page.size != null && pageX >= 0 && pageY >= 0 && pageX <= page.size.width && pageY <= page.size.height;
        listener.onArticleTapped(insidePage ? page.findArticleAt(pageX, pageY) : null, point,
                AppContainer.getExistingInstance().getUserSettings().tapAction);
        return true;
    }

    @Override
    public DisplayBox getDisplayBox() {
        return displayBox;
    }

    @Override
    public DisplayBox getSiblingBoxNext() {
        return siblingBoxNext;
    }

    @Override
    public DisplayBox getSiblingBoxPrev() {
        return siblingBoxPrev;
    }

    @Override
    public void createBoxes() {
        displayBox = new PageBoxView();
        siblingBoxNext = new PageBoxView();
        siblingBoxPrev = new PageBoxView();
    }

    @Override
    public void setCurrentPage(Page page, boolean resetPageModel) {
        if (page == null) {
            return;
        }
        selectedArticle = null;
        currentPage = page;
        displayBox.bind(page, resetPageModel);
        // The scale is always reset to the fit scale, so changing the page also drops any zoom.
        scale = displayBox.getScale(fitWidth);
        offsetX = displayBox.getLeft();
        offsetY = 0.0f;
        if (!isZoomedIn()) {
            updateNextBox(resetPageModel);
            updatePrevBox(resetPageModel);
        }
        refreshDisplayBox();
        postInvalidate();
        if (getListener() instanceof NewspaperView.PageChangeListener) {
            ((NewspaperView.PageChangeListener) getListener()).onPageChanged(page);
        }
    }

    public void refreshDisplayBox() {
        // Regions and bubbles are prepared before the bitmap load starts, then the view is redrawn
        // with what is available.
        displayBox.holder.prepare();
        displayBox.load();
        displayBox.refresh();
    }

    @Override
    public boolean isContinuous() {
        return false;
    }

    @Override
    public void updateNextBox(boolean force) {
        // If the neighbour reference is the shown box, binding it would rebind the shown page, so
        // a fresh box is used instead.
        if (siblingBoxNext == displayBox) {
            siblingBoxNext = new PageBoxView();
        }
        // At the end of the issue next() can give null, which leaves the box empty with width 0,
        // so it is not drawn or switched to.
        siblingBoxNext.bind(currentPage == null ? null : currentPage.next(), force);
    }

    @Override
    public void updatePrevBox(boolean force) {
        if (siblingBoxPrev == displayBox) {
            siblingBoxPrev = new PageBoxView();
        }
        siblingBoxPrev.bind(currentPage == null ? null : currentPage.previous(), force);
    }

    /**
     * Dragging far enough towards a neighbour shows it: the box on the left is the previous page,
     * or the next one in right-to-left. Otherwise a zoomed page is kept inside the view vertically.
     */
    @Override
    public boolean checkPageSwitch() {
        if (isScaling) {
            return false;
        }
        // In right-to-left reading the next page lies to the left, so the box roles are mirrored.
        PageBoxView leftBox = rtl ? siblingBoxNext : siblingBoxPrev;
        PageBoxView rightBox = rtl ? siblingBoxPrev : siblingBoxNext;
        // Example: shown left 135 and a left neighbour 810 wide at its fit scale give a switch
        // once offsetX reaches 135 + 405 = 540 while dragging right.
        if (offsetX > 0.0f && scrollDx > 0.0f && leftBox.getWidth() > 0
                && offsetX >= displayBox.getLeft() + leftBox.getWidth(leftBox.getScale(fitWidth)) / 2) {
            switchTo(leftBox, true);
            return true;
        }
        if (offsetX < 0.0f && scrollDx < 0.0f && rightBox.getWidth() > 0) {
            // Zoomed: a 2160 wide page in a 1080 view switches past 2160 - 540 = 1620, half a view
            // of space beyond its right edge; unzoomed: 810 / 2 minus a neighbour left of 135
            // gives 270.
            float threshold = isZoomedIn() ? displayBox.getWidth() - getViewWidth() / 2.0f
                    : displayBox.getWidth() / 2.0f - rightBox.getLeft(rightBox.getScale(fitWidth));
            if (Math.abs(offsetX) > threshold) {
                switchTo(rightBox, false);
                return true;
            }
        }
        if (isZoomedIn()) {
            // Limits offsetY to between the view height minus the page height and 0; a 2592 high
            // page in a 1920 view gives -672 to 0.
            float minOffsetY = Math.min(0.0f, getViewHeight() - displayBox.getHeight());
            offsetY = Math.max(minOffsetY, Math.min(0.0f, offsetY));
        }
        return false;
    }

    /** Rotates the boxes so box is shown, keeping the content where it is on screen. */
    private void switchTo(PageBoxView box, boolean fromLeft) {
        // The box on the far side is recycled, the old shown box becomes the neighbour on the side
        // being left, and only the new far neighbour is bound from the new current page.
        boolean previous = box == siblingBoxPrev;
        PageBoxView old = displayBox;
        if (previous) {
            siblingBoxNext.recycle();
            siblingBoxNext = old;
            siblingBoxPrev = box;
        } else {
            siblingBoxPrev.recycle();
            siblingBoxPrev = old;
            siblingBoxNext = box;
        }
        displayBox = box;
        currentPage = box.getPage();
        if (previous) {
            updatePrevBox(false);
        } else {
            updateNextBox(false);
        }
        float newScale = box.getScale(fitWidth);
        // The new page keeps its screen position beside the old one: moving left from offsetX 600
        // to a page 810 wide gives 600 - 810 - PAGE_GAP.
        offsetX = fromLeft ? offsetX - box.getWidth(newScale) - PAGE_GAP : offsetX + old.getWidth() + PAGE_GAP;
        offsetY = 0.0f;
        scale = newScale;
        refreshDisplayBox();
        postInvalidate();
        if (getListener() instanceof NewspaperView.PageChangeListener) {
            ((NewspaperView.PageChangeListener) getListener()).onPageChanged(currentPage);
        }
    }

    @Override
    public readingmap.ReadingMap.Region[] getRenderViewReadingMapData() {
        readingmap.ReadingMap.Region[] regions = new readingmap.ReadingMap.Region[1];
        // Without a laid-out page there is nothing to divide by, so no region is reported.
        if (currentPage == null || displayBox.getWidth() == 0 || displayBox.getHeight() == 0 || displayBox.fitPageScale == 0.0f) {
            return new readingmap.ReadingMap.Region[0];
        }
        if (isZoomedIn()) {
            // The first four values are the visible part as fractions of the page size, e.g.
            // offsetX -540 on a 2160 wide page in a 1080 view gives 0.25 and 0.5; scale /
            // fitPageScale is the zoom relative to fit page.
            regions[0] = new readingmap.ReadingMap.Region(-offsetX / displayBox.getWidth(), -offsetY / displayBox.getHeight(), (float) getViewWidth() / displayBox.getWidth(),
                    (float) getViewHeight() / displayBox.getHeight(), 100.0f * scale / DeviceUtils.density, scale / displayBox.fitPageScale, 1.0f, currentPage.number);
        } else {
            // Unzoomed, the whole page width is treated as visible, from 0 with fraction 1.
            regions[0] = new readingmap.ReadingMap.Region(0.0f, -offsetY / displayBox.getHeight(), 1.0f, (float) getViewHeight() / displayBox.getHeight(),
                    100.0f * scale / DeviceUtils.density, scale / displayBox.fitPageScale, 1.0f, currentPage.number);
        }
        return regions;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press counts only on an active, shown view with long press enabled, on the page;
        // a press between articles does nothing.
        if (currentPage == null || !isActive() || !isShown() || !isLongPressEnabled() || !displayBox.containsX(e.getX())) {
            return;
        }
        BaseRenderView.Listener listener = getListener();
        if (listener == null) {
            return;
        }
        float pageX = (e.getX() - offsetX) / scale;
        float pageY = (e.getY() - getPaddingTop() - offsetY - getTopOffset(currentPage, scale)) / scale;
        Article article = currentPage.findArticleAt(pageX, pageY);
        if (article != null) {
            listener.onArticleTapped(article, new PointF(e.getX(), e.getY()), AppContainer.getExistingInstance().getUserSettings().tapAction);
        }
    }

    @Override
    public void release() {
        // Drops the shown page's bitmap and regions before the base view is released.
        if (displayBox != null) {
            displayBox.recycle();
        }
        super.release();
    }

    /**
     * The fit scales depend on the view size, so a resized view lays the current page out again.
     * The listener is held back meanwhile: the page itself did not change.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.currentPage != null && (w != oldw || h != oldh)) {
            BaseRenderView.Listener listener = getListener();
            setListener(null);
            try {
                // force is set because the fit scales changed even though the page did not.
                setCurrentPage(this.currentPage, true);
            } finally {
                setListener(listener);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (displayBox.getPage() == null) {
            return;
        }
        // With no article selected, any earlier selection is hidden.
        if (selectedArticle == null) {
            showSelection = false;
        }
        float topOffset = getTopOffset(currentPage, scale);
        float top = offsetY + getPaddingTop() + topOffset;
        displayBox.draw(canvas, offsetX, top, scale, true);
        // The selection is not drawn while a pinch is in progress.
        if (!isScaling && showSelection && currentPage.size != null) {
            drawSelection(canvas, currentPage.size.left * scale + offsetX, currentPage.size.top * scale + top, scale);
        }
        // Neighbours are drawn at their own fit scale, not the shown zoom, and their vertical
        // position ignores offsetY.
        if (siblingBoxNext.getWidth() > 0) {
            float siblingScale = siblingBoxNext.getScale(fitWidth);
            siblingBoxNext.draw(canvas, getSiblingNextX(), getTopOffset(siblingBoxNext.getPage(), siblingScale) + getPaddingTop(), siblingScale, false);
        }
        if (siblingBoxPrev.getWidth() > 0) {
            float siblingScale = siblingBoxPrev.getScale(fitWidth);
            siblingBoxPrev.draw(canvas, getSiblingPrevX(), getTopOffset(siblingBoxPrev.getPage(), siblingScale) + getPaddingTop(), siblingScale, false);
        }
        // The base drawing comes last, so it lands on top of the pages.
        super.onDraw(canvas);
    }
}
