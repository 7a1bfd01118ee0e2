/*
 * Base for one page layer of a newspaper view, holding the page, its rendered bitmap and the
 * highlighted or tappable regions drawn over it. setPage runs reset when the page changes or no
 * bitmap is cached, and records whether the page's source maps to an offline service.
 * buildHotspots and buildImageQueue then fill the region list and the bubble queue from the page
 * data. drawRegions paints the items that fall in the visible area, and loadPageBitmap merges a
 * base image and an overlay image into one bitmap. Subclasses supply the per-frame drawing, touch
 * handling, enabled state and the activity.
 */
package com.evsanor.dravino.android.newspaperview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.handlers2.IdleTimeoutActivity;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import app.access.NetworkUtils;

import device.DeviceUtils;

import app.di.AppContainer;

import handlers.PollFunction;

import imaging.PageBitmapLoader;

import app.issue.Article;
import app.issue.RectGroup;
import app.issue.MediaContent;
import app.issue.Page;
import app.issue.PageRect;
import app.issue.TextBlock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import logging.Log2;

import paging.PageRange;

import app.ui.CommentBubble;

public abstract class PageOverlay {
    /**
     * These sizes are pixels derived from the device density. At density 2, ICON_SIZE is 48,
     * CORNER_SIZE is (int) 100.8 = 100 and MARGIN is 4.
     */
    public static final int ICON_SIZE = (int) (24 * DeviceUtils.density);
    public static final int CORNER_SIZE = (int) (ICON_SIZE * 2.1);
    public static final int MARGIN = (int) (2 * DeviceUtils.density);
    /**
     * Five static animators that every overlay shares, each running over 0 to 60. drawRegions
     * divides the current value by 60 to get a fraction from 0 to 1 and spreads items across the
     * five.
     */
    public static final ValueAnimator[] ANIMATORS = new ValueAnimator[] {
            ValueAnimator.ofInt(0, 60),
            ValueAnimator.ofInt(0, 60),
            ValueAnimator.ofInt(0, 60),
            ValueAnimator.ofInt(0, 60),
            ValueAnimator.ofInt(0, 60),
    };

    /**
     * Declared volatile, so a write from one thread is seen by readers on others. reset recycles
     * the bitmap and sets it back to null.
     */
    public volatile Bitmap cachedBitmap;
    public Bitmap cornerBitmap;
    public Bitmap rotatedCornerBitmap;
    public volatile float scale = 1f;

    public Page pageData;
    /**
     * Null until buildHotspots runs and null again after reset, because a null list is what makes
     * it rebuild.
     */
    public ArrayList<OverlayItem> hotspots;
    public OverlayItem selectedRegion;
    /**
     * Replaced with a new queue on each buildImageQueue call, and cleared and set to null by
     * reset.
     */
    public ConcurrentLinkedQueue<ArticleBubble> imageQueue;
    public PageViewCache pendingTask;
    /**
     * True only when the layout source names a service that exists and is offline. setPage sets it
     * and isUnavailableFor reads it.
     */
    public boolean serviceEnabled;
    public final boolean menuEnabled;
    /**
     * drawMenuButton fills this with the square of the corner graphic it last drew.
     */
    public RectF menuBounds;
    public Drawable menuIcon;
    public final ArrayList extraItems = new ArrayList<>();

    /**
     * Needs an existing AppContainer. Builds the corner graphic once per overlay: a CORNER_SIZE
     * square with a triangle over its top-left half, drawn in colorOnSecondary at alpha 60 of 255.
     * It also makes a copy rotated 90 degrees, which covers the top-right half and is used when
     * the page is curled.
     */
    public PageOverlay() {
        AppContainer app = AppContainer.getExistingInstance();
        Resources res = app.appContext.getResources();
        menuEnabled = app.getAppConfiguration().layoutOptions.showArticleMenu;
        int colorOnSecondary = res.getColor(R.color.colorOnSecondary);

        menuBounds = new RectF();
        menuIcon = res.getDrawable(R.drawable.ic_more_vert_24dp);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(colorOnSecondary);
        paint.setAlpha(60);

        cornerBitmap = Bitmap.createBitmap(CORNER_SIZE, CORNER_SIZE, Bitmap.Config.ARGB_8888);
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, CORNER_SIZE);
        path.lineTo(CORNER_SIZE, 0);
        Canvas canvas = new Canvas(cornerBitmap);
        canvas.drawPath(path, paint);

        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        rotatedCornerBitmap = Bitmap.createBitmap(cornerBitmap, 0, 0,
                cornerBitmap.getWidth(), cornerBitmap.getHeight(), matrix, true);
    }

    /**
     * Debug overlays turned on in the user settings or the activity's view options make every item
     * drawable. Otherwise comment bubbles are hidden and items that are not HighlightRects are
     * shown. A NullPointerException while reading the settings is logged and hides the item, so
     * the draw loop keeps going.
     */
    public static boolean shouldDraw(IdleTimeoutActivity activity, OverlayItem item) {
        try {
            boolean isOverlayDebug = AppContainer.getExistingInstance().getUserSettings().debugOverlays
                    || activity.getViewOptions().showOverlays();

            if (isOverlayDebug) {
                return true;
            }

            if (item instanceof CommentBubble) {
                return false;
            }
            if (item instanceof HighlightRect) {
                // type 0 regions are only drawn in debug mode
                return ((HighlightRect) item).type != 0;
            }
            return true;
        } catch (NullPointerException e) {
            Log2.error(e);
            return false;
        }
    }

    public abstract void drawOverlay(Canvas canvas, float chainLeft, float chainOffsetTop,
                                     float scale, final boolean isSmartFlowRightToLeft);

    public abstract boolean isEnabled();

    public abstract IdleTimeoutActivity getRenderContext();

    /**
     * Releases the pending task, recycles the cached bitmap and sets the page, selection, region
     * list and queue to null, so the next build calls start from nothing. Anything still holding
     * the old bitmap must stop drawing it once it is recycled.
     */
    public void reset() {
        if (pendingTask != null) {
            pendingTask.release();
        }
        pendingTask = null;
        selectedRegion = null;
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (hotspots != null) {
            hotspots.clear();
            hotspots = null;
        }
        if (imageQueue != null) {
            imageQueue.clear();
            imageQueue = null;
        }
        pageData = null;
    }

    public void setPage(Page page) {
        // A different page, or the same page with no cached bitmap, causes a full reset. Setting
        // the same page again while a bitmap is cached keeps all state.
        if (pageData != page || cachedBitmap == null) {
            reset();
            pageData = page;
            boolean hasServable = false;
            // Without a layout or a source, serviceEnabled stays false.
            if (pageData != null
                    && pageData.layout != null
                    && pageData.layout.source != null) {
                Service service = AppContainer.getExistingInstance().getServiceManager()
                        .getService(pageData.layout.source.getServiceName());
                hasServable = service != null && service.offline;
            }
            serviceEnabled = hasServable;
        }
    }

    /**
     * Always replaces the queue, leaving it empty when there is no page. Bubbles are queued only
     * when the source shows comments and articleBubbles is on.
     */
    public final void buildImageQueue() {
        imageQueue = new ConcurrentLinkedQueue<>();

        if (pageData != null) {
            boolean hideComments = pageData.layout != null
                    && pageData.layout.source != null
                    && pageData.layout.source.hideComments;
            if (!hideComments && AppContainer.getExistingInstance().getAppConfiguration().features.articleBubbles) {
                if (pageData.articles != null && pageData.articles.size() > 0) {
                    for (Article article : pageData.articles) {
                        final TextBlock textBlock = article.getTextBlock(false);
                        // An article is queued only if it has a positive layout height and a text
                        // block whose first item is present.
                        if (article.layoutHeight > 0 && textBlock != null && textBlock.items != null
                                && !textBlock.items.isEmpty() && textBlock.items.get(0) != null)
                            imageQueue.add(new ArticleBubble(article));
                    }
                }
            }
        }
    }

    /**
     * Builds the list only when none exists and a page is set, so repeated calls do nothing until
     * reset clears it. Link regions and article navigation targets give type 1 items, each article
     * text rect gives a type 0 item, and media contents give type 3 items only while the network
     * is connected.
     */
    public final void buildHotspots() {
        if (hotspots == null && pageData != null) {
            boolean isShardedService = AppContainer.getExistingInstance().getServiceFactory().hasReachablePrimary();
            hotspots = new ArrayList<>();
            // With no articles, regions or contents the list stays empty but non-null, so it is
            // not rebuilt.
            if ((pageData.articles != null && pageData.articles.size() > 0) ||
                    (pageData.regions != null && pageData.regions.size() > 0) ||
                    (pageData.contents != null && pageData.contents.size() > 0)) {
                if (pageData.regions != null && pageData.regions.size() > 0) {
                    for (RectGroup region : pageData.regions) {
                        // With a reachable offline (local) service, Phone, Email and Url links are skipped entirely.
                        if (!isShardedService ||
                                (!region.type.equalsIgnoreCase("Phone") &&
                                        !region.type.equalsIgnoreCase("Email") &&
                                        !region.type.equalsIgnoreCase("Url"))) {
                            if (region.type.equalsIgnoreCase("Phone")) {
                                // phone links are useless on devices that cannot place calls
                                Context context = AppContainer.getExistingInstance().appContext;
                                boolean fcTelephony;
                                // If the package manager query fails, the failure is reported and
                                // treated as no telephony, which drops the phone region.
                                try {
                                    fcTelephony = context.getPackageManager()
                                            .hasSystemFeature("android.hardware.telephony");
                                } catch (Exception e) {
                                    Log2.tree.report(e);
                                    fcTelephony = false;
                                }
                                if (!fcTelephony)
                                    continue;
                            }
                            List<PageRect> rects = region.rects;
                            if (rects != null && rects.size() > 0) {
                                // rects on the same line are merged into one region
                                Rect editionRect = null;
                                for (PageRect pr : rects) {
                                    if (editionRect == null) {
                                        editionRect = pr.toRect();
                                        continue;
                                    }
                                    // Only consecutive rects with the same bottom edge merge; the
                                    // merge widens left and right and leaves top as it was. For
                                    // example, a rect at left 10, top 20, right 50, bottom 40
                                    // followed by one at left 60, top 25, width 30, height 15
                                    // (bottom 40) becomes left 10, right 90. A rect with a
                                    // different bottom adds the current run as a hotspot and
                                    // starts a new run.
                                    if (editionRect.bottom == pr.top + pr.height) {
                                        editionRect.right = Math.max(editionRect.right, pr.left + pr.width);
                                        editionRect.left = Math.min(editionRect.left, pr.left);
                                        continue;
                                    }
                                    hotspots.add(new HighlightRect(new RectF(editionRect), 1, region));
                                    editionRect = pr.toRect();
                                }
                                // Adds the final run, which the loop itself never adds.
                                if (editionRect != null)
                                    hotspots.add(new HighlightRect(new RectF(editionRect), 1, region));
                            }
                        }
                    }
                }

                if (pageData.articles != null) {
                    for (Article article : pageData.articles) {
                        // The page index and the previous and next article links become type 1
                        // hotspots only when they carry a rect, and each one uses the navigation
                        // object itself as the hotspot's payload.
                        if (article.pageIndex != null && article.pageIndex.rect != null)
                            hotspots.add(new HighlightRect(article.pageIndex.rect.toRectF(1f),
                                    1, article.pageIndex));
                        if (article.previousArticle != null && article.previousArticle.rect != null)
                            hotspots.add(new HighlightRect(article.previousArticle.rect.toRectF(1f),
                                    1, article.previousArticle));
                        if (article.nextArticle != null && article.nextArticle.rect != null)
                            hotspots.add(new HighlightRect(article.nextArticle.rect.toRectF(1f),
                                    1, article.nextArticle));
                        final TextBlock textBlock = article.getTextBlock(false);
                        if (textBlock != null && textBlock.items != null && textBlock.items.size() > 0) {
                            // Each text rect becomes its own type 0 hotspot pointing at the
                            // article, with no merging.
                            for (PageRect pageRect : textBlock.items) {
                                hotspots.add(new HighlightRect(
                                        new RectF(pageRect.toRect()), 0, article));
                            }
                        }
                    }
                }

                // Media hotspots are left out when offline, and each content's rect must be
                // non-null here.
                if (NetworkUtils.isConnected() && pageData.contents != null) {
                    for (MediaContent mc : pageData.contents)
                        hotspots.add(new HighlightRect(new RectF(mc.rect.toRect()), 3, mc));
                }
            }
        }
    }

    /**
     * If a buttons list is given, it is cleared first and then gets each button rect that a drawn
     * item returns, so it holds only this pass. Nothing is drawn without a page or items.
     */
    public final void drawRegions(final Collection<? extends OverlayItem> items,
                                  final Canvas canvas, final float chainLeft,
                                  final float chainOffsetTop, final float scale,
                                  final float animationStep, final List<RectF> buttons) {
        if (buttons != null)
            buttons.clear();

        if (items != null && !items.isEmpty() && pageData != null) {
            // Maps page coordinates to canvas coordinates: the page origin is scaled and then
            // shifted by the chain position.
            final float shiftX = pageData.size.left * scale + chainLeft;
            final float shiftY = pageData.size.top * scale + chainOffsetTop;

            int count = 0;
            int counter;
            float value;
            final RectF canvasRect = new RectF(0, 0, canvas.getWidth(),
                    canvas.getHeight());
            // Shifting the canvas bounds by the negative offset gives the visible area in scaled
            // page coordinates, so intersects can test each item against it. For example, page
            // left 100 at scale 2 with chainLeft -50 gives shiftX 150, and a canvas 1080 wide then
            // covers -150 to 930.
            canvasRect.offset(-shiftX, -shiftY);

            for (OverlayItem pi : items) {
                if (shouldDraw(getRenderContext(), pi)
                        && pi.intersects(canvasRect, scale)) {
                    counter = 0;
                    // regions of type 1 and 3 share the first animator, the rest are staggered
                    if (pi instanceof HighlightRect
                            && ((HighlightRect) pi).type != 1
                            && ((HighlightRect) pi).type != 3) {
                        // count grows only for staggered items, and the animator index changes
                        // every five of them. Items 0 to 4 use animator 0, items 5 to 9 use
                        // animator 1, and so on up to items 20 to 24 on animator 4, after which
                        // item 25 wraps back to animator 0.
                        counter = (count++ / ANIMATORS.length) % ANIMATORS.length;
                    }
                    // The animator value of 0 to 60 becomes a fraction from 0 to 1 and is passed
                    // along with whether the item equals the selected region.
                    value = ((Integer) ANIMATORS[counter].getAnimatedValue()).intValue();
                    final RectF buttonRect = pi.draw(canvas, shiftX, shiftY,
                            scale, animationStep, pi.equals(selectedRegion),
                            value * 1.0f / 60);
                    if (buttons != null && buttonRect != null)
                        buttons.add(buttonRect);
                }
            }
        }
    }

    /**
     * Does nothing when the article menu is off in the layout options, and then menuBounds keeps
     * its last value. Otherwise the icon sits MARGIN inside the left edge, or inside the right
     * edge when curled, and the matching corner graphic is drawn in that same corner.
     */
    public final void drawMenuButton(Canvas canvas, float xStart, float yStart,
                                     int greenColor, int width, boolean curled) {
        if (!menuEnabled) {
            return;
        }

        // At density 2 with width 600 and curled true, the icon's left edge is xStart + 600 - 48 -
        // 4, which is xStart + 548.
        int buttonsXDisplacement = (int) xStart
                + (curled ? (width - ICON_SIZE - MARGIN) : MARGIN);

        menuIcon.setBounds(buttonsXDisplacement, (int) yStart + MARGIN,
                buttonsXDisplacement + ICON_SIZE, (int) yStart + MARGIN + ICON_SIZE);
        menuIcon.draw(canvas);

        Bitmap bitmapToDraw = curled ? rotatedCornerBitmap : cornerBitmap;
        if (bitmapToDraw != null) {
            float displacement = xStart;
            if (curled) {
                displacement += width - bitmapToDraw.getWidth();
            }
            canvas.drawBitmap(bitmapToDraw, displacement, yStart, null);
            // menuBounds covers the corner graphic's whole square, not just the icon.
            int curledDisplacement = (int) (curled ? xStart + width - bitmapToDraw.getWidth()
                    : xStart);
            menuBounds.set(curledDisplacement, yStart,
                    curledDisplacement + bitmapToDraw.getWidth(), yStart + bitmapToDraw.getHeight());
        }
    }

    public abstract void handleTouch(final BaseRenderView.PageLayoutParams clip);

    /**
     * Returns 0 when no page is set. Otherwise it returns the width of the page size at this
     * scale, truncated to an int.
     */
    public final int getScaledWidth(final float scale) {
        return pageData == null ? 0 : (int) pageData.size.toRectF(scale)
                .width();
    }

    /**
     * Polls on a fixed tick. Each tick is mapped through PollFunction and the results go to
     * PollResultConsumer. Both hold the view only weakly, so polling does not keep it reachable.
     * Returns the subscription.
     */
    public final io.reactivex.disposables.Disposable startPolling(final WeakReference<View> viewRef) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.computation();
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // ticks every 100 ms, observed on the main thread
        io.reactivex.Observable<Long> ticks = io.reactivex.Observable.interval(Math.max(0L, 0L), Math.max(0L, 100L), unit, scheduler).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        PollFunction mapper = new PollFunction(this, viewRef);
        io.reactivex.Observable<Boolean> mapped = ticks.map(mapper);
        io.reactivex.Observable<Boolean> source = mapped;
        PollResultConsumer consumer = new PollResultConsumer(this, viewRef);
        // An error from the mapper or the consumer is logged, and as RxJava does, it ends the
        // stream, so polling stops.
        io.reactivex.functions.Consumer<Throwable> onError = Log2::error;
        // The caller owns this Disposable and must dispose of it to stop the interval.
        io.reactivex.disposables.Disposable observer = source.subscribe(consumer, onError);
        return observer;
    }

    /**
     * Needs pageData with a layout source. Loads the images for page p from the source's local
     * path: index 0 is the base, and index 1 is drawn over it. Returns null when the loader gives
     * nothing back.
     */
    public final Bitmap loadPageBitmap(int p) {
        Bitmap[] bitmap = PageBitmapLoader.load(pageData.layout.source
                .getLocalPath(), p);
        if (bitmap == null || bitmap.length == 0)
            return null;

        try {
            // A base image that is not RGB_565 is redrawn into a new RGB_565 bitmap and the
            // original is recycled. RGB_565 takes 2 bytes per pixel, against 4 for ARGB_8888.
            if (bitmap[0] != null && bitmap[0].getConfig() != Bitmap.Config.RGB_565) {
                Bitmap tmp = Bitmap.createBitmap(bitmap[0].getWidth(),
                        bitmap[0].getHeight(), Bitmap.Config.RGB_565);
                Canvas tmpCanvas = new Canvas(tmp);
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                tmpCanvas.drawBitmap(bitmap[0], 0, 0, paint);
                bitmap[0].recycle();
                bitmap[0] = tmp;
            }

            if (bitmap[0] != null && bitmap[1] != null) {
                // draw the overlay layer onto the base page image
                Canvas canvas = new Canvas(bitmap[0] != null ? bitmap[0]
                        : bitmap[1]);
                Matrix matrix = new Matrix();
                // The overlay is scaled by the ratio of the widths on both axes. For example, a
                // base 1200 wide and an overlay 600 wide give a scale of 2.
                if (bitmap[0].getWidth() != bitmap[1].getWidth()) {
                    float scale = (float) bitmap[0].getWidth()
                            / bitmap[1].getWidth();
                    matrix.postScale(scale, scale);
                }
                canvas.drawBitmap(bitmap[1], matrix, new Paint());
                // Once merged, the overlay is recycled and cleared, so the base is what gets
                // returned.
                bitmap[1].recycle();
                bitmap[1] = null;
            } else if (bitmap[1] != null && bitmap[1].getConfig() != Bitmap.Config.RGB_565) {
                Bitmap tmp = Bitmap.createBitmap(bitmap[1].getWidth(),
                        bitmap[1].getHeight(), Bitmap.Config.RGB_565);
                Canvas tmpCanvas = new Canvas(tmp);
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                tmpCanvas.drawBitmap(bitmap[1], 0, 0, paint);
                bitmap[1].recycle();
                bitmap[1] = tmp;
            }
        } catch (OutOfMemoryError e) {
            // Out of memory is logged, and whatever bitmap[0] holds at that point, or the overlay
            // when there is no base, is returned, possibly unconverted.
            Log2.error(e);
        }

        return bitmap[0] != null ? bitmap[0] : bitmap[1];
    }

    /**
     * Unavailable when there is no page or the subclass reports itself disabled. With an offline
     * service it is also unavailable when the given range lacks this page number. For example,
     * serviceEnabled true and a range without page 7 gives true, while a null range gives false.
     */
    public final boolean isUnavailableFor(final PageRange offline) {
        return pageData == null || !isEnabled()
                || (this.serviceEnabled && offline != null && !offline.contains(pageData.number));
    }

    /**
     * True only for a non-null range that contains the current page number, and pageData must be
     * set.
     */
    public final boolean isOnPage(PageRange offline) {
        return offline != null && offline.contains(pageData.number);
    }
}
