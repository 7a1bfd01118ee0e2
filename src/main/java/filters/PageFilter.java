package filters;

import ep.odyssey.PdfDocument;

/**
 * The page source of an issue's PDF as the page slider sees it: which pages have their content at
 * hand, so their thumbnails are shown and loaded, and the document holding a page.
 */
public interface PageFilter {
    boolean accepts(int pageNumber);

    /** The open document that holds the page, or null when it cannot be opened. */
    PdfDocument openDocument(int pageNumber);
}
