/*
 * Glide data fetcher that produces a PNG stream for one image region of an article's PDF page. The
 * constructor fixes the output size. loadData renders the region's slice of the page into a bitmap
 * of that size and, if that fails, decodes a cached article image instead. The result is
 * compressed and handed to Glide's callback, or a failure is reported to it.
 */
package app.pdf.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import ep.odyssey.PdfDocument;

import app.ralritia.ArticleImageLoader;
import app.issue.Page;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public final class PdfImageFetcher implements DataFetcher<InputStream> {
    public final int height;
    public final PdfImageModel model;
    public final int width;

    public PdfImageFetcher(PdfImageModel model, int i, int i2) {
        this.model = model;
        // With a positive requested width, the height keeps the region's aspect ratio but is
        // capped at the requested height. For a 200 by 100 region at 400 by 300, that gives
        // min(300, 400*100/200) = 200. With no positive width, the output is twice the region
        // size, here 400 by 200.
        if (i > 0) {
            this.width = i;
            this.height = Math.min(i2, (i * model.image.rect.height) / model.image.rect.width);
            return;
        }
        this.width = model.image.rect.width * 2;
        this.height = model.image.rect.height * 2;
    }

    /**
     * Nothing is held open between calls, because the delivered stream wraps an in-memory byte
     * array.
     */
    @Override
    public final void cleanup() {
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        // sampleSize is trimmed from each edge, so the slice is the region minus two samples per
        // axis, and scale maps that slice width onto the output width. With sampleSize 2, a
        // 200-wide region and width 400, scale = 400 / 196, about 2.04.
        int margin = this.model.sampleSize * 2;
        float scale = this.width * 1.0f / (this.model.image.rect.width - margin);
        // RGB_565 has no alpha channel. The cache fallback below may replace this bitmap with a
        // decoded one.
        Bitmap createBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.RGB_565);
        Page page = this.model.image.article.containingPage;
        PdfDocument document = this.model.pdfDocumentController.getDocument(page.number);
        boolean loaded = false;
        if (document != null) {
            // The slice origin is the region's left and top moved inward by sampleSize, then
            // scaled and clamped at zero.
            int max = Math.max(0, (int) ((this.model.image.rect.left + this.model.sampleSize) * scale));
            int max2 = Math.max(0, (int) ((this.model.image.rect.top + this.model.sampleSize) * scale));
            int sliceWidth = this.model.image.rect.width - margin;
            int sliceHeight = this.model.image.rect.height - margin;
            loaded = document.renderPageSliceToBitmap(createBitmap, page.number, max, max2, sliceWidth, sliceHeight, scale, scale);
        }
        // Falls back to the cached article image when the page slice could not be rendered
        if (!loaded) {
            try {
                // The cache lookup takes the scale as a whole percentage, so 2.04 becomes 204. Any
                // exception thrown here is logged and leaves loaded false.
                File loadArticleImage = ArticleImageLoader.loadArticleImage(this.model.image, (int) (scale * 100.0f));
                if (loadArticleImage != null && loadArticleImage.exists()) {
                    createBitmap = BitmapFactory.decodeFile(loadArticleImage.getAbsolutePath());
                    loaded = true;
                } else {
                    timber.log.Timber.Forest.e("Loading image from cache failed", new Object[0]);
                }
            } catch (Throwable th) {
                timber.log.Timber.Forest.e(th);
            }
        }
        if (loaded) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect. The bytes are buffered
            // in memory and wrapped in a new stream for Glide.
            createBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            callback.onDataReady(new ByteArrayInputStream(byteArrayOutputStream.toByteArray()));
            return;
        }
        // This is reached only when both the page render and the cache fallback failed.
        callback.onLoadFailed(new RuntimeException("PDF Rendering failed"));
    }
}
