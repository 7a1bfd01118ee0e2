/*
 * A single download job that stores a document item's file as pdf in the item's base directory and
 * deletes the item's files on cleanup.
 */
package document;

import java.io.File;

import app.issue2.Issue;
import app.issue2.LibraryItemDownloader;

public final class DownloadTarget extends LibraryItemDownloader.DownloadJob {

    public final DocumentItemDownloader downloader;

    @Override
    public final void cleanUp() {
        this.downloader.document.deleteFiles();
    }

    @Override
    public final File getFile() {
        Issue document = this.downloader.document;
        return new File(document.getBaseDir(true), "pdf");
    }

    public DownloadTarget(DocumentItemDownloader documentDl) {
        // Qualified superclass call: DownloadJob is an inner class of LibraryItemDownloader, so
        // each target is bound to the given downloader instance.
        documentDl.super(128, false, 1, 60);
        this.downloader = documentDl;
    }
}
