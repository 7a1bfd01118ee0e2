/*
 * Glide model that pairs an image region with the document controller that renders its page.
 * sampleSize is the margin that PdfImageFetcher trims from each side of the region.
 */
package app.pdf.image;

import app.issue.ImageRegion;
import app.pdf.PdfDocumentController;

public final class PdfImageModel {
    public final PdfDocumentController pdfDocumentController;
    public final ImageRegion image;
    public final int sampleSize = 2;

    public PdfImageModel(PdfDocumentController pdfDocumentController, ImageRegion image) {
        this.pdfDocumentController = pdfDocumentController;
        this.image = image;
    }
}
