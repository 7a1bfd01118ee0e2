/*
 * Renders one PDF page into a PNG stream for Glide. The constructor fixes the target size.
 * loadData renders the page at its source size, scales the bitmap to just over the target, crops
 * it from the top-left corner to the target size and passes the encoded bytes to the callback. A
 * missing document or a failed render reports a load failure instead. All work happens
 * synchronously inside loadData.
 */
package pdf.thumbnail;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import ep.odyssey.PdfDocument;

import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import app.issue.Page;

import app.issue2.Issue;

public final class PdfThumbnailFetcher implements DataFetcher<InputStream> {
    public final int height;
    public final PdfThumbnailModel model;
    public final int width;

    /**
     * There is nothing to cancel or close, because every bitmap and stream is local to loadData.
     */
    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cancel() {
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void cleanup() {
    }

    public PdfThumbnailFetcher(PdfThumbnailModel model, int width, int height) {
        this.model = model;
        // A width of zero or less replaces both dimensions with the page size, even when a
        // positive height was passed.
        if (width > 0) {
            this.width = width;
            this.height = height;
            return;
        }
        this.width = model.pageInfo.size.width;
        this.height = model.pageInfo.size.height;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        int targetWidth = this.width;
        int targetHeight = this.height;
        PdfThumbnailModel model = this.model;
        Page page = model.pageInfo;
        Issue issue = page.issue;
        int pageWidth;
        int pageHeight;
        float scaleX;
        float scaleY;
        // Source size comes from the issue's pageCount and sectionCount, each falling back to the
        // page size when zero. Without an issue, the page is rendered straight at the target size
        // with scale 1.
        if (issue != null) {
            pageWidth = issue.pageCount;
            if (pageWidth == 0) {
                pageWidth = page.size.width;
            }
            pageHeight = issue.sectionCount;
            if (pageHeight == 0) {
                pageHeight = page.size.height;
            }
            scaleX = targetWidth * 1.0f / pageWidth;
            scaleY = targetHeight * 1.0f / pageHeight;
        } else {
            pageWidth = targetWidth;
            pageHeight = targetHeight;
            scaleX = 1.0f;
            scaleY = 1.0f;
        }
        // One pixel of overscan before the crop. Without a fit flag each axis is stretched on its
        // own, so the aspect ratio can change.
        int scaledWidth = targetWidth + 1;
        int scaledHeight = targetHeight + 1;
        if (model.fitWidth) {
            scaleX = Math.max(scaleX, scaleY);
            float width = pageWidth * scaleX;
            scaledWidth = (int) (width + 1.0f);
            targetWidth = (int) width;
            float height = pageHeight * scaleX;
            scaledHeight = (int) (height + 1.0f);
            targetHeight = (int) height;
        }
        // Runs after fitWidth and uses scaleX, which fitWidth may have raised. Example: source
        // 1000x1500 and target 200x200 give scaleX 0.2, so the scaled bitmap is 201x301 and the
        // crop keeps the top 200x200.
        if (this.model.fitHeight) {
            float height = pageHeight * scaleX;
            scaledHeight = (int) (1.0f + height);
            targetHeight = Math.min((int) height, this.height);
        }
        PdfDocument document = this.model.provider.getDocument(page.number);
        Issue providerIssue = this.model.provider.issue;
        int color;
        int backgroundColor;
        if (providerIssue != null && (color = providerIssue.lastPage) > 0) {
            // Turns the stored RGB value into an opaque ARGB colour
            backgroundColor = color - 16777216;
        } else {
            backgroundColor = -1;
        }
        // RGB_565 has no alpha channel, so the page is drawn opaque at source size before any
        // scaling.
        Bitmap documentBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.RGB_565);
        if (document != null && document.renderPageToBitmapWithBackground(documentBitmap, page.number, 1.0f, 1.0f, backgroundColor)) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(documentBitmap, scaledWidth, scaledHeight, true);
            Bitmap createBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, targetWidth, targetHeight);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            createBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            callback.onDataReady(new ByteArrayInputStream(outputStream.toByteArray()));
        } else {
            callback.onLoadFailed(new RuntimeException("PDF Rendering failed"));
        }
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    @Override // com.bumptech.glide.load.data.DataFetcher
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }
}
