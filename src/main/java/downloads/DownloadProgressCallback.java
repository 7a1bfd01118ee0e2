package downloads;

import app.books.open.LibraryItemWrapper;

/**
 * Told by a download progress view when the download status of its issue changes.
 */
public interface DownloadProgressCallback {
    void onStatusChanged();

    /** The library item the progress belongs to; null when none is set. */
    LibraryItemWrapper getMyLibraryGroupItem();
}
