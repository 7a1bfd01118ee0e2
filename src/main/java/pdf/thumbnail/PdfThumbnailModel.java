/*
 * Glide model naming one page to thumbnail, the controller that supplies its document, and how to
 * fit it; the only constructor always sets fitWidth to false.
 */
package pdf.thumbnail;

import app.issue.Page;

import app.pdf.PdfDocumentController;

import app.issue2.Issue;

public final class PdfThumbnailModel {
    public final Page pageInfo;
    public final PdfDocumentController provider;
    public final boolean fitWidth;
    public final boolean fitHeight;

    /**
     * With fitHeight, the fetcher scales by width and caps the thumbnail height at the requested
     * height.
     */
    public PdfThumbnailModel(PdfDocumentController provider, Page pageInfo, boolean fitHeight) {
        this.provider = provider;
        this.pageInfo = pageInfo;
        this.fitWidth = false;
        this.fitHeight = fitHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PdfThumbnailModel) {
            Page page = this.pageInfo;
            PdfThumbnailModel other = (PdfThumbnailModel) obj;
            Page page2 = other.pageInfo;
            Issue issue;
            // Pages match on number and issue code, so the provider is not compared; if either
            // page lacks an issue, the models are never equal.
            boolean samePage = page2 != null && page.number == page2.number && (issue = page.issue) != null
                    && page2.issue != null && issue.getIssueCode().equals(page2.issue.getIssueCode());
            if (samePage && this.fitWidth == other.fitWidth && this.fitHeight == other.fitHeight) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = (((((this.pageInfo.hashCode() + 527) * 31 + 2) * 31 + (this.fitWidth ? 1 : 0)) * 31) + (this.fitHeight ? 1 : 0)) * 31;
        return this.provider.hashCode() + result;
    }
}
