/*
 * Shows newspaper pages as two-page spreads that the reader swipes sideways, in left-to-right or
 * right-to-left order. The fields displayBox, siblingBoxNext and siblingBoxPrev each hold a
 * SpreadBox. setCurrentPage binds the shown spread and, when not zoomed, its neighbours.
 * checkPageSwitch rotates the three boxes once a drag passes a threshold, and onDraw paints the
 * shown spread plus any non-empty neighbour. Taps, double taps and long presses are turned from
 * screen coordinates into page coordinates and passed to the listener. Scale, offsetX, offsetY and
 * fitWidth are base-view fields that all of these read and write.
 */
package com.evsanor.dravino.android.newspaperview;

import app.di.AppContainer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;

import device.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.NewspaperView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import app.issue.Page;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class DoublePageNewspaperView extends BaseRenderView {
    // Left offset of a spread that shows a single page.
    public static final float EDGE_OFFSET = BaseRenderView.PAGE_GAP + BaseRenderView.sidePadding;
    // Extra margin around the spread in which taps still count as taps on the pages.
    public static final float TAP_MARGIN = DeviceUtils.density * 5.0f;

    /**
     * Painted across the spine only when both halves hold pages and showSpreadShadow is set. The
     * constructor sets its alpha to 180 before any drawing.
     */
    public final Drawable shadowDrawable = getResources().getDrawable(R.drawable.spread_shadow);

    /**
     * The spread on screen, whose pages drive scale, taps and listener calls. checkPageSwitch
     * swaps it with a sibling, so one SpreadBox object can move between the three box fields over
     * time.
     */
    public SpreadBox displayBox;

    /**
     * The spread that follows in reading order. When there is none it is replaced by a fresh
     * unbound box, whose width of 0 is what callers test to detect the end.
     */
    public SpreadBox siblingBoxNext;

    /**
     * The spread that precedes in reading order. It follows the same rule as siblingBoxNext: an
     * unbound box of width 0 means there is no previous spread.
     */
    public SpreadBox siblingBoxPrev;

    /**
     * A left and a right PageHolder, where either half may hold no page. All widths and drawing
     * scale the right page so that its height matches the left page. Fit scales are cached in the
     * two fields below and refreshed by updateScales whenever bind changes the pages.
     */
    public final class SpreadBox implements DisplayBox {
        public final PageHolder left = DoublePageNewspaperView.this.createPageHolder();

        public final PageHolder right = DoublePageNewspaperView.this.createPageHolder();
        /**
         * Scale at which the whole spread fits the view height, capped by fitWidthScale. It stays
         * 0 while the view has no size.
         */
        public float fitPageScale;
        public float fitWidthScale;

        /**
         * Pages are compared by identity, so passing an equal but new Page object still rebinds.
         * Both holders get a layout built on the left half of the view. For example, a 1200x800
         * view hands getPageRect a Rect of (0, 0, 600, 800), together with the scale for the
         * current fit mode.
         */
        public static void bind(SpreadBox box, Page leftPage, Page rightPage, boolean force) {
            if (force || box.left.page != leftPage || box.right.page != rightPage) {
                box.left.setPage(leftPage);
                box.right.setPage(rightPage);
                box.updateScales();
                Rect pageRect = box.getOuter().getPageRect(new Rect(0, 0, box.getOuter().getViewWidth() / 2, box.getOuter().getViewHeight()));
                PageHolder leftHolder = box.left;
                Page leftHolderPage = leftHolder.page;
                if (leftHolderPage != null) {
                    leftHolder.setLayout(new BaseRenderView.PageLayoutParams(leftHolderPage.number, pageRect, box.getScale(box.getOuter().fitWidth)));
                }
                PageHolder rightHolder = box.right;
                Page rightHolderPage = rightHolder.page;
                if (rightHolderPage != null) {
                    rightHolder.setLayout(new BaseRenderView.PageLayoutParams(rightHolderPage.number, pageRect, box.getScale(box.getOuter().fitWidth)));
                }
            }
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final void load() {
            // Both page subscriptions go into the view's shared container so they are disposed
            // with the view. If the container is already disposed, they are disposed at once
            // instead of being kept.
            CompositeDisposable compositeDisposable = DoublePageNewspaperView.this.disposables;
            PageHolder[] holders = {this.left, this.right};
            Disposable[] disposableArr = new Disposable[2];
            for (int i = 0; i < 2; i++) {
                // Each subscription holds the view only through a WeakReference, so a pending load
                // does not keep the view reachable.
                disposableArr[i] = holders[i].subscribe(new WeakReference<>(DoublePageNewspaperView.this));
            }
            Objects.requireNonNull(compositeDisposable);
            compositeDisposable.addAll(disposableArr);
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final float getFitPageScale() {
            return this.fitPageScale;
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final boolean isWiderThanView(float scale) {
            // A zero fitWidthScale, as in an unsized view, counts as not wider. Example: with
            // fitWidthScale 0.5, a scale of 0.6 gives true and a scale of 0.5 gives false.
            if (scale != 0.0f && this.fitWidthScale != 0.0f && scale > this.fitWidthScale) {
                return true;
            }
            return false;
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final boolean hasLeftPageOnly() {
            // Answers for the view's shown spread, whichever SpreadBox it is called on.
            // hasRightPageOnly below does the same.
            SpreadBox box = DoublePageNewspaperView.this.displayBox;
            return box.left.page != null && box.right.page == null;
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final PageHolder[] getPageHolders() {
            // A new array on every call, holding the left holder first.
            return new PageHolder[]{this.left, this.right};
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final int getLeft() {
            return getLeft(DoublePageNewspaperView.this.scale);
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final void refresh() {
            this.left.redraw();
            this.right.redraw();
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final float getFitWidthScale() {
            return this.fitWidthScale;
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final int getLeft(float scale) {
            // Centres the spread horizontally at that scale, or pins it to 0 once it is wider than
            // the view. Example: view width 1080 and spread width 880 give (1080 - 880) / 2 = 100.
            return isWiderThanView(scale) ? 0 : (DoublePageNewspaperView.this.getViewWidth() - getWidth(scale)) / 2;
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final int getWidth() {
            return getWidth(DoublePageNewspaperView.this.scale);
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final boolean hasRightPageOnly() {
            SpreadBox box = DoublePageNewspaperView.this.displayBox;
            return box.left.page == null && box.right.page != null;
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final boolean containsX(float x) {
            // Once zoomed past fit width, the spread covers the whole view and every x hits.
            if (isWiderThanView(DoublePageNewspaperView.this.scale)) {
                return true;
            }
            float start;
            // A lone page at the leading edge is not centred. In left-to-right order a right-only
            // spread starts at EDGE_OFFSET. In right-to-left order a left-only spread ends
            // EDGE_OFFSET before the right edge.
            if (DoublePageNewspaperView.this.rtl ? hasLeftPageOnly() : hasRightPageOnly()) {
                if (DoublePageNewspaperView.this.rtl) {
                    start = DoublePageNewspaperView.this.getViewWidth() - EDGE_OFFSET - DoublePageNewspaperView.this.displayBox.getWidth();
                } else {
                    start = EDGE_OFFSET;
                }
            } else {
                start = getLeft();
            }
            if (x > start - TAP_MARGIN) {
                float currentScale = DoublePageNewspaperView.this.scale;
                Page leftPage = this.left.page;
                int leftWidth = (int) (leftPage != null ? leftPage.size.toRectF(currentScale).width() : 0.0f);
                Page rightPage = this.right.page;
                // The hit range runs from start - TAP_MARGIN to start plus both page widths plus
                // TAP_MARGIN, with both ends excluded. Each width is cast to int before the sum.
                if (x < leftWidth + (int) (rightPage != null ? rightPage.size.toRectF(currentScale).width() : 0.0f) + start + TAP_MARGIN) {
                    return true;
                }
            }
            return false;
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final float getScale(boolean isFitWidth) {
            return isFitWidth ? this.fitWidthScale : this.fitPageScale;
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final int getHeight(float scale) {
            // The right page is always drawn at the left page's height, so one page decides the
            // height. That is the left page when present, otherwise the right one. An empty box
            // gives 0.
            Page page;
            Page leftPage = this.left.page;
            if (leftPage == null && this.right.page == null) {
                return 0;
            }
            if (leftPage != null) {
                page = leftPage;
            } else {
                page = this.right.page;
            }
            app.issue.PageRect bounds = page.size;
            return (int) bounds.toRectF(scale).height();
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final void updateScales() {
            // Reset first, so an unsized view leaves fitPageScale at 0, while fitWidthScale keeps
            // its previous value.
            this.fitPageScale = 0.0f;
            float viewHeight = DoublePageNewspaperView.this.getViewHeight();
            float viewWidth = DoublePageNewspaperView.this.getViewWidth();
            if (viewHeight > 0.0f && viewWidth > 0.0f) {
                Page leftPage = this.left.page;
                if (leftPage != null) {
                    // Taking the larger ratio means the shorter page fills the height. Example: a
                    // view height of 800 and a page height of 1000 give 0.8.
                    this.fitPageScale = Math.max(this.fitPageScale, viewHeight / leftPage.size.height);
                }
                Page rightPage = this.right.page;
                if (rightPage != null) {
                    this.fitPageScale = Math.max(this.fitPageScale, viewHeight / rightPage.size.height);
                }
                int unscaledWidth = getWidth(1.0f);
                // getWidth(1.0f) counts only one page width when the left half is empty, or when
                // the right half is empty in right-to-left order. Doubling it in exactly those
                // cases sizes fitWidthScale for two page widths. Example: a lone right page 500
                // wide in a 1000-wide view gives 1000 / 1000 = 1.0.
                float widthScale = viewWidth / ((this.left.page == null || (this.right.page == null && DoublePageNewspaperView.this.rtl)) ? unscaledWidth * 2 : unscaledWidth);
                this.fitWidthScale = widthScale;
                // The fit-page scale is capped so the spread never overflows the width. Example:
                // 1000x800 view, two 500x1000 pages: height ratio 0.8, unscaled width 1000,
                // fitWidthScale 1.0, so fitPageScale stays 0.8.
                if (this.fitPageScale > widthScale) {
                    this.fitPageScale = widthScale;
                }
            }
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final int getWidth(float scale) {
            // The result depends on which halves hold pages. Both pages: left width plus the right
            // width at the left's height. Right only: that page's width. Left only in
            // left-to-right order: the left width counted twice, reserving an empty half. Left
            // only in right-to-left order: the left width once. An empty box gives 0.
            Page page0;
            Page page1;
            Page leftPage = this.left.page;
            if (leftPage == null && this.right.page == null) {
                return 0;
            }
            if (leftPage != null) {
                page1 = this.left.page;
            } else {
                page1 = this.right.page;
            }
            float width = leftPage != null ? page1.size.toRectF(scale).width() : 0.0f;
            Page rightPage = this.right.page;
            if (rightPage != null) {
                page0 = this.right.page;
            } else {
                page0 = this.left.page;
            }
            if (!DoublePageNewspaperView.this.rtl || rightPage != null) {
                app.issue.PageRect bounds = page0.size;
                // The second page is scaled so its height equals page1's height. Example: left
                // 500x1000, right 400x800, scale 0.5 gives a right scale of 0.5 * 1000 / 800 =
                // 0.625. That makes the right page 250 wide, for a total of 500.
                width += bounds.toRectF((scale * page1.size.height) / bounds.height).width();
            }
            return (int) width;
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final int getHeight() {
            return getHeight(DoublePageNewspaperView.this.scale);
        }

        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final boolean isFitWidth() {
            return DoublePageNewspaperView.this.fitWidth;
        }

        /**
         * Uses the view's current scale, not a fit scale, so this is meant for the shown spread.
         */
        public final float getLeftPageWidth() {
            PageHolder holder = this.left;
            if (holder != null) {
                Page page = holder.page;
                if (page != null) {
                    return page.size.toRectF(DoublePageNewspaperView.this.scale).width();
                }
            }
            return 0.0f;
        }

        public final Page getFirstPage() {
            Page page = this.left.page;
            return page == null ? this.right.page : page;
        }

        /**
         * Mirrors getWidth. With a left page present, the right page is scaled to the left page's
         * height at the view's current scale. Otherwise it uses the plain current scale.
         */
        public final float getRightPageWidth() {
            PageHolder rightHolder = this.right;
            if (rightHolder != null) {
                Page rightPage = rightHolder.page;
                if (rightPage != null) {
                    PageHolder leftHolder = this.left;
                    if (leftHolder != null) {
                        Page leftPage = leftHolder.page;
                        if (leftPage != null) {
                            app.issue.PageRect bounds = rightPage.size;
                            return bounds.toRectF(DoublePageNewspaperView.this.scale * leftPage.size.height / bounds.height).width();
                        }
                    }
                    return rightPage.size.toRectF(DoublePageNewspaperView.this.scale).width();
                }
            }
            return 0.0f;
        }

        /**
         * The left page is drawn at (x, y) and the right page at its left edge plus the left
         * width, at a scale matching the left height. VirtualPage halves are not painted but still
         * take up their width. Page badges are queued on the render view, centred on each page.
         * The spine shadow and the markers come after both pages.
         */
        public final void draw(Canvas canvas, float x, float y, float drawScale, boolean isCurrent) {
            Page leftPage = this.left.page;
            if (leftPage == null && this.right.page == null) {
                return;
            }
            // Each rect falls back to the other half's page when its own half is empty. That makes
            // rightScale equal drawScale for a one-page spread.
            RectF leftRect = (leftPage == null ? this.right.page : leftPage).size.toRectF(drawScale);
            Page rightPage = this.right.page;
            RectF rightRect = (rightPage == null ? this.left.page : rightPage).size.toRectF(drawScale);
            PageHolder leftHolder = this.left;
            if (!(leftHolder.page instanceof pages.VirtualPage)) {
                leftHolder.draw(canvas, drawScale, x, y, isCurrent);
                PageHolder holder = this.left;
                if (holder.page != null && holder.hasBadge(DoublePageNewspaperView.this.badgeMode)) {
                    DoublePageNewspaperView.this.getNewspaperRenderView()
                            .addPageBadge(this.left.page.number, getLeftPageWidth() / 2.0f + x, this.left.getBadgeY(), this.left.getBadge(DoublePageNewspaperView.this.badgeMode));
                }
            }
            PageHolder rightHolder = this.right;
            if (!(rightHolder.page instanceof pages.VirtualPage)) {
                // Matches getWidth. Example: a left rect 500 high and a right rect 400 high at
                // drawScale 0.5 give 500 * 0.5 / 400 = 0.625.
                float rightScale = leftRect.height() * drawScale / rightRect.height();
                Page firstPage = this.left.page;
                float noOffset = 0.0f;
                // A VirtualPage in the left half is non-null, so it still pushes the right page
                // over by its width.
                rightHolder.draw(canvas, rightScale, x + (firstPage != null ? leftRect.width() : 0.0f), y, isCurrent);
                PageHolder holder = this.right;
                if (holder.page != null && holder.hasBadge(DoublePageNewspaperView.this.badgeMode)) {
                    NewspaperRenderView newspaperRenderView = DoublePageNewspaperView.this.getNewspaperRenderView();
                    Integer number = this.right.page.number;
                    float rightX = x + (this.left.page != null ? leftRect.width() : noOffset);
                    newspaperRenderView.addPageBadge(number, getRightPageWidth() / 2.0f + rightX, this.right.getBadgeY(), this.right.getBadge(DoublePageNewspaperView.this.badgeMode));
                }
            }
            DoublePageNewspaperView view = DoublePageNewspaperView.this;
            if (view.showSpreadShadow && this.left.page != null && this.right.page != null) {
                Drawable shadow = view.shadowDrawable;
                float spineX = leftRect.width() + x;
                // The shadow spans 173 * drawScale on each side of the spine, so it shrinks and
                // grows with zoom. Vertically it runs from y to the view height minus y.
                float shadowHalfWidth = 173.0f * drawScale;
                shadow.setBounds((int) (spineX - shadowHalfWidth), Math.round(y), (int) (leftRect.width() + x + shadowHalfWidth),
                        DoublePageNewspaperView.this.getHeight() - Math.round(y));
                DoublePageNewspaperView.this.shadowDrawable.draw(canvas);
            }
            // Each holder gets its own count and the combined total, so it can place its markers
            // among all of them. The last argument marks the right half.
            int leftCount = this.left.getMarkerCount(drawScale);
            int rightCount = this.right.getMarkerCount(drawScale);
            int totalCount = leftCount + rightCount;
            if (leftCount > 0) {
                this.left.drawMarkers(canvas, x, y, leftCount, totalCount, false);
            }
            if (rightCount > 0) {
                this.right.drawMarkers(canvas, x, y, rightCount, totalCount, true);
            }
        }

        /**
         * Releases both holders. checkPageSwitch calls this on the box that leaves the rotation,
         * and release calls it on the shown spread.
         */
        public final void recycle() {
            this.left.release();
            this.right.release();
        }

        private DoublePageNewspaperView getOuter() {
            return DoublePageNewspaperView.this;
        }

        /**
         * Only halves with a real page contribute an overlay, so the list has zero, one or two
         * entries.
         */
        @Override // com.evsanor.dravino.android.newspaperview.DisplayBox
        public final List<PageOverlay> getOverlays() {
            List<PageOverlay> overlays = new java.util.ArrayList<>();
            for (PageHolder holder : getPageHolders()) {
                if (holder.page != null && !(holder.page instanceof pages.VirtualPage)) {
                    overlays.add(holder.overlay);
                }
            }
            return overlays;
        }
    }

    /**
     * When set, a lone first or last page gets a blank placeholder half (a VirtualPage) instead of
     * standing alone at the edge.
     */
    public boolean blankHalves;
    /**
     * Cached placeholder for the blank half before the first page; see getPage0.
     */
    private Page page0;
    /**
     * Cached placeholder for the blank half after the last page; see getPageNPlus1.
     */
    private Page pageNPlus1;
    /**
     * Created on first use by getNewspaperRenderView when the parent is not a NewspaperRenderView.
     */
    private NewspaperRenderView detachedRenderView;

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
            // The finally block puts the listener back even if setCurrentPage throws.
            try {
                setCurrentPage(this.currentPage, true);
            } finally {
                setListener(listener);
            }
        }
    }

    /**
     * Called from the field initialisers of every SpreadBox, so it runs whenever a box is created,
     * including inside the constructor.
     */
    public PageHolder createPageHolder() {
        return new PageHolder(this);
    }

    /** The holder this view is shown in; a detached one when the view is used on its own. */
    public NewspaperRenderView getNewspaperRenderView() {
        if (getParent() instanceof NewspaperRenderView) {
            return (NewspaperRenderView) getParent();
        }
        // Created once and reused, so badges queued in onDraw and draw land in the same holder
        // across frames.
        if (this.detachedRenderView == null) {
            this.detachedRenderView = new NewspaperRenderView(getContext());
        }
        return this.detachedRenderView;
    }

    /** The placeholder before page 1, or null when lone pages stand alone. */
    public Page getPage0() {
        if (!this.blankHalves || this.currentPage == null) {
            return null;
        }
        Page first = this.currentPage.getPage(0);
        // Rebuilt only when the first page's layout object changes. Returning the same object
        // matters because bind compares pages by identity, and a fresh placeholder on every call
        // would force a rebind each time.
        if (first != null && (this.page0 == null || this.page0.layout != first.layout)) {
            this.page0 = new pages.VirtualPage(first, 0);
        }
        return first == null ? null : this.page0;
    }

    /** The placeholder after the last page, or null when lone pages stand alone. */
    public Page getPageNPlus1() {
        if (!this.blankHalves || this.currentPage == null || this.currentPage.layout == null) {
            return null;
        }
        // The count comes from the layout's page list. The placeholder after the last page gets
        // the number count + 1.
        int count = this.currentPage.layout.getPages(false).size();
        Page last = this.currentPage.getPage(count - 1);
        if (last != null && (this.pageNPlus1 == null || this.pageNPlus1.layout != last.layout)) {
            this.pageNPlus1 = new pages.VirtualPage(last, count + 1);
        }
        return last == null ? null : this.pageNPlus1;
    }

    /**
     * Animates to targetScale (when null: twice the fit scale when not zoomed, else back to the
     * fit scale), keeping the point under focusX, focusY in place. Zooming out returns the box to
     * its fit position and rebuilds the siblings. onEnd runs when the animation ends.
     */
    public boolean zoomTo(DisplayBox box, boolean fitWidth, Float targetScale, float focusX, float focusY, Runnable onEnd) {
        if (box == null || box.getScale(fitWidth) <= 0.0f) {
            return false;
        }
        final float fitScale = box.getScale(fitWidth);
        // A requested scale is clamped to the range fitScale to fitScale * MAX_ZOOM. Without one,
        // the scale toggles between the fit scale and twice it, still capped by MAX_ZOOM. Example:
        // fitScale 0.5 and targetScale 0.3 give endScale 0.5, which counts as zooming to fit.
        final float endScale = targetScale != null ? Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, targetScale))
                : (isZoomedIn() ? fitScale : Math.min(fitScale * MAX_ZOOM, fitScale * 2.0f));
        final float startScale = this.scale;
        final float startX = this.offsetX;
        final float startY = this.offsetY;
        final boolean toFit = endScale <= fitScale;
        float ratio = endScale / startScale;
        // Keeps the content point under the focus in place. Example: startX 0, focusX 300, scale
        // going from 0.5 to 1.0 (ratio 2) gives endX = 300 - 300 * 2 = -300.
        final float endX = toFit ? box.getLeft(endScale) : focusX - (focusX - startX) * ratio;
        // The same focus rule is applied below the top padding. The result is clamped to at most 0
        // so the spread's top never drops below the top edge.
        final float endY = toFit ? 0.0f : Math.min(0.0f, (focusY - getPaddingTop()) - ((focusY - getPaddingTop()) - startY) * ratio);
        Animation animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, android.view.animation.Transformation t) {
                // Each frame interpolates scale and both offsets linearly between start and end,
                // then asks for a redraw.
                DoublePageNewspaperView.this.scale = startScale + (endScale - startScale) * interpolatedTime;
                DoublePageNewspaperView.this.offsetX = startX + (endX - startX) * interpolatedTime;
                DoublePageNewspaperView.this.offsetY = startY + (endY - startY) * interpolatedTime;
                postInvalidate();
            }
        };
        animation.setDuration(250L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // The siblings are rebound only on the way back to fit. setCurrentPage leaves them
                // alone while the view is zoomed in.
                if (toFit) {
                    updateNextBox(false);
                    updatePrevBox(false);
                }
                refreshDisplayBox();
                postInvalidate();
                if (onEnd != null) {
                    onEnd.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        // The fling is stopped first so it does not keep moving the offsets that the animation
        // sets.
        stopFling();
        startAnimation(animation);
        return true;
    }

    /** A tap left of the spread: the previous spread, or the next one in right-to-left. */
    public void onLeftEdgeTap(int delayMillis) {
        showSibling(!this.rtl, delayMillis);
    }

    /** A tap right of the spread: the next spread, or the previous one in right-to-left. */
    public void onRightEdgeTap(int delayMillis) {
        showSibling(this.rtl, delayMillis);
    }

    /**
     * Shows the previous or next spread, with the same page choice as checkPageSwitch. At either
     * end of the issue only the edge is reported.
     */
    public void showSibling(final boolean previous, int delayMillis) {
        SpreadBox box = previous ? this.siblingBoxPrev : this.siblingBoxNext;
        // A missing or unbound sibling has width 0, which means the reader is at the start or the
        // end of the issue.
        if (box == null || box.getWidth() <= 0) {
            if (previous) {
                onStartReached();
            } else {
                onEndReached();
            }
            return;
        }
        // In right-to-left order the right page is preferred, falling back to the left. In
        // left-to-right order the previous spread prefers its left page, while the next spread
        // takes only its left page. A null result leaves the view unchanged.
        Page target;
        if (this.rtl) {
            target = box.right.page != null ? box.right.page : box.left.page;
        } else {
            target = previous ? (box.left.page != null ? box.left.page : box.right.page) : box.left.page;
        }
        if (target == null) {
            return;
        }
        final Page page = target;
        // With a positive delay the switch is posted to run later, so the current frame or
        // animation can finish first.
        if (delayMillis > 0) {
            postDelayed(() -> setCurrentPage(page, false), delayMillis);
        } else {
            setCurrentPage(page, false);
        }
    }

    /**
     * A tap at x, y on holder's page, in pixels from the page's top left corner as drawn. A link or
     * media region under the tap goes to onLinkTapped; otherwise the article there (null outside
     * the page or between articles) goes to onArticleTapped at the tap's position in the view.
     */
    public boolean onPageTap(PageHolder holder, float x, float y, int tapAction, boolean insidePage) {
        BaseRenderView.Listener listener = getListener();
        Page page = holder == null ? null : holder.page;
        if (listener == null || page == null || page instanceof pages.VirtualPage) {
            return false;
        }
        // Tap coordinates are in drawn pixels, so they are divided by the scale the holder was
        // last drawn at, falling back to the view scale. Example: a tap at (300, 150) with
        // drawnScale 0.5 is the page point (600, 300).
        float pageScale = holder.drawnScale > 0.0f ? holder.drawnScale : this.scale;
        float pageX = x / pageScale;
        float pageY = y / pageScale;
        android.graphics.PointF point = new android.graphics.PointF(holder.drawnX + x, holder.drawnY + y);
        if (insidePage) {
            // The holder is prepared before its overlay's hotspots are read.
            holder.prepare();
            if (holder.overlay.hotspots != null) {
                for (OverlayItem item : holder.overlay.hotspots) {
                    if (item instanceof HighlightRect) {
                        HighlightRect region = (HighlightRect) item;
                        // Regions of type 0 are skipped. The first matching region in list order
                        // wins, and its data goes to onLinkTapped.
                        if (region.type != 0 && region.rect != null && region.rect.contains(pageX, pageY)) {
                            listener.onLinkTapped(region.data);
                            return true;
                        }
                    }
                }
            }
        }
        // A tap outside the page reports a null article, so the listener still receives the tap
        // position.
        listener.onArticleTapped(insidePage ? page.findArticleAt(pageX, pageY) : null, point, tapAction);
        return true;
    }

    /** A long press at x, y in unscaled coordinates of page: the article there gets its actions. */
    public void dispatchLongPress(MotionEvent e, Page page, float x, float y) {
        BaseRenderView.Listener listener = getListener();
        if (listener == null || page == null || page instanceof pages.VirtualPage) {
            return;
        }
        // A long press away from any article reports nothing.
        app.issue.Article article = page.findArticleAt(x, y);
        if (article != null) {
            listener.onArticleTapped(article, new android.graphics.PointF(e.getX(), e.getY()),
                    AppContainer.getExistingInstance().getUserSettings().tapAction);
        }
    }

    public DoublePageNewspaperView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The order matters: the boxes must exist before initGestures, because the gesture
        // callbacks read displayBox.
        this.shadowDrawable.setAlpha(180);
        createBoxes();
        initGestures();
    }

    @Override
    public final void initGestures() {
        // The gesture detector and scale detector are created here and the touch listener is
        // installed. Double taps zoom; single taps either hit a page or move to a neighbouring
        // spread.
        this.gestureDetector = new GestureDetector(getContext(), new GestureListener());
        this.gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override // android.view.GestureDetector.OnDoubleTapListener
            public final boolean onDoubleTap(MotionEvent e) {
                DoublePageNewspaperView view = DoublePageNewspaperView.this;
                // topOffset is taken before any checks, so the zoom focus below is measured from
                // the page top rather than the view top.
                float topOffset = view.getTopOffset(view.currentPage, view.scale);
                if (!DoublePageNewspaperView.this.displayBox.containsX(e.getX())) {
                    return false;
                }
                DoublePageNewspaperView.this.stopFling();
                // Double taps at or above the top padding are ignored.
                if (e.getRawY() <= DoublePageNewspaperView.this.getPaddingTop()) {
                    return false;
                }
                if (DoublePageNewspaperView.this.isZoomEnabled()) {
                    DoublePageNewspaperView doublePageNewspaperView = DoublePageNewspaperView.this;
                    return doublePageNewspaperView.zoomTo(doublePageNewspaperView.displayBox, doublePageNewspaperView.fitWidth, null, e.getRawX(), e.getRawY() - topOffset, null);
                }
                // With zoom disabled, onZoomDisabled is called and the tap is not consumed.
                DoublePageNewspaperView.this.onZoomDisabled();
                return false;
            }

            @Override // android.view.GestureDetector.OnDoubleTapListener
            public final boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override // android.view.GestureDetector.OnDoubleTapListener
            public final boolean onSingleTapConfirmed(MotionEvent e) {
                if (DoublePageNewspaperView.this.currentPage == null) {
                    return false;
                }
                float x = e.getX();
                // A tap more than TAP_MARGIN left of the spread counts as a left-edge tap. A
                // right-only spread is excluded because it sits at EDGE_OFFSET with empty space to
                // its left. Any running animation is cancelled before the switch.
                if (!DoublePageNewspaperView.this.displayBox.hasRightPageOnly() && x < DoublePageNewspaperView.this.displayBox.getLeft() - DoublePageNewspaperView.TAP_MARGIN) {
                    Animation animation = DoublePageNewspaperView.this.getAnimation();
                    if (animation != null && !animation.hasEnded()) {
                        animation.cancel();
                    }
                    DoublePageNewspaperView.this.onLeftEdgeTap(0);
                    return false;
                }
                // A left-only spread, or a tap up to the spread's right end plus TAP_MARGIN,
                // counts as a page tap. For a right-only spread the end is measured from
                // EDGE_OFFSET instead of getLeft. Anything further right falls through to a
                // right-edge tap.
                if (DoublePageNewspaperView.this.displayBox.hasLeftPageOnly() || x <= DoublePageNewspaperView.this.displayBox.getWidth() + (DoublePageNewspaperView.this.displayBox.hasRightPageOnly() ? DoublePageNewspaperView.EDGE_OFFSET : DoublePageNewspaperView.this.displayBox.getLeft()) + DoublePageNewspaperView.TAP_MARGIN) {
                    SpreadBox box = DoublePageNewspaperView.this.displayBox;
                    PageHolder tappedHolder = box.left;
                    if (tappedHolder.page == null) {
                        tappedHolder = box.right;
                    }
                    Page tappedPage = tappedHolder.page;
                    if (tappedPage != null && tappedPage.size != null) {
                        boolean insidePage = true;
                        DoublePageNewspaperView view = DoublePageNewspaperView.this;
                        // Raw x minus offsetX gives the distance from the spread's start.
                        // leftWidth is the first non-empty page's width at the view scale.
                        float tapX = e.getRawX() - view.offsetX;
                        float currentScale = view.scale;
                        float leftWidth = tappedHolder.page.size.width * currentScale;
                        PageHolder targetHolder = view.displayBox.right;
                        Page rightPage = targetHolder.page;
                        // Past the left page width, the tap belongs to the right page and is made
                        // relative to that page. onPageTap then rescales it with the right
                        // holder's own drawn scale.
                        if (rightPage != null && tapX > leftWidth) {
                            tapX -= leftWidth;
                            insidePage = true;
                        } else {
                            Page leftPage = view.displayBox.left.page;
                            if (leftPage == null || rightPage == null) {
                                // For a one-page spread, a tap outside the page horizontally is
                                // marked as outside. onPageTap then reports it with a null article
                                // instead of resolving an article.
                                RectF pageRect = (leftPage != null ? leftPage.size : rightPage.size).toRectF(currentScale);
                                if (DoublePageNewspaperView.this.displayBox.left.page != null && !pageRect.contains(tapX, pageRect.top)) {
                                    insidePage = false;
                                }
                                SpreadBox currentBox = DoublePageNewspaperView.this.displayBox;
                                if (currentBox.right.page != null && !pageRect.contains(tapX - leftWidth + currentBox.getWidth(), pageRect.top)) {
                                    insidePage = false;
                                }
                            }
                            targetHolder = tappedHolder;
                        }
                        Rect rect = new Rect();
                        // While the decor view's visibility flags have this bit clear, the top of
                        // the visible display frame is subtracted from the raw y. Otherwise the
                        // rect stays at zero.
                        if ((utils.ContextUtils.getActivity(DoublePageNewspaperView.this.getContext()).getWindow().getDecorView().getSystemUiVisibility() & 0x400) == 0) {
                            utils.ContextUtils.getActivity(DoublePageNewspaperView.this.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        }
                        float tapY = e.getRawY() - rect.top - DoublePageNewspaperView.this.getPaddingTop();
                        DoublePageNewspaperView doublePageNewspaperView = DoublePageNewspaperView.this;
                        // y is further reduced by offsetY and the page's top offset, so onPageTap
                        // receives coordinates from the page's drawn top corner.
                        return doublePageNewspaperView.onPageTap(targetHolder, tapX, tapY - doublePageNewspaperView.offsetY - doublePageNewspaperView.getTopOffset(doublePageNewspaperView.currentPage, doublePageNewspaperView.scale), AppContainer.getExistingInstance().getUserSettings().tapAction, insidePage);
                    }
                    return false;
                }
                Animation animation2 = DoublePageNewspaperView.this.getAnimation();
                if (animation2 != null && !animation2.hasEnded()) {
                    animation2.cancel();
                }
                DoublePageNewspaperView.this.onRightEdgeTap(0);
                return false;
            }
        });
        this.scaleDetector = new SafeScaleDetector(getContext(), new ScaleListener());
        setOnTouchListener(new TouchListener());
    }

    @Override
    public final void createBoxes() {
        // These three boxes are the only ones made here. Later boxes come from updateNextBox and
        // updatePrevBox.
        this.displayBox = new SpreadBox();
        this.siblingBoxNext = new SpreadBox();
        this.siblingBoxPrev = new SpreadBox();
    }

    @Override
    public final void updateNextBox(boolean force) {
        // After a rotation this field can point to the shown spread, and rebinding it would change
        // what is on screen. It gets a fresh box first.
        if (this.siblingBoxNext == this.displayBox) {
            this.siblingBoxNext = new SpreadBox();
        }
        if (this.currentPage != null && this.currentPage.next() != null && !this.currentPage.isLast()) {
            // In right-to-left order, page 2 is followed by a single page. Otherwise the next two
            // pages form the next spread.
            if (this.rtl) {
                if (this.currentPage.number == 2) {
                    SpreadBox.bind(this.siblingBoxNext, this.currentPage.next(), null, force);
                } else {
                    SpreadBox.bind(this.siblingBoxNext, this.currentPage.next(), this.currentPage.next().next(), force);
                }
            } else if (!this.currentPage.isFirst() || (this.currentPage instanceof pages.VirtualPage)) {
                // In left-to-right order currentPage is the left page of the shown spread, so the
                // next spread starts two pages on. A missing right half is filled by the end
                // placeholder, which is null unless blankHalves is set.
                Page nextSpreadPage = this.currentPage.next().next();
                if (nextSpreadPage != null) {
                    SpreadBox.bind(this.siblingBoxNext, nextSpreadPage, nextSpreadPage.next() == null ? getPageNPlus1() : nextSpreadPage.next(), force);
                }
            } else {
                // From the first page, which stands alone in the right half, the next spread is
                // the following two pages.
                SpreadBox.bind(this.siblingBoxNext, this.currentPage.next(), this.currentPage.next().next(), force);
            }
            return;
        }
        // With no current page, no next page or the last page shown, an unbound box of width 0
        // marks the end.
        this.siblingBoxNext = new SpreadBox();
    }

    @Override
    public final void updatePrevBox(boolean force) {
        // Guards against rebinding the shown spread, as in updateNextBox.
        if (this.siblingBoxPrev == this.displayBox) {
            this.siblingBoxPrev = new SpreadBox();
        }
        // In right-to-left order a previous spread needs at least two earlier pages. In
        // left-to-right order, leaving page 2 goes back to page 1, paired with the start
        // placeholder.
        if (this.currentPage != null && !this.currentPage.isFirst() && (!this.rtl || this.currentPage.previous().previous() != null)) {
            if (this.rtl) {
                if (this.currentPage.isLast()) {
                    SpreadBox.bind(this.siblingBoxPrev, this.currentPage.previous().previous(), this.currentPage.previous(), force);
                } else {
                    SpreadBox.bind(this.siblingBoxPrev, this.currentPage.previous().previous().previous(), this.currentPage.previous().previous(), force);
                }
            } else if (this.currentPage.number == 2) {
                SpreadBox.bind(this.siblingBoxPrev, getPage0(), this.currentPage.previous(), force);
            } else {
                SpreadBox.bind(this.siblingBoxPrev, this.currentPage.previous().previous(), this.currentPage.previous(), force);
            }
            return;
        }
        this.siblingBoxPrev = new SpreadBox();
    }

    @Override
    public final void release() {
        // Only the shown spread's holders are recycled here, before the base view releases its own
        // state.
        SpreadBox box = this.displayBox;
        if (box != null) {
            box.recycle();
        }
        super.release();
    }

    @Override
    public final void setFitWidth(boolean fitWidth) {
        // Stores the choice per newspaper cid in the preferences and does not change the fitWidth
        // field. isFitWidthEnabled reads it back at the next page set or switch.
        AppContainer.getExistingInstance().getUserSettings().preferences.edit().putBoolean(String.format("Newspaperview_fitwidth_%s", this.currentPage.layout.getNewspaper().getCid()), fitWidth).apply();
    }

    @Override
    public final boolean checkPageSwitch() {
        Page newPage;
        // No switch happens during a pinch.
        if (this.isScaling) {
            return false;
        }
        // Dragging right switches back once offsetX passes the shown spread's left edge plus half
        // the previous spread's width at its fit scale.
        if (this.offsetX > 0.0f && this.scrollDx > 0.0f && this.siblingBoxPrev.getWidth() > 0 && this.offsetX >= this.displayBox.getLeft() + (this.siblingBoxPrev.getWidth(this.siblingBoxPrev.getScale(this.fitWidth)) / 2)) {
            if (this.rtl) {
                SpreadBox prevBox = this.siblingBoxPrev;
                newPage = prevBox.right.page;
                if (newPage == null) {
                    newPage = prevBox.left.page;
                }
            } else {
                SpreadBox prevBox = this.siblingBoxPrev;
                newPage = prevBox.left.page;
                if (newPage == null) {
                    newPage = prevBox.right.page;
                }
            }
            // The three boxes rotate: the next box is recycled, the shown box becomes next, and
            // the previous box becomes the shown one. Only the new previous box is then rebound.
            this.currentPage = newPage;
            this.siblingBoxNext.recycle();
            this.siblingBoxNext = this.displayBox;
            this.displayBox = this.siblingBoxPrev;
            updatePrevBox(false);
            SpreadBox box = this.displayBox;
            // The new shown spread now lies left of the old one. Subtracting its width and the gap
            // keeps the content still on screen. Example: offsetX 600 and a new width 1000 give
            // -400 - PAGE_GAP.
            this.offsetX = this.offsetX - box.getWidth(box.getScale(this.fitWidth)) - BaseRenderView.PAGE_GAP;
            this.offsetY = 0.0f;
            onPageSwitched();
            return true;
        }
        if (this.offsetX < 0.0f && this.scrollDx < 0.0f && this.siblingBoxNext.getWidth() > 0) {
            float distance = Math.abs(this.offsetX);
            int threshold;
            // When zoomed in, the threshold is the shown width minus twice the next spread's fit
            // margin. Otherwise it is half the shown width minus that margin. Example: width 1000
            // and margin 40, not zoomed, switch past an offset of -460.
            if (isZoomedIn()) {
                int width = this.displayBox.getWidth();
                SpreadBox nextBox = this.siblingBoxNext;
                threshold = width - (nextBox.getLeft(nextBox.getScale(this.fitWidth)) * 2);
            } else {
                threshold = (this.displayBox.getWidth() / 2) - this.siblingBoxNext.getLeft();
            }
            if (distance > threshold) {
                if (this.rtl) {
                    SpreadBox nextBox = this.siblingBoxNext;
                    newPage = nextBox.right.page;
                    if (newPage == null) {
                        newPage = nextBox.left.page;
                    }
                } else {
                    newPage = this.siblingBoxNext.left.page;
                }
                this.currentPage = newPage;
                this.siblingBoxPrev.recycle();
                this.siblingBoxPrev = this.displayBox;
                this.displayBox = this.siblingBoxNext;
                updateNextBox(false);
                // The old shown spread, now previous, sits left of the new one, so its width and
                // the gap are added back to keep the picture still.
                this.offsetX = this.siblingBoxPrev.getWidth() + this.offsetX + BaseRenderView.PAGE_GAP;
                this.offsetY = 0.0f;
                onPageSwitched();
                return true;
            }
        }
        if (isZoomedIn()) {
            // Without a switch, the offset is clamped at the ends. When zoomed, a right-only
            // spread cannot pass 0. A left-only page wider than the view cannot scroll past its
            // right edge. Both cases report reaching the start or the end.
            if (this.displayBox.hasRightPageOnly() && this.offsetX >= 0.0f) {
                onStartReached();
                this.offsetX = 0.0f;
            }
            if (this.displayBox.hasLeftPageOnly() && this.displayBox.left.page.size.toRectF(this.scale).width() > getViewWidth() && (-this.offsetX) + getViewWidth() > this.displayBox.left.page.size.toRectF(this.scale).width()) {
                onEndReached();
                this.offsetX = getViewWidth() - this.displayBox.left.page.size.toRectF(this.scale).width();
            }
        } else {
            // At fit, a leading lone page stays at EDGE_OFFSET or further left. A trailing lone
            // page cannot move left of its resting position.
            if (this.displayBox.hasRightPageOnly()) {
                if (this.offsetX - EDGE_OFFSET > 0.0f) {
                    this.offsetX = EDGE_OFFSET;
                }
            } else if (this.displayBox.hasLeftPageOnly()) {
                float minOffset = this.rtl ? (getViewWidth() - this.displayBox.getWidth()) - EDGE_OFFSET : this.displayBox.getLeft();
                if (this.offsetX - minOffset < 0.0f) {
                    this.offsetX = minOffset;
                }
            }
        }
        return false;
    }

    public final void refreshDisplayBox() {
        // The order matters: holders are prepared, then subscribed, then redrawn. Calling load
        // again adds new subscriptions to the shared container.
        SpreadBox box = this.displayBox;
        box.left.prepare();
        box.right.prepare();
        box.load();
        this.displayBox.refresh();
    }

    public final void onPageSwitched() {
        // Each switch rereads the stored fit mode and resets the scale to fit, so zoom does not
        // carry over between spreads.
        boolean isFitWidth = isFitWidthEnabled();
        this.fitWidth = isFitWidth;
        this.scale = this.displayBox.getScale(isFitWidth);
        refreshDisplayBox();
        postInvalidate();
        if (getListener() != null) {
            ((NewspaperView.PageChangeListener) getListener()).onPageChanged(this.currentPage);
        }
    }

    public final boolean isFitWidthEnabled() {
        // The preference is stored per newspaper cid and defaults to false.
        if (this.currentPage != null && AppContainer.getExistingInstance().getUserSettings().preferences.getBoolean(String.format("Newspaperview_fitwidth_%s", this.currentPage.layout.getNewspaper().getCid()), false)) {
            return true;
        }
        return false;
    }

    @Override
    public readingmap.ReadingMap.Region[] getRenderViewReadingMapData() {
        SpreadBox box = this.displayBox;
        readingmap.ReadingMap.Region[] regions;
        // A two-page spread gives two regions. At fit both are whole pages with the value 0.5.
        // When zoomed, each region's values are derived from offsetX and the page widths. Example:
        // leftWidth 800 and offsetX -200 give a left ratio of (800 - 200) / 800 = 0.75.
        if (box.left.page != null && box.right.page != null) {
            regions = new readingmap.ReadingMap.Region[2];
            if (isZoomedIn()) {
                float leftWidth = this.displayBox.getLeftPageWidth();
                float rightWidth = this.displayBox.getRightPageWidth();
                float leftVisibleRatio = (this.offsetX + leftWidth) / leftWidth;
                float rightSpace = getViewWidth() - leftWidth;
                float x = this.offsetX;
                regions[0] = new readingmap.ReadingMap.Region(-x / leftWidth, -this.offsetY / this.displayBox.getHeight(), leftVisibleRatio, (float) getViewHeight() / this.displayBox.getHeight(),
                        this.scale * 100.0f / DeviceUtils.density, this.scale / this.displayBox.fitPageScale,
                        Math.min(1.0f, Math.max(0.0f, this.offsetX + leftWidth) / getViewWidth()), this.displayBox.left.page.number);
                regions[1] = new readingmap.ReadingMap.Region(Math.max(0.0f, -(this.offsetX + leftWidth) / rightWidth), -this.offsetY / this.displayBox.getHeight(), (rightSpace - x) / rightWidth,
                        (float) getViewHeight() / this.displayBox.getHeight(), 100.0f * this.scale / DeviceUtils.density, this.scale / this.displayBox.fitPageScale,
                        Math.min(1.0f, Math.max(0.0f, getViewWidth() - leftWidth - this.offsetX) / getViewWidth()), this.displayBox.right.page.number);
                // A page scrolled fully out of view leaves a null entry, so the array can contain
                // nulls.
                if (regions[0].visibleRatio < 1.0E-5f) {
                    regions[0] = null;
                }
                if (regions[1].visibleRatio < 1.0E-5f) {
                    regions[1] = null;
                }
            } else {
                regions[0] = new readingmap.ReadingMap.Region(0.0f, -this.offsetY / this.displayBox.getHeight(), 1.0f, (float) getViewHeight() / this.displayBox.getHeight(),
                        this.scale * 100.0f / DeviceUtils.density, this.scale / this.displayBox.fitPageScale, 0.5f, this.displayBox.left.page.number);
                regions[1] = new readingmap.ReadingMap.Region(0.0f, -this.offsetY / this.displayBox.getHeight(), 1.0f, (float) getViewHeight() / this.displayBox.getHeight(),
                        100.0f * this.scale / DeviceUtils.density, this.scale / this.displayBox.fitPageScale, 0.5f, this.displayBox.right.page.number);
            }
        } else {
            // A one-page spread gives a single region for currentPage.
            regions = new readingmap.ReadingMap.Region[1];
            if (isZoomedIn()) {
                regions[0] = new readingmap.ReadingMap.Region(-this.offsetX / this.displayBox.getWidth(), -this.offsetY / this.displayBox.getHeight(), (float) getViewWidth() / this.displayBox.getWidth(),
                        (float) getViewHeight() / this.displayBox.getHeight(), 100.0f * this.scale / DeviceUtils.density, this.scale / this.displayBox.fitPageScale, 1.0f, this.currentPage.number);
            } else {
                regions[0] = new readingmap.ReadingMap.Region(0.0f, -this.offsetY / this.displayBox.getHeight(), 1.0f, (float) getViewHeight() / this.displayBox.getHeight(),
                        100.0f * this.scale / DeviceUtils.density, this.scale / this.displayBox.fitPageScale, 1.0f, this.currentPage.number);
            }
        }
        return regions;
    }

    @Override
    public DisplayBox getDisplayBox() {
        return this.displayBox;
    }

    @Override
    public DisplayBox getSiblingBoxNext() {
        return this.siblingBoxNext;
    }

    @Override
    public DisplayBox getSiblingBoxPrev() {
        return this.siblingBoxPrev;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // beginFrame runs before the empty check, so the render view starts a new frame even when
        // nothing is drawn.
        getNewspaperRenderView().beginFrame();
        if (this.displayBox.left.page == null && this.displayBox.right.page == null) {
            return;
        }
        if (this.selectedArticle == null) {
            this.showSelection = false;
        }
        // The shown spread is placed at the view offsets, shifted down by the top padding and its
        // page's top offset.
        float topOffset = getTopOffset(this.displayBox.getFirstPage(), this.scale);
        this.displayBox.draw(canvas, this.offsetX, this.offsetY + getPaddingTop() + topOffset, this.scale, true);
        if (!this.isScaling && this.showSelection) {
            float currentScale = this.scale;
            float selectionX = this.currentPage.size.left * currentScale + this.offsetX;
            float top = this.offsetY + getPaddingTop();
            app.issue.PageRect bounds = this.currentPage.size;
            float selectionScale = currentScale;
            float selectionY = bounds.top * currentScale + top;
            PageHolder rightHolder = this.displayBox.right;
            if (rightHolder != null) {
                Page rightPage = rightHolder.page;
                if (rightPage != null) {
                    app.issue.Article article = this.selectedArticle;
                    if (article != null && Objects.equals(article.page.number, rightPage.number)) {
                        // A selection on the right page uses that page's drawn scale and starts
                        // after the left page. Example: a left height of 1000 at scale 0.5 and a
                        // right height of 800 give 0.625.
                        selectionScale = (bounds.height * currentScale) / rightPage.size.height;
                        selectionX = rightPage.size.left * selectionScale + (bounds.width * currentScale + this.offsetX);
                        selectionY = this.displayBox.right.page.size.top * this.scale + (this.offsetY + getPaddingTop());
                    }
                }
            }
            drawSelection(canvas, selectionX, selectionY + topOffset, selectionScale);
        }
        // Neighbours are drawn at their own fit scale and ignore offsetY. Their x comes from
        // getSiblingNextX and getSiblingPrevX.
        if (this.siblingBoxNext.getWidth() > 0) {
            this.siblingBoxNext.draw(canvas, getSiblingNextX(), getTopOffset(this.siblingBoxNext.getFirstPage(), this.siblingBoxNext.getScale(this.fitWidth)) + getPaddingTop(), this.siblingBoxNext.getScale(this.fitWidth), false);
        }
        if (this.siblingBoxPrev.getWidth() > 0) {
            this.siblingBoxPrev.draw(canvas, getSiblingPrevX(), getTopOffset(this.siblingBoxPrev.getFirstPage(), this.siblingBoxPrev.getScale(this.fitWidth)) + getPaddingTop(), this.siblingBoxPrev.getScale(this.fitWidth), false);
        }
        super.onDraw(canvas);
    }

    @Override
    public void setCurrentPage(Page page, boolean resetPageModel) {
        if (page == null) {
            return;
        }
        this.selectedArticle = null;
        int number = page.number;
        // Clearing the lowest bit gives the even number, for example 7 gives 6. An odd page,
        // unless it is the first page (or the end page in right-to-left order), is replaced by the
        // page at list index evenNumber - 1. For 7 that is index 5.
        int evenNumber = number >> 1 << 1;
        if (number != evenNumber) {
            if (this.rtl) {
                if (!page.isEnd()) {
                    List<Page> pageList = page.layout.getPages(false);
                    evenNumber--;
                    page = pageList.get(evenNumber);
                }
            } else if (!page.isFirst()) {
                List<Page> pageList = page.layout.getPages(false);
                evenNumber--;
                page = pageList.get(evenNumber);
            }
        }
        this.currentPage = page;
        if (page != null) {
            // In right-to-left order the end page is paired with the end placeholder and any other
            // page with the page before it. In left-to-right order the first page follows the
            // start placeholder and any other page is paired with the next one.
            if (this.rtl) {
                if (page.isEnd()) {
                    SpreadBox.bind(this.displayBox, page, getPageNPlus1(), resetPageModel);
                } else {
                    SpreadBox.bind(this.displayBox, page.previous(), page, resetPageModel);
                }
            } else if (page.isFirst()) {
                SpreadBox.bind(this.displayBox, getPage0(), page, resetPageModel);
            } else {
                SpreadBox.bind(this.displayBox, page, page.next(), resetPageModel);
            }
        }
        boolean isFitWidth = isFitWidthEnabled();
        this.fitWidth = isFitWidth;
        this.scale = this.displayBox.getScale(isFitWidth);
        float left = this.displayBox.getLeft();
        this.offsetX = left;
        // A leading lone page rests at EDGE_OFFSET, or EDGE_OFFSET from the right edge in
        // right-to-left order, instead of centred.
        if (this.rtl ? this.currentPage.isLast() : this.currentPage.isFirst()) {
            if (this.rtl) {
                left = (getViewWidth() - EDGE_OFFSET) - this.displayBox.getWidth();
            } else {
                left = EDGE_OFFSET;
            }
        }
        this.offsetX = left;
        this.offsetY = 0.0f;
        // Neighbours are rebound only when isZoomedIn reports false; zoomTo rebuilds them when it
        // returns to fit.
        if (!isZoomedIn()) {
            updateNextBox(resetPageModel);
            updatePrevBox(resetPageModel);
        }
        refreshDisplayBox();
        postInvalidate();
        if (getListener() != null) {
            ((NewspaperView.PageChangeListener) getListener()).onPageChanged(page);
        }
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        if (this.currentPage != null && isActive() && isShown() && isLongPressEnabled()) {
            float topOffset = getTopOffset(this.currentPage, this.scale);
            if (!this.displayBox.containsX(e.getX())) {
                return;
            }
            if (getListener() != null) {
                // The left page is tried first. With an empty left half, currentPage is used.
                Page page = this.displayBox.left.page;
                if (page == null) {
                    page = this.currentPage;
                }
                float x = e.getRawX() - this.offsetX;
                float pageScale = this.scale;
                float leftWidth = page.size.width * pageScale;
                SpreadBox box = this.displayBox;
                Page rightPage = box.right.page;
                // Past the left width, the press is on the right page. Its scale is adjusted to
                // the left page's height, for example 1000 / 800 * 0.5 = 0.625, so the coordinates
                // below become unscaled page units.
                if (rightPage != null && x > leftWidth) {
                    x -= leftWidth;
                    Page leftPage = box.left.page;
                    if (leftPage != null) {
                        pageScale = (float) leftPage.size.height / rightPage.size.height * pageScale;
                    }
                    page = rightPage;
                }
                dispatchLongPress(e, page, x / pageScale, (e.getRawY() - getPaddingTop() - this.offsetY - topOffset) / pageScale);
            }
        }
    }

    @Override
    public final boolean isContinuous() {
        // Spreads are shown one at a time rather than as a continuous strip.
        return false;
    }
}
