/*
 * Puts one issue into the library already marked as downloading, asks the bound DownloadService to
 * restart every download, and waits until its notifier lists the issue. isDownloading must still
 * hold at that point. The issue is written both as a database row and as a store entry. The
 * finally block cancels the download, waits for the notifier to empty and removes the row and the
 * entry, so a failed assertion leaves nothing behind for other tests.
 */
package jobs.download;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.di.AppContainer;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;
import com.evsanor.dravino.android.core.downloading.DownloadService;
import testserver.AppState;
import testserver.DownloadServiceBinding;
import testserver.LocalServer;
import testserver.TestHost;

/**
 * G: restarting all downloads (service start, network back, library changed) keeps an issue whose
 * download runs: it is queued in the download service again, not stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAllTest {

    @Rule
    public LocalServer server = new LocalServer();
    @Rule
    public AppState state = new AppState();
    @Rule
    public DownloadServiceBinding binding = new DownloadServiceBinding();

    @Test
    public void restartKeepsARunningDownload() {
        AppContainer app = AppContainer.getExistingInstance();
        ServiceController<DownloadService> downloads = binding.downloads;
        Issue issue = new Issue();
        issue.issueCode = "dl02" + "20261214" + "00000000001002";
        // Ties the issue by name to the service registered at this server's URLs.
        issue.serviceName = TestHost.addService("download-all", 4802, server.url("services"), server.url("")).name;
        issue.lastOpenedTime = 9002;
        issue.flags.set(0x1000 | 0x100); // its download runs (DOWNLOAD_IN_PROGRESS, PAGE_FILE_LOADED)
        // The serial id returned by the insert is stored on the issue before it joins the store's
        // item list.
        issue.serialId = MyLibraryItemDbAdapter.insertItem(issue);
        app.getStoreService().getItems().add(issue);
        try {
            // restartDownloads(true) with storage ready: all items are started again
            downloads.get().startDownloading(DownloadService.DownloadRequest.forAll(), true);
            // The restart completes asynchronously, so the notifier's item list is polled until it
            // contains the issue.
            assertTrue(TestHost.await(10_000, 20, () -> downloads.get().notifier.items().contains(issue)));
            assertTrue(issue.isDownloading());
        } finally {
            issue.cancelDownload();
            // This wait's result is not asserted, so cleanup continues even if the notifier never
            // empties.
            TestHost.await(10_000, 20, () -> downloads.get().notifier.items().isEmpty());
            MyLibraryItemDbAdapter.deleteItem(issue);
            app.getStoreService().removeItem(issue);
        }
    }
}
