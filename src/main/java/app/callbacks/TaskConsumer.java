/*
 * Consumer whose kind, fixed in the constructor, picks one of five handlers for the value it
 * receives, and the target must have the type that kind expects or the cast fails. Kind 0 handles
 * gift-allocation errors, kind 1 refreshes the library presenter, and kind 3 applies a service to
 * an article view. Kind 2 renders one PDF tile: it checks the page params are still current,
 * reuses or allocates the renderer's shared bitmap, takes the tile from the disk cache or renders
 * it, adds an optional watermark, saves slow renders and draws intersecting overlays. Any other
 * kind logs a comments error and closes that view's progress dialog.
 */
package app.callbacks;

import app.di.AppContainer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.widget.Toast;

import app.events.ServicePair;

import app.books.open.MyLibraryPresenter;

import app.issue2.MyLibrary;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.newspaperview.BaseRenderView;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import documents.DocumentCache;

import ep.odyssey.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import logging.Log2;

public final class TaskConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object o) {
        switch (this.kind) {
            case 0:
                GiftedIssueCampaignFragment giftedIssueCampaignFragment = (GiftedIssueCampaignFragment) this.target;
                Throwable th = (Throwable) o;
                // Clearing loading lets fetchGiftStatus start a new allocation; a duration of 0 is
                // Toast.LENGTH_SHORT.
                giftedIssueCampaignFragment.loading = false;
                Toast.makeText(giftedIssueCampaignFragment.getActivity(), R.string.error_connection, 0).show();
                return;
            case 1:
                MyLibraryPresenter myLibraryPresenter = (MyLibraryPresenter) this.target;
                MyLibrary.LibraryChangedEvent libraryChangedEvent = (MyLibrary.LibraryChangedEvent) o;
                // Any failure in onDataChanged is logged and swallowed, so it never leaves this
                // consumer.
                try {
                    myLibraryPresenter.onDataChanged();
                    return;
                } catch (Throwable th2) {
                    Log2.error(th2);
                    return;
                }
            case 2:
                BaseRenderView.TileRenderer tileRenderer = (BaseRenderView.TileRenderer) this.target;
                BaseRenderView.PageLayoutParams pageLayoutParams = (BaseRenderView.PageLayoutParams) o;
                int i = BaseRenderView.TileRenderer.TILE_LIMIT;
                // Null params, or params no longer current for currentKey, skip the whole tile
                // job, including the pending reset and the invalidate at the end.
                if (pageLayoutParams != null && tileRenderer.isCurrent(pageLayoutParams, tileRenderer.currentKey)) {
                    DocumentCache documentCache = tileRenderer.view.documentCache;
                    // Work starts only if the page's document is available, these params are
                    // neither the last drawn nor already pending, and they still equal current.
                    if (documentCache != null && documentCache.getDocument(pageLayoutParams.page, true) != null && !pageLayoutParams.equals(tileRenderer.lastDrawn) && !pageLayoutParams.equals(tileRenderer.pending) && pageLayoutParams.equals(tileRenderer.current)) {
                        // 1 is Thread.MIN_PRIORITY; the priority stays lowered for later work on
                        // the same thread.
                        Thread.currentThread().setPriority(1);
                        // Marking the params as pending makes the check above reject duplicates
                        // until the reset at the end.
                        tileRenderer.pending = pageLayoutParams;
                        PdfDocument document = tileRenderer.view.documentCache.getDocument(pageLayoutParams.page, true);
                        // Full page size at this scale, passed to drawOverlay later.
                        int width = (int) (document.getWidth(pageLayoutParams.page) * pageLayoutParams.scale);
                        int height = (int) (document.getHeight(pageLayoutParams.page) * pageLayoutParams.scale);
                        int width2 = tileRenderer.view.getWidth();
                        int height2 = tileRenderer.view.getHeight();
                        Bitmap bitmap = null;
                        // A view with zero width or height gives no bitmap; only the pending reset
                        // and invalidate follow.
                        if (width2 > 0 && height2 > 0) {
                            // Each side rounds up to whole 256px blocks, plus one extra block: a
                            // 1080x1920 view gives width (5+1)*256 = 1536 and height (8+1)*256 =
                            // 2304.
                            int ceil = (int) (Math.ceil(height2 / 256.0f) + 1.0d) * 256;
                            int ceil2 = (int) (Math.ceil(width2 / 256.0f) + 1.0d) * 256;
                            Bitmap bitmap2 = tileRenderer.tileBitmap;
                            allocate:
                            {
                                // A new bitmap is made when none exists, the old one was recycled,
                                // or this size test fails; otherwise the existing tileBitmap is
                                // reused.
                                if (bitmap2 == null || bitmap2.isRecycled() || tileRenderer.tileBitmap.getWidth() != ceil2 && tileRenderer.tileBitmap.getHeight() != ceil) {
                                    try {
                                        tileRenderer.tileBitmap = Bitmap.createBitmap(ceil2, ceil, Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(tileRenderer.tileBitmap);
                                        // -1 is opaque white in ARGB, so a new tile starts white.
                                        canvas.drawColor(-1);
                                    } catch (OutOfMemoryError e) {
                                        Log2.error(e);
                                        break allocate;
                                    } catch (Exception e2) {
                                        Log2.error(e2);
                                        break allocate;
                                    }
                                }
                                bitmap = tileRenderer.tileBitmap;
                            }
                        }
                        if (bitmap != null) {
                            // Checked again because current may have changed during allocation; if
                            // it has, the bitmap is recycled without rendering.
                            if (pageLayoutParams.equals(tileRenderer.current)) {
                                boolean z = false;
                                // Locking the renderer keeps the document checks and the drawing
                                // together against other code that locks it.
                                synchronized (tileRenderer) {
                                    PdfDocument document2 = tileRenderer.view.documentCache.getDocument(pageLayoutParams.page, true);
                                    if (document2 != null && !document2.isReleased()) {
                                        // The copy is the watermark layer, while canvas3 draws
                                        // into the tile itself, which is cleared to white first.
                                        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
                                        Canvas canvas2 = new Canvas(copy);
                                        Canvas canvas3 = new Canvas(bitmap);
                                        canvas3.drawColor(-1);
                                        Rect rect = pageLayoutParams.rect;
                                        File file = new File(BaseRenderView.getTileCacheDir(tileRenderer.view), String.valueOf(pageLayoutParams.page));
                                        // Cache path is the tile cache directory, then the page
                                        // number, then a name built from the scale times 100 with
                                        // no decimals plus the rect's string: scale 1.5 gives
                                        // "tile-150-" followed by the rect.
                                        File file2 = new File(file, String.format(Locale.US, "tile-%.0f-%s", Float.valueOf(pageLayoutParams.scale * 100.0f), pageLayoutParams.rect));
                                        // Reuse a previously rendered tile from the disk cache
                                        if (file2.exists() && file2.length() > 0) {
                                            // Only a cache file with content is tried; it is
                                            // decoded as RGB_565, two bytes per pixel, and drawn
                                            // at the tile's origin.
                                            try {
                                                BitmapFactory.Options options = new BitmapFactory.Options();
                                                options.inPreferredConfig = Bitmap.Config.RGB_565;
                                                Bitmap decodeFile = BitmapFactory.decodeFile(file2.getAbsolutePath(), options);
                                                if (decodeFile != null) {
                                                    canvas3.drawBitmap(decodeFile, 0.0f, 0.0f, null);
                                                    z = true;
                                                }
                                            } catch (Throwable th3) {
                                                // A failed decode is logged, and z stays false, so
                                                // the tile is rendered fresh below.
                                                Log2.error(th3);
                                            }
                                        }
                                        // Rendering happens only when the cache gave no image.
                                        if (!z) {
                                            try {
                                                long currentTimeMillis = System.currentTimeMillis();
                                                z = document2.renderPageSliceToBitmapWithBackground(bitmap, pageLayoutParams.page, rect.left, rect.top, rect.width(), rect.height(), pageLayoutParams.scale, pageLayoutParams.scale, tileRenderer.view.renderBackground);
                                                // z2 marks a render that took longer than 1000 ms;
                                                // only those are saved to disk.
                                                boolean z2 = System.currentTimeMillis() - currentTimeMillis > 1000;
                                                // The watermark is drawn only after a successful
                                                // render and only when the app configuration enables
                                                // it; its text is the URL built for the issue's
                                                // service.
                                                if (z && AppContainer.getExistingInstance().getAppConfiguration().watermark.enabled) {
                                                    Service service = AppContainer.getExistingInstance().getServiceManager().getServiceByName(tileRenderer.view.controller.issue.getServiceName());
                                                    String watermark = new com.evsanor.dravino.android.newspaperview.ServiceUrlBuilder(AppContainer.getExistingInstance().getAppConfiguration().readingSettings).buildUrl(service);
                                                    // Stamp the watermark text on a 512px grid with a small random offset per cell
                                                    for (int column = 0; column < bitmap.getWidth() / 512 + 1; column++) {
                                                        // The text goes on a 512px grid: a 1536px-wide tile
                                                        // has 1536/512+1 = 4 columns. Column 0 gets x from 0
                                                        // to 49, and column 1 gets 512 + nextInt(100) - 50,
                                                        // so 462 to 561. Rows shift y, which starts at the
                                                        // text size plus row*512, in the same way.
                                                        for (int row = 0; row < bitmap.getHeight() / 512 + 1; row++) {
                                                            Random columnRandom = new Random();
                                                            float x = columnRandom.nextInt((column == 0 ? 0 : 50) + 50) - (column == 0 ? 0 : 50) + column * 512;
                                                            float y = tileRenderer.view.textPaint.getTextSize() + row * 512;
                                                            Random random = new Random();
                                                            int nextInt = random.nextInt((row == 0 ? 0 : 50) + 50);
                                                            canvas2.drawText(watermark, x, y + (nextInt - (row == 0 ? 0 : 50)), tileRenderer.view.textPaint);
                                                        }
                                                    }
                                                    // The watermark layer is drawn over the tile with
                                                    // the view's bitmapPaint.
                                                    canvas3.drawBitmap(copy, 0.0f, 0.0f, tileRenderer.view.bitmapPaint);
                                                }
                                                // Slow renders are written to the disk cache
                                                if (z && z2) {
                                                    // A failed save is logged and does not affect the
                                                    // tile, which still counts as rendered.
                                                    try {
                                                        BaseRenderView.saveTile(tileRenderer.view, bitmap, file2);
                                                    } catch (Throwable th5) {
                                                        Log2.error(th5);
                                                    }
                                                }
                                            } catch (Exception e3) {
                                                // Any render exception counts as a failed tile, so
                                                // no overlays are drawn.
                                                Log2.error(e3);
                                                z = false;
                                            }
                                        }
                                    }
                                }
                                if (z) {
                                    boolean z3 = false;
                                    // Only overlays whose rect meets the tile's rect get a bitmap
                                    // from drawOverlay; z3 records whether any of them produced
                                    // one.
                                    if (pageLayoutParams.overlays.size() > 0) {
                                        for (BaseRenderView.OverlayPart next : (ArrayList<BaseRenderView.OverlayPart>) pageLayoutParams.overlays) {
                                            Rect rect2 = next.rect;
                                            if (rect2 != null && Rect.intersects(pageLayoutParams.rect, rect2)) {
                                                next.bitmap = tileRenderer.drawOverlay(next, bitmap, pageLayoutParams.rect, width, height);
                                                z3 |= next.bitmap != null;
                                            }
                                        }
                                    }
                                    // Recycling the shared tileBitmap makes the next job allocate
                                    // a new one through the isRecycled check.
                                    bitmap.recycle();
                                    // lastDrawn is set only when an overlay was drawn, a callback
                                    // exists, the params are still current and not complete; the
                                    // guard at the top then skips these same params.
                                    if (z3 && tileRenderer.callback != null && tileRenderer.isCurrent(pageLayoutParams, tileRenderer.currentKey) && !pageLayoutParams.isComplete()) {
                                        tileRenderer.lastDrawn = pageLayoutParams;
                                    }
                                }
                            } else {
                                bitmap.recycle();
                            }
                        }
                        // Reached on every path past the guards, even when allocation failed, so
                        // pending never blocks later requests.
                        tileRenderer.pending = null;
                        tileRenderer.view.postInvalidate();
                    }
                }
                return;
            case 3:
                ArticleDetailsView articleDetailsView = (ArticleDetailsView) this.target;
                ServicePair servicePair = (ServicePair) o;
                ColorDrawable colorDrawable = ArticleDetailsView.PLACEHOLDER_BACKGROUND;
                // The first of the pair is stored before applyModel runs with the model's
                // serviceId; content is shown only if the view already reports loaded.
                articleDetailsView.pendingService = servicePair.first;
                articleDetailsView.applyModel(articleDetailsView.model.serviceId);
                if (articleDetailsView.isLoaded()) {
                    articleDetailsView.hideLoading();
                    articleDetailsView.showContent();
                    return;
                }
                return;
            default:
                BaseCommentsThreadView baseCommentsThreadView = (BaseCommentsThreadView) this.target;
                Throwable th4 = (Throwable) o;
                int i5 = BaseCommentsThreadView.DEFAULT_FLAG;
                // The error is logged and the progress dialog closed; nothing else in the view
                // changes.
                Log2.error(th4);
                baseCommentsThreadView.dismissProgressDialog();
                return;
        }
    }

    public TaskConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
