package com.evsanor.dravino.android.newspaperview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.issue.Article;
import app.issue.Page;

import app.pdf.PdfDocumentController;

import documents.DocumentCache;

import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Base of the replica page views (single page and double page spread). It keeps the current page,
 * the zoom scale and the pan offsets, the selection and the gesture detectors; subclasses lay out
 * their display boxes and draw them.
 */
public abstract class BaseRenderView extends View {
    /** Gap between neighbouring pages or spreads, 8 dp. */
    public static final float PAGE_GAP = 8.0f * Resources.getSystem().getDisplayMetrics().density;

    /** Horizontal padding on each side of the rendered content; set by the activity from its margins. */
    public static float sidePadding = 0.0f;

    /** Zoom factor above the fit scale from which the view counts as zoomed. */
    public static final float ZOOM_EPSILON = 0.01f;

    public Page currentPage;
    public float scale = 1.0f;
    public float offsetX;
    public float offsetY;
    public boolean rtl;
    public boolean fitWidth;
    public int badgeMode;
    public boolean showSpreadShadow = true;

    public Article selectedArticle;
    public boolean showSelection;
    public boolean isScaling;
    public float scrollDx;

    public volatile boolean topEdgeReached;
    public volatile boolean rightEdgeReached;
    public volatile boolean bottomEdgeReached;
    public volatile boolean leftEdgeReached;

    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** Opened PDF documents of the issue by page; null until the issue's PDF is known. */
    public DocumentCache documentCache;
    /** Paint for watermark text drawn onto tiles. */
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Paint for drawing a watermarked copy over a rendered tile. */
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** Background colour the PDF renderer fills behind a page slice. */
    public int renderBackground = Color.WHITE;
    /** The issue's PDF, or null when the pages are shown from images. */
    public PdfDocumentController controller;
    /** True when the pages are rendered from PDF. */
    public boolean pdf;

    private Listener listener;

    /** Receives the taps on articles and links of a render view. */
    public interface Listener {
        void onArticleTapped(Article article, PointF p, int updateSelection);

        void onLinkTapped(Object link);
    }

    /** A filter over render events; true lets the event through. */
    public interface EventPredicate {
        boolean test(Object value);
    }

    /** Zoom position of a render view, kept across a switch between single and double pages. */
    public static class RenderViewState {
        public Page page;
        public float scale;
        public float translationX;
        public float translationY;
    }

    /** One overlay drawn over a tile: its rect on the page at the tile's scale and its drawn bitmap. */
    public static class OverlayPart {
        public Rect rect;
        public Bitmap bitmap;

        public OverlayPart(Rect rect) {
            this.rect = rect;
        }
    }

    /**
     * What to render for one page: the page number, the visible rect at the given scale and the
     * overlays that lie on that page.
     */
    public static class PageLayoutParams {
        public final int page;
        public final int pageNumber;
        public final Rect rect;
        public final float scale;
        public final ArrayList<OverlayPart> overlays = new ArrayList<>();

        public PageLayoutParams(int page, Rect rect, float scale) {
            this.page = page;
            this.pageNumber = page;
            this.rect = rect;
            this.scale = scale;
        }

        /** True when every overlay of the page has been drawn. */
        public final boolean isComplete() {
            for (OverlayPart part : overlays) {
                if (part.rect != null && part.bitmap == null) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PageLayoutParams)) {
                return false;
            }
            PageLayoutParams other = (PageLayoutParams) o;
            return page == other.page && Float.compare(scale, other.scale) == 0 && Objects.equals(rect, other.rect);
        }

        @Override
        public int hashCode() {
            return Objects.hash(page, scale, rect);
        }
    }

    /** A request to render a page with the given layout. */
    public static class RenderRequest {
        public final PageLayoutParams params;

        public RenderRequest(PageLayoutParams params) {
            this.params = params;
        }
    }

    /** The emitting end of a render request stream; set when the stream is subscribed. */
    public static class RenderSource {
        public FlowableEmitter emitter;

        public final void request(RenderRequest request) {
            FlowableEmitter e = emitter;
            if (e != null && !e.isCancelled()) {
                e.onNext(request);
            }
        }
    }

    /** Redraws its render view when told that new content arrived. */
    public static class RedrawObserver {
        public final BaseRenderView renderView;

        public RedrawObserver(BaseRenderView renderView) {
            this.renderView = renderView;
        }
    }

    /** A page overlay that belongs to a render view and holds that page's rendered bitmap. */
    public abstract static class PageLayer extends PageOverlay {
        public final BaseRenderView owner;

        public PageLayer(BaseRenderView owner) {
            this.owner = owner;
        }
    }

    /** A page layer that loads whole-page bitmaps from the issue's files. */
    public abstract static class PageRenderer extends PageLayer {
        /** Render mode of whole-page bitmaps (as opposed to tiles). */
        public static final int MODE = 0;

        public PageRenderer(BaseRenderView owner) {
            super(owner);
        }
    }

    /**
     * Renders the visible slice of a zoomed page from the PDF into a tile bitmap. current is the
     * latest request, pending the one being rendered and lastDrawn the last completed one.
     */
    public abstract static class TileRenderer {
        /** Most tiles kept per page in the disk cache. */
        public static final int TILE_LIMIT = 32;

        public final BaseRenderView view;
        public volatile Object currentKey;
        public volatile PageLayoutParams current;
        public volatile PageLayoutParams pending;
        public volatile PageLayoutParams lastDrawn;
        public Bitmap tileBitmap;
        public Runnable callback;

        public TileRenderer(BaseRenderView view) {
            this.view = view;
        }

        /** True while params are still the request for key. */
        public boolean isCurrent(PageLayoutParams params, Object key) {
            return params != null && params.equals(current) && Objects.equals(key, currentKey);
        }

        /**
         * Draws one overlay part onto the tile. tileRect is the tile's rect on the page, width and
         * height the full page size at the tile's scale. Returns the overlay bitmap, or null when
         * nothing was drawn.
         */
        public abstract Bitmap drawOverlay(OverlayPart part, Bitmap tile, Rect tileRect, int width, int height);
    }

    /**
     * Moves the content from a start offset to the view's offsets at the time of construction.
     */
    public class ChainAnimation extends Animation {
        public final float startChainLeft;
        public final float startChainOffsetTop;
        public final float endChainLeft;
        public final float endChainOffsetTop;

        public ChainAnimation(float startChainLeft, float startChainOffsetTop) {
            this.startChainLeft = startChainLeft;
            this.startChainOffsetTop = startChainOffsetTop;
            this.endChainLeft = offsetX;
            this.endChainOffsetTop = offsetY;
            setDuration(250L);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            offsetX = startChainLeft + (endChainLeft - startChainLeft) * interpolatedTime;
            offsetY = startChainOffsetTop + (endChainOffsetTop - startChainOffsetTop) * interpolatedTime;
            postInvalidate();
        }
    }

    /** Most the reader can zoom in, as a multiple of the fit scale. */
    public static final float MAX_ZOOM = 4.0f;

    /** Drags pan the content and may switch to a neighbouring box; a long press goes to onLongPress. */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            stopFling();
            scrollDx = 0.0f;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (isScaling) {
                return false;
            }
            offsetX -= distanceX;
            scrollDx = -distanceX;
            // Vertical panning only makes sense while zoomed in.
            if (isZoomedIn()) {
                offsetY -= distanceY;
            }
            checkPageSwitch();
            postInvalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            BaseRenderView.this.onLongPress(e);
        }
    }

    /** Pinch zoom around the focus point, between the fit scale and MAX_ZOOM times it. */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (!isZoomEnabled()) {
                return false;
            }
            isScaling = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            DisplayBox box = getDisplayBox();
            float minScale = box != null && box.getScale(fitWidth) > 0.0f ? box.getScale(fitWidth) : scale;
            float newScale = Math.max(minScale, Math.min(minScale * MAX_ZOOM, scale * detector.getScaleFactor()));
            if (scale > 0.0f && newScale != scale) {
                // The point under the fingers stays where it is.
                float ratio = newScale / scale;
                offsetX = detector.getFocusX() - (detector.getFocusX() - offsetX) * ratio;
                offsetY = detector.getFocusY() - (detector.getFocusY() - offsetY) * ratio;
                scale = newScale;
                postInvalidate();
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            isScaling = false;
            checkPageSwitch();
            postInvalidate();
            // The visible part of the page changed: the reader's reading map is brought up to date.
            if (readingMapListener != null) {
                readingMapListener.run();
            }
        }
    }

    /** Feeds the touches to the scale and gesture detectors. */
    public class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return handleTouch(event);
        }
    }

    public BaseRenderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        textPaint.setColor(Color.argb(60, 0, 0, 0));
        textPaint.setTextSize(24.0f * getResources().getDisplayMetrics().density);
    }

    /** Folder of the disk cache of rendered tiles. */
    public static File getTileCacheDir(BaseRenderView view) {
        File dir = new File(view.getContext().getCacheDir(), "tiles");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Writes a rendered tile into the disk cache. */
    public static void saveTile(BaseRenderView view, Bitmap bitmap, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public abstract void initGestures();

    public abstract DisplayBox getDisplayBox();

    public abstract DisplayBox getSiblingBoxNext();

    public abstract DisplayBox getSiblingBoxPrev();

    /** Shows page; resetPageModel rebuilds the neighbouring boxes too. */
    public abstract void setCurrentPage(Page page, boolean resetPageModel);

    public abstract boolean isContinuous();

    /** Creates the shown box and its two neighbours. */
    public abstract void createBoxes();

    /** Binds the next box to the pages after the current one; force rebinds unchanged pages. */
    public abstract void updateNextBox(boolean force);

    /** Binds the previous box to the pages before the current one; force rebinds unchanged pages. */
    public abstract void updatePrevBox(boolean force);

    /**
     * After a drag: switches to a neighbouring box once it was dragged far enough, otherwise keeps
     * the offsets within bounds. True when the page changed.
     */
    public abstract boolean checkPageSwitch();

    /** The parts of the shown pages that are on screen, for the reading map; null entries are pages not in view. */
    public abstract readingmap.ReadingMap.Region[] getRenderViewReadingMapData();

    /** A long press at e on the shown pages. */
    public abstract void onLongPress(MotionEvent e);

    /** Persists the choice between fitting the page width and fitting the whole page. */
    public void setFitWidth(boolean fitWidth) {
        this.fitWidth = fitWidth;
    }

    /**
     * Space above a page drawn at the given scale: half the height left free when the page is
     * shorter than the view, so that it is centred vertically; 0 when it fills the height.
     */
    public float getTopOffset(Page page, float drawScale) {
        if (page == null || page.size == null) {
            return 0.0f;
        }
        float free = getViewHeight() - page.size.height * drawScale;
        return free > 0.0f ? free / 2.0f : 0.0f;
    }

    public void setCurrentPage(Page page) {
        setCurrentPage(page, false);
    }

    public Page getCurrentPage() {
        return currentPage;
    }

    public void setPdf(boolean pdf) {
        this.pdf = pdf;
    }

    public void setRightToLeftOrientation(boolean rtl) {
        this.rtl = rtl;
    }

    /** Sets the issue's PDF; its documents are opened page by page through documentCache. */
    public void setController(PdfDocumentController controller) {
        this.controller = controller;
        this.documentCache = controller == null ? null : new DocumentCache(controller::getDocument);
    }

    /** Drops the loaded page content so it is loaded again. */
    public void reset() {
        DisplayBox box = getDisplayBox();
        if (box != null) {
            box.reset();
        }
        postInvalidate();
    }

    /** Stops loading and frees what the view holds. */
    public void release() {
        stopFling();
        disposables.clear();
    }

    /** Frames article with a highlight when highlight is set, else removes the frame. */
    public void setHighlightCurrentArticle(boolean highlight, Article article) {
        this.selectedArticle = article;
        this.showSelection = highlight && article != null;
        postInvalidate();
    }

    /** Scrolls a zoomed page so that the top of article comes into view. */
    public void scrollToArticle(Article article) {
        if (article == null || !isZoomedIn()) {
            return;
        }
        Rect bounds = article.getBounds(true);
        if (bounds == null) {
            return;
        }
        DisplayBox box = getDisplayBox();
        float minOffset = box == null ? -Float.MAX_VALUE : Math.min(0.0f, getViewHeight() - box.getHeight());
        offsetY = Math.max(minOffset, Math.min(0.0f, -bounds.top * scale));
        postInvalidate();
    }

    /** Right edge of the shown box. */
    public float getDisplayBoxXRight() {
        DisplayBox box = getDisplayBox();
        return offsetX + (box == null ? 0 : box.getWidth());
    }

    /** Width of the next box at its own fit scale. */
    public int getSiblingNextWidth() {
        DisplayBox box = getSiblingBoxNext();
        return box == null ? 0 : box.getWidth(box.getScale(fitWidth));
    }

    /** Width of the previous box at its own fit scale. */
    public int getSiblingPrevWidth() {
        DisplayBox box = getSiblingBoxPrev();
        return box == null ? 0 : box.getWidth(box.getScale(fitWidth));
    }

    /** x of the next box: after the shown box in reading direction, a page gap apart. */
    public float getSiblingNextX() {
        return rtl ? offsetX - PAGE_GAP - getSiblingNextWidth() : getDisplayBoxXRight() + PAGE_GAP;
    }

    /** x of the previous box: before the shown box in reading direction, a page gap apart. */
    public float getSiblingPrevX() {
        return rtl ? getDisplayBoxXRight() + PAGE_GAP : offsetX - PAGE_GAP - getSiblingPrevWidth();
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Told when a zoom gesture ends, so the reading map records the newly visible region. */
    private Runnable readingMapListener;

    public void setReadingMapListener(Runnable readingMapListener) {
        this.readingMapListener = readingMapListener;
    }

    /** Keeps top and bottom pixels free, e.g. for the system bars; the sides keep their padding. */
    public void setPaddingTop(int top, int bottom) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
    }

    public int getViewWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getViewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** True when the scale is above the box's fit scale. */
    public boolean isZoomedIn() {
        DisplayBox box = getDisplayBox();
        return box != null && scale > box.getScale(fitWidth) + ZOOM_EPSILON;
    }

    public boolean isZoomed() {
        return isZoomedIn();
    }

    public boolean isSinglePage() {
        return !(this instanceof DoublePageNewspaperView);
    }

    public boolean isActive() {
        return isAttachedToWindow() && getVisibility() == VISIBLE;
    }

    public boolean isLongPressEnabled() {
        return !isScaling;
    }

    public boolean isZoomEnabled() {
        return true;
    }

    public RenderViewState getRenderViewState() {
        RenderViewState state = new RenderViewState();
        state.page = currentPage;
        state.scale = scale;
        state.translationX = offsetX;
        state.translationY = offsetY;
        return state;
    }

    /** Applies a saved zoom; the page itself is set with setCurrentPage first. */
    public void restoreState(RenderViewState state) {
        if (state == null || state.scale <= 0.0f) {
            return;
        }
        scale = state.scale;
        offsetX = state.translationX;
        offsetY = state.translationY;
        postInvalidate();
    }

    /** rect shrunk by the page gap, in which one page is laid out. */
    public Rect getPageRect(Rect rect) {
        int gap = (int) PAGE_GAP;
        return new Rect(rect.left + gap, rect.top, rect.right - gap, rect.bottom);
    }

    public void stopFling() {
        Animation animation = getAnimation();
        if (animation != null) {
            animation.cancel();
            clearAnimation();
        }
    }

    public void onZoomDisabled() {
        DisplayBox box = getDisplayBox();
        if (box != null) {
            scale = box.getScale(fitWidth);
        }
        postInvalidate();
    }

    public void onStartReached() {
        leftEdgeReached = !rtl;
        rightEdgeReached = rtl;
    }

    public void onEndReached() {
        rightEdgeReached = !rtl;
        leftEdgeReached = rtl;
    }

    /** Draws the frame of the selected article at the given origin and scale. */
    public void drawSelection(Canvas canvas, float x, float y, float drawScale) {
        Article article = selectedArticle;
        if (!showSelection || article == null) {
            return;
        }
        Rect bounds = article.getBounds(true);
        if (bounds == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(com.evsanor.eldoradonewstimes.android.R.color.highlight_link));
        RectF r = new RectF(bounds.left * drawScale, bounds.top * drawScale, bounds.right * drawScale, bounds.bottom * drawScale);
        r.offset(x, y);
        canvas.drawRect(r, paint);
    }

    /** Passes a touch to the detectors; a lifted finger ends the drag. */
    public boolean handleTouch(MotionEvent event) {
        boolean handled = false;
        if (scaleDetector != null && isZoomEnabled()) {
            handled = scaleDetector.onTouchEvent(event);
        }
        if (gestureDetector != null) {
            handled |= gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            checkPageSwitch();
            scrollDx = 0.0f;
            postInvalidate();
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event) || super.onTouchEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.clear();
    }
}
