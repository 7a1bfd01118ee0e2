/*
 * Builds one thumbnail cache entry for a page when subscribed as an RxJava Single. It first tries
 * an already saved thumbnail file, then decodes the page through ImageLoader. If both fail, it
 * falls back to a blank white bitmap shaped like the page. Between steps it checks disposal and
 * stops early once the subscriber is gone. In the finally block, an entry that holds a bitmap goes
 * into the controller's shared bitmap cache under that cache's lock, and the entry is emitted
 * unless disposed, even after an error.
 */
package app.pageslider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import app.issue.Page;
import app.issue.PageRect;

import com.evsanor.dravino.android.pageslider.PageSliderController;

import filters.PageFilter;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import image.loader.ImageLoader;

import java.io.File;
import java.util.Objects;
import java.util.zip.ZipFile;

import logging.Log2;

public final class PageThumbnailTask implements SingleOnSubscribe {
    public final PageSliderController slider;
    public final Page page;
    public final int pageSize;

    @Override
    public final void subscribe(SingleEmitter emitter) {
        Page page = this.page;
        int height = this.pageSize;
        Objects.requireNonNull(this.slider);
        PageSliderController.CacheEntry entry = new PageSliderController.CacheEntry();
        entry.page = page;
        try {
            ImageLoader.DecodeParams decodeParams = new ImageLoader.DecodeParams();
            decodeParams.allowSampling = true;
            ZipFile zipFile = this.slider.zipFile;
            if (zipFile != null) {
                File file = new File(zipFile.getName());
                if (this.slider.document.getSmallPagesFile().getName().equals(file.getName())) {
                    // Sample size is set to 0 only when the controller's open zip file has the
                    // same name as the document's small-pages file.
                    decodeParams.options.inSampleSize = 0;
                }
            }
            SingleEmitter createEmitter = emitter;
            if (createEmitter.isDisposed()) {
                return;
            }
            // The true variant is read as a cached thumbnail. If it is missing or empty, the false
            // variant becomes the file handed to the decoder instead.
            File thumbnailImage = this.slider.document.getThumbnailImageFile(true, page.number, height);
            if (createEmitter.isDisposed()) {
                return;
            }
            Bitmap bitmap = null;
            // A zero-length file counts as absent.
            boolean cached = thumbnailImage.exists() && thumbnailImage.length() > 0;
            if (cached) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores two bytes per pixel and has no alpha channel.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                try {
                    bitmap = BitmapFactory.decodeFile(thumbnailImage.getAbsolutePath(), options);
                } catch (Throwable error) {
                    // A failed decode is only logged; bitmap stays null, so the loader below takes
                    // over.
                    Log2.log(error);
                }
            } else {
                thumbnailImage = this.slider.document.getThumbnailImageFile(false, page.number, height);
            }
            if (createEmitter.isDisposed()) {
                return;
            }
            if (bitmap == null) {
                bitmap = ImageLoader.decode(thumbnailImage, this.slider.document, page.number, zipFile, 0, height, decodeParams);
            }
            if (createEmitter.isDisposed()) {
                return;
            }
            if (bitmap == null) {
                // Blank white placeholder with the page's aspect ratio
                PageRect pageRect = page.size;
                // Width is the height scaled by the page's width-to-height ratio; a 600x800 page
                // at height 200 gives 150 by 200.
                Bitmap createBitmap = Bitmap.createBitmap((int) (pageRect.width * height * 1.0F / pageRect.height), height, Bitmap.Config.RGB_565);
                // A color of -1 is opaque white.
                new Canvas(createBitmap).drawColor(-1);
                bitmap = createBitmap;
                entry.complete = true;
            }
            if (createEmitter.isDisposed()) {
                return;
            }
            PageFilter documentSource = this.slider.filter;
            entry.bitmap = bitmap;
            // tinted ends up true for the placeholder, and for a page decoded fresh when a filter
            // exists but does not accept it. Any other case leaves it false; for example, a filter
            // that accepts the page clears the flag unless the bitmap is the placeholder.
            boolean tinted = !cached && documentSource != null;
            entry.tinted = tinted;
            entry.tinted = tinted || entry.complete;
            if (documentSource != null && !entry.complete && documentSource.accepts(page.number)) {
                entry.tinted = false;
            }
        } catch (Throwable error) {
            // Errors are logged rather than emitted, so the subscriber still receives the entry,
            // possibly with no bitmap.
            Log2.log(error);
        } finally {
            SingleEmitter createEmitter = emitter;
            if (!createEmitter.isDisposed()) {
                // An entry without a bitmap is emitted but not cached.
                if (entry.bitmap != null) {
                    synchronized (this.slider.bitmapCache) {
                        this.slider.bitmapCache.put(page, entry);
                    }
                }
                createEmitter.onSuccess(entry);
            }
        }
    }

    public PageThumbnailTask(PageSliderController pageSliderController, Page page, int pageSize) {
        this.slider = pageSliderController;
        this.page = page;
        this.pageSize = pageSize;
    }
}
