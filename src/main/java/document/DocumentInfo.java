/*
 * Presents a DocumentItem through the app.issue.Issue metadata type. Only the content id, the
 * doc_id_ identifier and the title come from the wrapped document. Dates, URLs, thumbnails and
 * version have no document counterpart here, so they return empty strings, false, 0 or the epoch.
 * getPublication hands back the same DocumentItem, which lets callers go from the metadata back to
 * the library item.
 */
package document;

import com.evsanor.dravino.android.core.Service;

import app.access.IssueInfo;

import java.util.Date;
import java.util.Locale;

import app.issue2.Issue;

public final class DocumentInfo extends app.issue.Issue {

    public final DocumentItem document;

    public DocumentInfo(DocumentItem document) {
        this.document = document;
    }

    @Override
    public final String getCid() {
        return this.document.getCid();
    }

    @Override
    public final String formatDate(String formatString, Locale locale) {
        return "";
    }

    @Override
    public final String getDateString() {
        return "";
    }

    @Override
    public final String getId2() {
        // Same form as DocumentItem.getIssueCode, so both views name the document identically; for
        // example, document id 42 gives doc_id_42.
        return "doc_id_" + this.document.getDocument().getId();
    }

    @Override
    public final String getImageUrl(int albumWidth) {
        return "";
    }

    @Override
    public final int getVersion() {
        return 0;
    }

    @Override
    public final boolean hasImageUrl() {
        return false;
    }

    @Override
    public final Date getDate() {
        // A fixed epoch date (0 ms), because the document model supplies no date here.
        return new Date(0L);
    }

    @Override
    public final String getName() {
        return this.document.getTitle();
    }

    @Override
    public final String getThumbnailUrl(int targetHeight) {
        return "";
    }

    @Override
    public final String getTitle() {
        return this.document.getTitle();
    }

    @Override
    public final String getUrl(Service service, int albumWidth) {
        return "";
    }

    @Override
    public final Issue getPublication() {
        // Returns the wrapped item itself, not a copy.
        return this.document;
    }

    @Override
    public final String fetchUrl(Service service, int albumWidth) {
        return "";
    }

    @Override
    public final boolean hasThumbnailUrl() {
        return false;
    }
}
