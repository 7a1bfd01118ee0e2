package pdf.source;

import app.issue2.Issue;
import app.pdf.PdfDocumentController;

/**
 * The PDF pages of one issue as the radio player, the media tree and the library thumbnails read
 * them (album art, page thumbnails). Files are opened on first use, as PdfDocumentController does.
 */
public class PdfProvider extends PdfDocumentController {
    /** True when the issue's PDF is read as a demo (preview) document, e.g. by the radio player. */
    public final boolean demoDocument;

    public PdfProvider(Issue issue, boolean demoDocument) {
        super(issue, false);
        this.demoDocument = demoDocument;
    }

    /** True when the issue has PDF files and every one of them opens. */
    public boolean isReady() {
        return isValid();
    }

    /** Same test as {@link #isReady()}: the PDF files are there and open. */
    public boolean isAvailable() {
        return isValid();
    }
}
