package wg;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.books.drm.model.License;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookContent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import app.issue2.Issue;
import timber.log.Timber;

/**
 * Library item backed by a book and its DRM license. The stored row keeps the book, the license,
 * the license ids and the force-download flag as JSON in pendingState (the row's
 * additional_raw_data), so the string constructor rebuilds the same item. The item is downloadable
 * only when the book has content with a URL.
 */
public final class ArticleItem extends Issue {
    private static final Gson GSON = new GsonBuilder().create();

    public Book book;
    public License license;
    /** Ids of the licenses applied to this item; applyLicense keeps only the newest. */
    public final List<String> licenseIds = new ArrayList<>();
    /** Download the content as soon as the license is applied. */
    public boolean forceDownload;
    /** A license was asked for but is not applied yet. */
    public boolean licensePending;
    /** The license may be renewed when it runs out. */
    public boolean renewable = true;
    /** URL of the book's content, null when the book has none. */
    public String downloadUrl;
    /** Id of the item's row in the library table, as insert returned it. */
    public long rowId;

    /** Rebuilds a stored item from its row's raw data. */
    public ArticleItem(String rawData) {
        this.catalogEntry = Publication2.PublicationType.Book;
        this.pendingState = rawData;
        this.flagMask = 132;
        this.downloadState = 0;
        if (rawData != null) {
            try {
                JsonObject stored = JsonParser.parseString(rawData).getAsJsonObject();
                this.book = GSON.fromJson(stored.get("book"), Book.class);
                JsonElement storedLicense = stored.get("license");
                if (storedLicense != null && !storedLicense.isJsonNull()) {
                    this.license = GSON.fromJson(storedLicense, License.class);
                }
                JsonElement ids = stored.get("licenseIds");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : ids.getAsJsonArray()) {
                        this.licenseIds.add(id.getAsString());
                    }
                }
                JsonElement force = stored.get("forceDownload");
                this.forceDownload = force != null && !force.isJsonNull() && force.getAsBoolean();
            } catch (RuntimeException e) {
                // A row that cannot be read keeps no book; it is logged and shown as empty.
                Timber.Forest.tag("MyLibraryBookItem");
                Timber.Forest.e(e);
            }
        }
        this.downloadUrl = contentUrl(this.book);
    }

    /** A new library item for a book, with its license if one is known yet. */
    public ArticleItem(Book book, License license) {
        this.catalogEntry = Publication2.PublicationType.Book;
        this.book = book;
        this.license = license;
        this.licensePending = license == null;
        this.flagMask = 132;
        this.downloadState = 0;
        if (book != null) {
            this.issueCode = book.getIssueId();
            this.title = book.getTitle();
        }
        this.downloadUrl = contentUrl(book);
        this.pendingState = toRawData();
    }

    /**
     * Takes a new license: the item is no longer expired, and the raw data is rewritten so that the
     * next update of the row stores it. The offline expiry is set apart (setOfflineExpiry).
     */
    public final void updateLicense(License license) {
        this.license = license;
        this.expired = false;
        this.pendingState = toRawData();
    }

    public final String getIssueId() {
        return this.book != null ? this.book.getIssueId() : this.issueCode;
    }

    @Override
    public final String getCid() {
        return this.book != null ? this.book.getCid() : super.getCid();
    }

    @Override
    public final String getTitle() {
        return this.book != null && this.book.getTitle() != null ? this.book.getTitle() : super.getTitle();
    }

    @Override
    public final String getIssueCode() {
        String issueId = getIssueId();
        return issueId != null ? issueId : super.getIssueCode();
    }

    private String toRawData() {
        JsonObject stored = new JsonObject();
        stored.add("book", GSON.toJsonTree(this.book));
        if (this.license != null) {
            stored.add("license", GSON.toJsonTree(this.license));
        }
        stored.add("licenseIds", GSON.toJsonTree(this.licenseIds));
        stored.addProperty("forceDownload", this.forceDownload);
        return stored.toString();
    }

    private static String contentUrl(Book book) {
        BookContent content = book != null ? book.getContent() : null;
        return content != null ? content.getUrl() : null;
    }
}
