/*
 * Wraps a Document model as a library issue so it can be stored, downloaded and deleted like other
 * library items. An item is built either from a Document, which is serialized to JSON in
 * pendingState, or from that JSON string, which is parsed back. Every other member reads the model
 * through getDocument, which throws if it was never set. Download state lives in the inherited
 * flags and is saved through MyLibraryItemDbAdapter after each change; setDownloadInProgress,
 * cancelDownload, resetState and setActive call one another. Deletion hands file, stats and search
 * cleanup to CleanupRunnable.
 */
package document;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.Document;

import app.library.db.MyLibraryItemDbAdapter;

import app.di.AppContainer;

import app.events.EventBus;

import app.notification.IssueDownloadEvent;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import app.access.IssueInfo;
import app.issue.IssueLayout;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.issue2.Issue;

import loaders.DocumentPageCallable;

import app.access.NetworkUtils;

import social.gift.Bootstrap;

public final class DocumentItem extends Issue {

    /**
     * Holds a single DocumentInfo for this item, created by InfoFactory on the first getMetadata
     * call.
     */
    public final Lazy info;
    public Document document;

    // Restores the document from its stored JSON form.
    public DocumentItem(String pendingState) {
        // Set before the try, so the field exists even on the IOException path, where construction
        // finishes without a document.
        this.info = LazyKt.lazy(new InfoFactory(this));
        try {
            this.catalogEntry = Publication2.PublicationType.Document;
            this.pendingState = pendingState;
            this.flagMask = 132;
            try {
                String str = this.pendingState;
                // A null pendingState yields null here and then the Null value exception, which
                // the outer catch rethrows unchanged. Only an IOException is logged and swallowed;
                // it leaves document unset, so getDocument throws later.
                Document document = str != null ? new GsonBuilder().create().fromJson(str, Document.class) : null;
                if (document == null) {
                    throw new Exception("Null value");
                }
                this.document = document;
            } catch (IOException e) {
                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                logger.tag("MyLibraryDocumentItem");
                logger.d(e);
            }
            this.downloadState = 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final app.issue.Issue getMetadata() {
        // The first call runs InfoFactory, and later calls return the same DocumentInfo.
        return (app.issue.Issue) this.info.getValue();
    }

    @Override
    public final String getCid() {
        String string = getDocument().getId().toString();
        return string;
    }

    @Override
    public final String getDefaultTitle() {
        return "";
    }

    @Override
    public final String getDescription() {
        return "";
    }

    @Override
    public final String getIssueCode() {
        return "doc_id_" + getDocument().getId();
    }

    /** The library id of the document: its issue code, doc_id_ and the document id. */
    public final String getIssueId() {
        return getIssueCode();
    }

    // Joins the document id and the owner id into one numeric key.
    @Override
    public final Long getLastOpened() {
        Object id = getDocument().getId();
        Integer num = id instanceof Integer ? (Integer) id : null;
        // An Integer id is used as is; any other id type falls back to its hashCode.
        int iIntValue = num != null ? num.intValue() : getDocument().getId().hashCode();
        Integer ownerId = getDocument().getOwnerId();
        // The numbers are joined as decimal text, not added. Id 42 with owner 7 gives 427, and
        // with no owner gives 420. If the joined digits exceed the long range, Long.parseLong
        // throws NumberFormatException.
        return Long.valueOf(Long.parseLong("" + iIntValue + (ownerId != null ? ownerId.intValue() : 0)));
    }

    @Override
    public final int getIssueVersion() {
        return 0;
    }

    // Page count of the first format that is not known to be empty, computed once.
    @Override
    public final int getIssueNumber() {
        Document.Format format;
        // 0 marks the count as not yet computed, so a result of 0 is recomputed on every call.
        if (this.issueNumber == 0) {
            Iterable<Document.Format> formats = getDocument().getFormats();
            if (formats != null) {
                Iterator<Document.Format> it = formats.iterator();
                boolean z;
                // Loops while the current format has a non-null empty page list and stops at the
                // first format that does not.
                do {
                    if (!it.hasNext()) {
                        // Thrown when the formats list is empty or every format has an empty page
                        // list. DocumentPageList.loadPages leaves the pages empty in that case
                        // instead.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    format = it.next();
                    Document.Format format2 = format;
                    z = false;
                    if (format2 != null) {
                        List<Document.Format.Page> pages = format2.getPages();
                        if (pages != null && pages.size() == 0) {
                            z = true;
                        }
                    }
                } while (!(!z));
            } else {
                format = null;
            }
            // A matched format may itself be null or have null pages; either way the count falls
            // to 0.
            Document.Format format3 = format;
            List<Document.Format.Page> pages2 = format3 != null ? format3.getPages() : null;
            this.issueNumber = pages2 != null ? pages2.size() : 0;
        }
        return this.issueNumber;
    }

    @Override
    public final String getServiceName() {
        return "";
    }

    @Override
    public final int getPageCount() {
        Integer width;
        Document.Thumbnail thumbnail = getDocument().getThumbnail();
        if (thumbnail == null || (width = thumbnail.getWidth()) == null) {
            return 0;
        }
        return width.intValue();
    }

    @Override
    public final boolean isArchived() {
        return Intrinsics.areEqual(getDocument().getReadingDirection(), "RTL");
    }

    @Override
    public final String buildRequestUrl(int width) {
        Bootstrap bootstrap = Bootstrap.subject().getValue();
        String strFormat = null;
        String str = bootstrap != null ? bootstrap.baseUrl : null;
        // Returns null when there is no bootstrap or its base URL is empty. Otherwise the
        // thumbnail image id is appended directly: base B/ with image id img1 gives B/img1, and a
        // missing thumbnail appends the text null.
        if (!TextUtils.isEmpty(str)) {
            Document.Thumbnail thumbnail = getDocument().getThumbnail();
            strFormat = String.format("%s%s", str, thumbnail != null ? thumbnail.getImageId() : null);
        }
        return strFormat;
    }

    @Override
    public final Single<IssueLayout> fetchPages(boolean lastPageLoad) {
        DocumentPageCallable callable = new DocumentPageCallable(this, 2);
        // Nothing runs at call time; the callable runs on the RxJava computation scheduler once
        // the Single is subscribed.
        return Single.fromCallable(callable).subscribeOn(Schedulers.computation());
    }

    @Override
    public final void startDownload() {
        setDownloadInProgress(true);
    }

    @Override
    public final void abortDownload() {
        cancelDownload();
    }

    @Override
    public final void setDownloadInProgress(boolean inProgress) {
        if (inProgress) {
            // Starting sets bits 4096 and 256. Stopping keeps 256 set and clears 4096.
            this.flags.set(getFlags() | 4096 | 256);
        } else {
            this.flags.set((getFlags() | 256) & (-4097));
        }
        if (inProgress) {
            // Only a start is posted to the EventBus; stopping posts nothing.
            EventBus.INSTANCE.post(new IssueDownloadEvent(this));
        }
        // The flags are saved before resetState, which may clear bit 2 and save again.
        MyLibraryItemDbAdapter.updateState(this.serialId, getFlags());
        resetState();
    }

    @Override
    public final void resetState() {
        // Does nothing unless the item needs sync. Otherwise it drops the listener, cancels
        // background work keyed by lastOpenedTime and clears bit 2 before saving.
        if (!isNeedsSync()) {
            return;
        }
        setProgressListener(null);
        AppContainer.getExistingInstance().bgHandler.cancel(this.lastOpenedTime);
        this.flags.set(getFlags() & (-3));
        MyLibraryItemDbAdapter.updateState(this.serialId, getFlags());
    }

    @Override
    public final void cancelDownload() {
        // Clears both 4096 and 256, while setDownloadInProgress(false) keeps 256. It then saves
        // the flags and calls setActive(true), so the item may be queued again.
        this.flags.set(getFlags() & (-4097) & (-257));
        MyLibraryItemDbAdapter.updateState(this.serialId, getFlags());
        setActive(true);
    }

    @Override
    public final void deleteIssue() {
        // Background state is reset before the store entry and the database row are removed.
        // Cleanup of files, stats and the search entry then runs later on the default executor.
        if (isNeedsSync()) {
            resetState();
        }
        AppContainer.getExistingInstance().getStoreService().remove(this);
        MyLibraryItemDbAdapter.deleteItem(this);
        // The item is passed twice because CleanupRunnable takes it both as an Issue and as a
        // DocumentItem.
        AppExecutor.DEFAULT.execute(new CleanupRunnable(this, this));
    }

    @Override
    public final void setActive(boolean active) {
        // Partial or sync-pending items are left alone, and a fully loaded item is handled only
        // when active is true.
        if (!isPartial() && !isNeedsSync()) {
            if (!isFullyLoaded() || active) {
                // this.active is the item's own field, not the parameter. A download starts only
                // for an inactive item on an unmetered connection with auto-download enabled;
                // otherwise bit 2 is set. In both cases the serial id is then queued on the
                // background handler.
                if (!this.active && !NetworkUtils.isMetered() && AppContainer.getExistingInstance().getUserSettings().isAutoDownloadEnabled()) {
                    setDownloadInProgress(true);
                } else {
                    this.flags.set(getFlags() | 2);
                }
                AppContainer.getExistingInstance().bgHandler.enqueue(this.serialId);
            }
        }
    }

    @Override
    public final Issue setProgressListener(Issue.ProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    @Override
    public final void clearListener() {
        setProgressListener(null);
    }

    @Override
    public final int getSectionCount() {
        Integer height;
        Document.Thumbnail thumbnail = getDocument().getThumbnail();
        if (thumbnail == null || (height = thumbnail.getHeight()) == null) {
            return 0;
        }
        return height.intValue();
    }

    @Override
    public final String getTitle() {
        return getDocument().getTitle();
    }

    public final Document getDocument() {
        Document document = this.document;
        if (document == null) {
            // Kotlin's lateinit check. It is reached when no document was set, for example after
            // the String constructor swallowed an IOException.
            Intrinsics.throwUninitializedPropertyAccessException("document");
            throw null;
        }
        return document;
    }

    public DocumentItem(Document document) {
        this.info = LazyKt.lazy(new InfoFactory(this));
        this.catalogEntry = Publication2.PublicationType.Document;
        this.document = document;
        // Stores the JSON form that the String constructor parses back.
        this.pendingState = new GsonBuilder().create().toJson(this.document);
        this.flagMask = 132;
        this.downloadState = 0;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any Throwable, checked or not, leave without a throws
        // clause. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
