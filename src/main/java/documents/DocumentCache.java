package documents;

import android.util.SparseArray;

import ep.odyssey.PdfDocument;

import java.util.function.IntFunction;

/**
 * The opened PDF documents of an issue, one per page. A page's document is opened on first demand
 * and kept until the cache is dropped.
 */
public class DocumentCache {
    private final SparseArray<PdfDocument> documents = new SparseArray<>();
    private final IntFunction<PdfDocument> opener;

    /** opener opens the document of a page, or returns null when the page has none yet. */
    public DocumentCache(IntFunction<PdfDocument> opener) {
        this.opener = opener;
    }

    /**
     * The document of page. When it is not open yet, open decides whether to open it now; without
     * it the result is null.
     */
    public synchronized PdfDocument getDocument(int page, boolean open) {
        PdfDocument document = documents.get(page);
        if (document == null && open) {
            document = opener.apply(page);
            if (document != null) {
                documents.put(page, document);
            }
        }
        return document;
    }
}
