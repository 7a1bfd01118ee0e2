package profile;

import app.issue2.Issue;
import app.pdf.PdfDocumentController;

import ep.odyssey.PdfDocument;

import filters.PageFilter;

/**
 * The PDF state of an issue as the page slider uses it: which pages its downloaded PDF files
 * hold, and their documents. Release closes the documents.
 */
public class ProfileState implements PageFilter {
    public final PdfDocumentController controller;

    /** preload opens the issue's PDF files at once instead of on first use. */
    public ProfileState(Issue issue, boolean preload) {
        this.controller = new PdfDocumentController(issue, preload);
    }

    /** True when a downloaded PDF file holds the page. */
    public boolean hasPage(int pageNumber) {
        return controller.getPage(pageNumber, false) != null;
    }

    @Override
    public boolean accepts(int pageNumber) {
        return hasPage(pageNumber);
    }

    @Override
    public PdfDocument openDocument(int pageNumber) {
        return controller.getDocument(pageNumber);
    }

    public void release() {
        controller.close();
    }
}
