package jobs.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.access.NetworkUtils;
import app.access.TaskResultConsumer;
import app.di.AppContainer;
import app.issue2.Issue;
import app.issue2.LibraryItemDownloader;
import app.issue2.MyLibrary;
import app.library.db.MyLibraryItemDbAdapter;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.Service;
import testserver.AppState;
import testserver.DownloadServiceBinding;
import testserver.LocalServer;
import testserver.TestHost;

/**
 * G: a library issue queued for download asks the server to activate it (activate-issue), fetches
 * the files the reply names (layout, pages, page thumbnails, zooms) and its thumbnail, ends fully
 * loaded in the library and opens in the page reader.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadIssueTest {

    private static final String CODE = "dl01" + "20261214" + "00000000001001";

    @Rule
    public LocalServer server = new LocalServer();
    @Rule
    public AppState state = new AppState();
    @Rule
    public DownloadServiceBinding binding = new DownloadServiceBinding();

    private final AppContainer app = AppContainer.getExistingInstance();
    private Service service;
    private Issue issue;

    @Before
    public void setUp() {
        service = TestHost.addService("download-news", 4801, server.url("services"), server.url(""));
    }

    @After
    public void tearDown() {
        if (issue != null) {
            MyLibraryItemDbAdapter.deleteItem(issue);
            File dir = issue.getBaseDir(false);
            File[] files = dir.listFiles();
            for (File file : files == null ? new File[0] : files) file.delete();
            dir.delete();
            app.getStoreService().removeItem(issue);
            // and the copy a reload of the library made
            Issue stored = app.getStoreService().findByIssueId(CODE);
            if (stored != null) app.getStoreService().removeItem(stored);
        }
    }

    @Test
    public void queuedIssueDownloadsAndOpens() throws IOException {
        serveIssue();
        issue = libraryIssue();

        issue.startDownload();

        boolean loaded = TestHost.await(10_000, 20, issue::isFullyLoaded);
        assertTrue("not fully loaded: flags 0x" + Integer.toHexString(issue.getFlags()), loaded);
        String body = server.commands("activate-issue").get(0).body;
        assertTrue(body, body.contains("<issue-id>" + CODE + "</issue-id>"));
        for (String file : new String[]{"layout", "pages", "small", "zooms", "thumb"}) {
            assertEquals(file, 1, server.paths("files/" + file).size());
        }
        // The library keeps the state: read afresh from its rows (written after the flags), the issue is complete.
        assertTrue(TestHost.await(10_000, 20, () -> {
            synchronized (MyLibrary.LOCK) {
                app.getStoreService().items = null;
            }
            return app.getStoreService().findByIssueId(CODE).isFullyLoaded();
        }));

        Intent intent = new Intent(app.appContext, NewspaperView.class).putExtra("issue_id", CODE);
        NewspaperView reader = Robolectric.buildActivity(NewspaperView.class, intent).setup().get();
        assertTrue(TestHost.await(10_000, 20, () -> reader.issue.layout != null && reader.getCurrentPage() != null));
        assertEquals(2, reader.issue.layout.getPages(false).size());
        assertEquals(1, reader.getCurrentPage().number);
    }

    /** An issue deleted from the library downloads again when it is ordered again (a new library item under its code). */
    @Test
    public void deletedIssueDownloadsAgainWhenOrderedAgain() throws IOException {
        serveIssue();
        Issue deleted = libraryIssue();
        deleted.startDownload();
        assertTrue(TestHost.await(10_000, 20, deleted::isFullyLoaded));
        deleted.deleteIssue();
        assertTrue(TestHost.await(10_000, 20, () -> !deleted.getBaseDir(false).exists()));

        issue = libraryIssue();
        issue.startDownload();

        assertTrue(TestHost.await(10_000, 20, issue::isFullyLoaded));
        assertEquals(2, server.commands("activate-issue").size());
    }

    /** The stand-in's answers: the activation and the four archives and thumbnail it names. */
    private void serveIssue() throws IOException {
        String files = server.url("files/");
        server.xml("activate-issue", "<response><error-code>0</error-code><issue><issue-id>" + CODE + "</issue-id>"
                + "<issue-date>2026-12-14</issue-date><files><main><url>" + files + "pages</url></main>"
                + "<cover><url>" + files + "layout</url></cover><thumbnail><url>" + files + "zooms</url></thumbnail>"
                + "<pages><url>" + files + "small</url></pages></files></issue></response>");
        byte[] png = png();
        server.file("files/layout", zip("layout.xml", ("<issue ID='" + CODE + "' title='Morning Ledger' language='en'"
                + " version='1'><page number='1' name='A1' section='News' rect='0 0 800 1200' zoom_scales='1,2'/>"
                + "<page number='2' name='A2' section='Sport' rect='0 0 800 1200' zoom_scales='1,2'/></issue>")
                .getBytes(StandardCharsets.UTF_8)));
        server.file("files/pages", zip("p1.png", png, "p2.png", png));
        server.file("files/small", zip("p1.png", png, "p2.png", png));
        server.file("files/zooms", zip("z1.png", png));
        server.file("files/thumb", png);
    }

    /** A library item (row and list entry) for the issue, not yet downloaded. */
    private Issue libraryIssue() {
        Issue issue = new Issue();
        issue.issueCode = CODE;
        issue.title = "Morning Ledger";
        issue.serviceName = service.name;
        issue.smartEnabled = true;
        issue.thumbUrl = server.url("files/thumb");
        issue.serialId = MyLibraryItemDbAdapter.insertItem(issue);
        app.getStoreService().getItems().add(issue);
        return issue;
    }

    /** A stopped download leaves the service's queue (stop requests name the item by its message id). */
    @Test
    public void stoppedIssueLeavesTheQueue() {
        issue = new Issue();
        issue.issueCode = CODE;
        issue.serviceName = service.name;
        issue.lastOpenedTime = 9001;
        issue.serialId = MyLibraryItemDbAdapter.insertItem(issue);
        app.getStoreService().getItems().add(issue);
        issue.startDownload();
        assertTrue(TestHost.await(10_000, 20, () -> binding.downloads.get().notifier.items().contains(issue)));
        issue.cancelDownload();
        assertTrue(TestHost.await(10_000, 20, () -> binding.downloads.get().notifier.items().isEmpty()));
    }

    /**
     * The activation's job rules (TaskResultConsumer kind 2) on a downloader whose executor runs
     * nothing: a replica-only issue is readable at once and skips the layout and archive jobs; an
     * inactive issue waits while offline; a refused activation queues nothing.
     */
    @Test
    public void activationRulesQueueTheFileJobs() {
        ThreadPoolExecutor held = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        held.shutdown();
        LibraryItemDownloader plain = activated(Boolean.TRUE, new AppExecutor("held", held));
        assertEquals(Arrays.asList(plain.pagesFileJob, plain.mainFileJob, plain.thumbnailFileJob), plain.jobs);
        assertEquals(0x40, plain.getFlags() & 0x248);
        assertTrue(activated(Boolean.FALSE, new AppExecutor("held", held)).jobs.isEmpty());
        ConnectivityManager connectivity = (ConnectivityManager) NetworkUtils.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LibraryItemDownloader offline = activated(Boolean.TRUE, new AppExecutor("held", held));
        assertTrue(offline.jobs.isEmpty());
        assertEquals(0, offline.getFlags() & 0x40);
    }

    /** A replica-only issue's downloader after an activation answer naming every file. */
    private LibraryItemDownloader activated(Boolean allowed, AppExecutor executor) {
        issue = new Issue();
        issue.issueCode = CODE;
        LibraryItemDownloader downloader = new LibraryItemDownloader(issue, executor);
        for (LibraryItemDownloader.DownloadJob job : new LibraryItemDownloader.DownloadJob[]{downloader.coverFileJob,
                downloader.pagesFileJob, downloader.mainFileJob, downloader.thumbnailFileJob}) {
            job.children.add(server.url("files/any"));
        }
        new TaskResultConsumer(downloader, 2).accept(allowed);
        return downloader;
    }

    /** A small placeholder page image. */
    public static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A zip archive of (name, bytes) pairs. */
    public static byte[] zip(Object... entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) entries[i]));
                zip.write((byte[]) entries[i + 1]);
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }
}
