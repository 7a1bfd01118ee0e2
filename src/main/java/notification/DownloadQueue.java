package notification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.issue2.Issue;
import app.issue2.LibraryItemDownloader;
import com.evsanor.dravino.android.core.AppExecutor;
import document.DocumentItem;
import document.DocumentItemDownloader;
import wg.ArticleItem;
import wg.LicenseDownloader;

/**
 * The library items the download service has started, by issue code in the order they were
 * queued. Queuing starts an item's download (its downloader: activation, then the file jobs);
 * cancelling aborts it and drops it from the queue.
 */
public final class DownloadQueue {
    private final Map<String, Issue> queued = new LinkedHashMap<>();
    private final Map<String, LibraryItemDownloader> downloaders = new LinkedHashMap<>();

    /**
     * Starts the item's download unless it is already queued and still downloading. An entry whose
     * download finished gives way to an item under its code that lacks its files (the issue was
     * deleted and ordered again).
     */
    public synchronized void enqueue(Issue item) {
        String key = item.getIssueCode();
        Issue current = queued.get(key);
        if (current != null && current.isDownloading() && (!current.isFullyLoaded() || item.isFullyLoaded())) {
            return;
        }
        queued.put(key, item);
        item.setActive(true);
        LibraryItemDownloader downloader = downloaders.get(key);
        if (downloader == null || downloader.item != item) {
            downloader = item instanceof ArticleItem ? new LicenseDownloader(item, AppExecutor.DEFAULT)
                    : item instanceof DocumentItem ? new DocumentItemDownloader((DocumentItem) item, AppExecutor.DEFAULT)
                    : new LibraryItemDownloader(item, AppExecutor.DEFAULT);
            downloaders.put(key, downloader);
        }
        downloader.start();
    }

    /** Aborts and drops every queued item with this cid. */
    public synchronized void cancelCid(String cid) {
        for (Issue item : new ArrayList<>(queued.values())) {
            if (cid != null && cid.equals(item.getCid())) {
                cancel(item);
            }
        }
    }

    /** Aborts and drops the queued item with this id (the id the service's requests carry). */
    public synchronized void cancelId(long id) {
        for (Issue item : new ArrayList<>(queued.values())) {
            Long itemId = item.getLastOpened();
            if (itemId != null && itemId.longValue() == id) {
                cancel(item);
            }
        }
    }

    /** The items queued now, oldest first. */
    public synchronized List<Issue> items() {
        return new ArrayList<>(queued.values());
    }

    private void cancel(Issue item) {
        queued.remove(item.getIssueCode());
        LibraryItemDownloader downloader = downloaders.remove(item.getIssueCode());
        if (downloader != null) {
            synchronized (downloader.jobs) {
                for (LibraryItemDownloader.DownloadJob job : new ArrayList<>(downloader.jobs)) {
                    downloader.removeJob(job);
                }
            }
        }
        if (item.isDownloading()) {
            item.abortDownload();
        }
    }
}
