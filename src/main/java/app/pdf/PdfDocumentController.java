package app.pdf;

import android.util.SparseArray;

import app.di.AppContainer;
import app.issue2.Issue;
import app.issue2.PdfFileFilter;

import com.evsanor.dravino.android.core.Service;

import ep.odyssey.PdfDocument;

import java.io.File;

import logging.Log2;

/**
 * Opens the PDF files of one issue and hands out the document that holds a given page. An issue
 * keeps either one whole file ("pdf", its first page is page 1) or range files ("pdf_N", whose
 * first page is page N). Page numbers are one-based, as in {@link app.issue.Page#number}; each
 * document gets the start offset that maps its first page to native page 0.
 */
public class PdfDocumentController {
    public final Issue issue;

    /** Open documents keyed by their first page. */
    private final SparseArray<PdfDocument> documents = new SparseArray<>();

    private boolean closed;

    /**
     * @param issue   the issue whose PDF files are read
     * @param preload true opens every PDF file of the issue now, so that {@link #isValid()}
     *                tells at once whether they can be read
     */
    public PdfDocumentController(Issue issue, boolean preload) {
        this.issue = issue;
        if (preload) {
            for (File file : listFiles()) {
                open(file);
            }
        }
    }

    /** The document holding the page, opened on first use, or null when no file holds it. */
    public PdfDocument getDocument(int pageNumber) {
        return getPage(pageNumber, false);
    }

    /**
     * The document holding the page, or null when the issue has no PDF file for it (a range not
     * yet downloaded) or the file cannot be opened.
     *
     * @param reload true drops an already open document for that page and opens its file again,
     *               e.g. after the range was downloaded anew
     */
    public synchronized PdfDocument getPage(int pageNumber, boolean reload) {
        if (closed || pageNumber < 1) {
            return null;
        }
        File best = null;
        int bestStart = 0;
        for (File file : listFiles()) {
            int start = firstPage(file);
            if (start > 0 && start <= pageNumber && start > bestStart) {
                best = file;
                bestStart = start;
            }
        }
        if (best == null) {
            return null;
        }
        PdfDocument document = documents.get(bestStart);
        if (document != null && (reload || document.isReleased())) {
            documents.remove(bestStart);
            document.requestRelease();
            document = null;
        }
        if (document == null) {
            document = open(best);
        }
        if (document == null || pageNumber - bestStart >= document.getPageCount()) {
            return null;
        }
        return document;
    }

    /** True when the issue has at least one PDF file and every one of them opens. */
    public synchronized boolean isValid() {
        File[] files = listFiles();
        if (files.length == 0) {
            return false;
        }
        for (File file : files) {
            int start = firstPage(file);
            if (start <= 0) {
                continue;
            }
            PdfDocument document = documents.get(start);
            if (document == null) {
                document = open(file);
            }
            if (document == null || document.m_nativePdfDoc == 0) {
                return false;
            }
        }
        return true;
    }

    /** Releases every open document; later calls find no page. */
    public synchronized void close() {
        closed = true;
        for (int i = 0; i < documents.size(); i++) {
            documents.valueAt(i).requestRelease();
        }
        documents.clear();
    }

    private File[] listFiles() {
        File whole = issue.getPdfFile();
        if (whole.exists()) {
            return new File[]{whole};
        }
        File dir = whole.getParentFile();
        File[] ranges = dir != null ? dir.listFiles(PdfFileFilter.INSTANCE) : null;
        return ranges != null ? ranges : new File[0];
    }

    /** 1 for the whole file, N for "pdf_N" (or "pdf_N_M"), 0 when the name holds no number. */
    private static int firstPage(File file) {
        String name = file.getName();
        if (!name.startsWith("pdf_")) {
            return 1;
        }
        String number = name.substring(4);
        int end = 0;
        while (end < number.length() && Character.isDigit(number.charAt(end))) {
            end++;
        }
        try {
            return end > 0 ? Integer.parseInt(number.substring(0, end)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Opens one file with the keys of the issue's service (its id, activation and token) and
     * keeps it; null when the file cannot be opened.
     */
    private synchronized PdfDocument open(File file) {
        int start = firstPage(file);
        if (closed || start <= 0 || !file.exists()) {
            return null;
        }
        PdfDocument document = documents.get(start);
        if (document != null) {
            return document;
        }
        Service service = AppContainer.getExistingInstance().getServiceManager().get(issue.serviceName);
        int keyGeneratorId = service != null ? (int) service.id : 0;
        String bookPrefToken = service != null ? service.activationId : null;
        String encryptionToken = service != null ? service.token : null;
        try {
            document = new PdfDocument(file, issue, keyGeneratorId, bookPrefToken, encryptionToken);
        } catch (Throwable e) {
            Log2.log(e);
            return null;
        }
        document.setStartPageOffset(start - 1);
        documents.put(start, document);
        return document;
    }
}
