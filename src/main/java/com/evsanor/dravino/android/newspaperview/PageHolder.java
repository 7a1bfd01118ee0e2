package com.evsanor.dravino.android.newspaperview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import app.catalog6.ServiceInfoCallable;
import app.handlers2.IdleTimeoutActivity;
import app.issue.Page;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import logging.Log2;

import pages.VirtualPage;

/**
 * A page position of a render view that shows its page: it loads the page bitmap, draws it at the
 * position and scale its box gives, and draws the page's regions and comment bubbles over it.
 */
public class PageHolder extends PageBox {
    /** Badge modes: none, the page name (or number), the section name. */
    public static final int BADGE_NONE = 0;
    public static final int BADGE_PAGE = 1;
    public static final int BADGE_SECTION = 2;

    public final BaseRenderView view;
    public final Renderer overlay;
    /** What to render of the page; set by the box when it lays the page out. */
    public BaseRenderView.PageLayoutParams layout;
    /** Where the page was drawn last, so the markers drawn after both pages line up with it. */
    public float drawnX;
    public float drawnY;
    public float drawnScale;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final List<RectF> buttons = new ArrayList<>();

    /** The page's bitmap and regions. */
    public final class Renderer extends BaseRenderView.PageRenderer {
        public Renderer() {
            super(PageHolder.this.view);
        }

        @Override
        public void drawOverlay(Canvas canvas, float chainLeft, float chainOffsetTop, float scale, boolean isSmartFlowRightToLeft) {
            buildHotspots();
            drawRegions(hotspots, canvas, chainLeft, chainOffsetTop, scale, scale, buttons);
        }

        @Override
        public boolean isEnabled() {
            return pageData != null && !(pageData instanceof VirtualPage);
        }

        @Override
        public IdleTimeoutActivity getRenderContext() {
            Activity activity = utils.ContextUtils.getActivity(owner.getContext());
            return activity instanceof IdleTimeoutActivity ? (IdleTimeoutActivity) activity : null;
        }

        @Override
        public void handleTouch(BaseRenderView.PageLayoutParams clip) {
            setLayout(clip);
        }
    }

    public PageHolder(BaseRenderView view) {
        this.view = view;
        this.overlay = new Renderer();
    }

    /** Binds page; the previous page's bitmap and regions are dropped when the page changes. */
    public void setPage(Page page) {
        if (this.page != page) {
            this.layout = null;
        }
        this.page = page;
        this.overlay.setPage(page);
    }

    public void setLayout(BaseRenderView.PageLayoutParams layout) {
        this.layout = layout;
    }

    /** Builds the page's regions and bubble queue before the bitmap is loaded. */
    public void prepare() {
        if (page == null || page instanceof VirtualPage) {
            return;
        }
        overlay.buildHotspots();
        overlay.buildImageQueue();
    }

    /**
     * Loads the page bitmap for the layout off the main thread unless it is loaded already
     * (ServiceInfoCallable), then installs it on the overlay and redraws the overlay's owner view
     * (DispatchingConsumer); a bitmap for a page no longer bound is dropped.
     */
    public Disposable subscribe(final WeakReference<BaseRenderView> viewRef) {
        final Page target = page;
        final BaseRenderView.PageLayoutParams params = layout;
        if (target == null || target instanceof VirtualPage || target.layout == null || target.layout.source == null
                || overlay.cachedBitmap != null || params == null) {
            return Disposables.empty();
        }
        @SuppressWarnings("unchecked")
        Callable<Bitmap> load = new ServiceInfoCallable(overlay, params, 1);
        @SuppressWarnings("unchecked")
        Consumer<Bitmap> install = new DispatchingConsumer(overlay, params, 0);
        return Maybe.fromCallable(load)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(install, Log2::error);
    }

    public void redraw() {
        view.postInvalidate();
    }

    /**
     * Draws the page with its top left corner at x, y. Until the bitmap is loaded the page area is
     * filled with the render background. Regions are drawn on the shown box only.
     */
    public void draw(Canvas canvas, float drawScale, float x, float y, boolean isCurrent) {
        drawnX = x;
        drawnY = y;
        drawnScale = drawScale;
        Page current = page;
        if (current == null || current.size == null) {
            return;
        }
        RectF rect = new RectF(x, y, x + current.size.width * drawScale, y + current.size.height * drawScale);
        Bitmap bitmap = overlay.cachedBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
        } else {
            backgroundPaint.setColor(view.renderBackground);
            canvas.drawRect(rect, backgroundPaint);
        }
        if (isCurrent && overlay.isEnabled()) {
            overlay.drawOverlay(canvas, x, y, drawScale, view.rtl);
        }
    }

    public boolean hasBadge(int badgeMode) {
        return badgeMode != BADGE_NONE && page != null && !(page instanceof VirtualPage) && !TextUtils.isEmpty(getBadge(badgeMode));
    }

    /** The badge text: the page name (its number when unnamed) or the section name. */
    public String getBadge(int badgeMode) {
        Page current = page;
        if (current == null) {
            return null;
        }
        if (badgeMode == BADGE_SECTION) {
            return current.sectionName;
        }
        return TextUtils.isEmpty(current.pageName) ? String.valueOf(current.number) : current.pageName;
    }

    /** The badge sits just above the bottom edge of the page as drawn last. */
    public float getBadgeY() {
        Page current = page;
        float height = current == null || current.size == null ? 0.0f : current.size.height * drawnScale;
        return drawnY + height - PageOverlay.ICON_SIZE;
    }

    /** The comment bubbles of the page; none when the page is not drawn at a positive scale. */
    public int getMarkerCount(float scale) {
        if (scale <= 0.0f || page == null || overlay.imageQueue == null) {
            return 0;
        }
        return overlay.imageQueue.size();
    }

    /**
     * Draws the page's comment bubbles where the page was drawn last; x and y are used when the
     * page was not drawn yet. count is this page's marker count, total the whole box's and right
     * tells the right half of a spread; the bubbles are sized against the box's fit scale.
     */
    public void drawMarkers(Canvas canvas, float x, float y, int count, int total, boolean right) {
        if (count <= 0 || overlay.imageQueue == null) {
            return;
        }
        float left = drawnScale > 0.0f ? drawnX : x;
        float top = drawnScale > 0.0f ? drawnY : y;
        float scale = drawnScale > 0.0f ? drawnScale : view.scale;
        DisplayBox box = view.getDisplayBox();
        float baseScale = box != null && box.getFitPageScale() > 0.0f ? box.getFitPageScale() : scale;
        overlay.drawRegions(overlay.imageQueue, canvas, left, top, scale, baseScale, null);
    }

    /** Drops the page, its bitmap and its regions. */
    public void release() {
        overlay.reset();
        page = null;
        layout = null;
    }
}
