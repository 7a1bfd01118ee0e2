/*
 * Makes sure a rendered thumbnail file exists for a page and emits the page itself when subscribed
 * as an RxJava Single. An empty file triggers a PDF render through ImageLoader. If the first
 * render leaves the file empty, it waits about three seconds, or less if disposed, and tries once
 * more. After a successful render the false thumbnail variant is deleted. The finally block adds
 * the page number to the controller's loadedPages under its lock when the file has content. It
 * then emits the page unless disposed, even after errors or early returns.
 */
package app.pageslider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.issue.Page;
import app.issue2.Issue;

import com.evsanor.dravino.android.pageslider.PageSliderController;

import ep.odyssey.PdfDocument;

import filters.PageFilter;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import image.loader.ImageLoader;

import java.io.File;

import logging.Log2;

public final class PdfPageRenderer implements SingleOnSubscribe<Page> {
    public final PageSliderController slider;
    public final Page page;
    public final PageFilter documentSource;

    @Override
    public final void subscribe(SingleEmitter<Page> emitter) {
        File file = null;
        try {
            Issue issue = this.page.layout.source;
            int number = this.page.number;
            int imageHeight = this.slider.imageHeight;
            boolean retry = true;
            // A missing file also reports length 0, so it too leads to rendering.
            file = issue.getThumbnailImageFile(true, number, imageHeight);
            SingleEmitter<Page> createEmitter = emitter;
            if (createEmitter.isDisposed()) {
                return;
            }
            if (file.length() == 0L) {
                Issue pageIssue = this.page.layout.source;
                // A page the filter rejects, or one that yields no document, returns early.
                // Because its file stays empty, the finally block emits it but does not record it.
                if (!this.documentSource.accepts(this.page.number)) {
                    return;
                }
                PdfDocument openDocument = this.documentSource.openDocument(this.page.number);
                if (openDocument == null) {
                    return;
                }
                ImageLoader.DecodeParams decodeParams = new ImageLoader.DecodeParams();
                decodeParams.renderPdf = true;
                decodeParams.document = openDocument;
                decodeParams.options = new BitmapFactory.Options();
                decodeParams.options.inPreferredConfig = Bitmap.Config.RGB_565;
                if (createEmitter.isDisposed()) {
                    return;
                }
                // The decode result is ignored; success is judged only by whether the file now has
                // content.
                ImageLoader.decode(file, pageIssue, this.page.number, null, 0, this.slider.imageHeight, decodeParams);
                if (file.length() == 0L) {
                    // Wait about three seconds, then render once more
                    long remaining = 3000L;
                    try {
                        // Sleeps in 1 ms steps for up to 3000 steps, so disposal stops the wait
                        // within about a millisecond.
                        for (; remaining > 0L && !createEmitter.isDisposed(); remaining -= 1L) {
                            Thread.sleep(1L);
                        }
                    } catch (Throwable error) {
                        // An interrupted sleep cancels the retry.
                        Log2.log(error);
                        retry = false;
                    }
                    // Disposal during the wait also cancels the retry.
                    if (retry && createEmitter.isDisposed()) {
                        retry = false;
                    }
                    if (!retry) {
                        return;
                    }
                    ImageLoader.decode(file, pageIssue, this.page.number, null, 0, this.slider.imageHeight, decodeParams);
                }
                if (file.length() > 0L) {
                    // Once the rendered file has content, the false variant for the same page and
                    // height is removed.
                    File lowResImage = pageIssue.getThumbnailImageFile(false, this.page.number, this.slider.imageHeight);
                    if (lowResImage.exists()) {
                        lowResImage.delete();
                    }
                }
            }
        } catch (Throwable error) {
            Log2.log(error);
        } finally {
            SingleEmitter<Page> createEmitter = emitter;
            if (!createEmitter.isDisposed()) {
                if (file != null && file.length() > 0L) {
                    synchronized (this.slider.loadedPages) {
                        this.slider.loadedPages.add(this.page.number);
                    }
                }
                createEmitter.onSuccess(this.page);
            }
        }
    }

    public PdfPageRenderer(PageSliderController pageSliderController, Page page, PageFilter documentSource) {
        this.slider = pageSliderController;
        this.page = page;
        this.documentSource = documentSource;
    }
}
