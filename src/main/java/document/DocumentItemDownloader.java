/*
 * Downloads a document item as one file job. start returns early for a deleted item, for an
 * inactive item while offline, or when no bootstrap is loaded. Otherwise, holding the jobs lock,
 * it builds the file URL from the bootstrap base URL and the first format's content id. It then
 * adds or removes the single DownloadTarget depending on a flag bit and schedules every queued
 * job.
 */
package document;

import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.publications.model.Document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.issue2.LibraryItemDownloader;

import app.access.NetworkUtils;

import social.gift.Bootstrap;

public final class DocumentItemDownloader extends LibraryItemDownloader {

    public final DocumentItem document;

    public DocumentItemDownloader(DocumentItem document, AppExecutor appExecutor) {
        super(document, appExecutor);
        this.document = document;
    }

    /**
     * This initializer runs after super() but before the constructor body assigns document, so
     * DownloadTarget must only keep the reference during construction.
     */
    public DownloadTarget fileTask = new DownloadTarget(this);

    @Override
    public final void start() {
        String message = "start " + this.document;
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("DocumentItemDownloader");
        logger.d(message, new Object[0]);

        if (this.document.deleted) {
            return;
        }

        // An inactive item is not started while offline; an active one goes ahead regardless.
        if (!this.document.active && NetworkUtils.isOffline()) {
            return;
        }
        if (Bootstrap.subject().getValue() == null) {
            logger.tag("DocumentItemDownloader");
            logger.e("smartFlowConfig is null", new Object[0]);
            return;
        }
        synchronized (this.jobs) {
            // Details are prepared and fetched only while bit 4 is clear.
            if ((getFlags() & 4) == 0) {
                prepareDownload();
                fetchDetails();
            }
            String str = Bootstrap.subject().getValue().baseUrl;
            ArrayList children = this.fileTask.children;
            List<Document.Format> formats = this.document.getDocument().getFormats();
            Document.Format format;
            String contentId;
            // Only the first format's content id is used. An empty or null list, or a null first
            // format, puts "null" in the URL.
            if (formats != null && !formats.isEmpty() && (format = formats.get(0)) != null) {
                contentId = format.getContentId();
            } else {
                contentId = null;
            }
            // Each call appends one more URL to children and leaves earlier entries in place. Base
            // B/ with content id c1 gives B/c1.
            children.add(String.format("%s%s", str, contentId));
            // With bit 0x80 clear, the file job is added once, because the contains check prevents
            // duplicates. With the bit set, the job is removed.
            if ((getFlags() & 0x80) == 0) {
                if (!this.jobs.contains(this.fileTask)) {
                    this.jobs.add(this.fileTask);
                }
            } else {
                removeJob(this.fileTask);
            }
            ArrayList arrayList = this.jobs;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Every job in the list is scheduled, not only the file task.
                LibraryItemDownloader.DownloadJob job = (LibraryItemDownloader.DownloadJob) it.next();
                job.schedule();
            }
        }
    }
}
