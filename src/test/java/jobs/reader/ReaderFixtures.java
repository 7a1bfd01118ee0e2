package jobs.reader;

import android.app.Application;
import android.content.ComponentName;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.di.AppContainer;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.downloading.DownloadService;
import com.evsanor.dravino.android.core.ServiceManager;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;

import com.evsanor.eldoradonewstimes.android.R;

import testserver.TestHost;

/** Shared setup of the reader jobs' tests: a plain host activity, library issues, bounded waits. */
final class ReaderFixtures {

    private ReaderFixtures() {
    }

    /** The app's base activity (idle timeout, Wi-Fi prompt) as a plain host. */
    public static class ReaderHost extends TestHost.Screen {
    }

    /** Starts a plain AppCompat activity and adds the fragment to it. */
    static AppCompatActivity host(Fragment fragment) {
        return TestHost.show(fragment, R.style.Theme_Dravino).get();
    }

    /**
     * Lets bindService reach the app's download service, as the platform does (Robolectric hands
     * out no binder by itself). Destroy the returned controller when done.
     */
    static ServiceController<DownloadService> bindDownloadService() {
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class).create();
        Application app = ApplicationProvider.getApplicationContext();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), controller.get().onBind(null));
        // The library's handler keeps the service it bound first (an earlier test's, destroyed since): it binds this one afresh.
        AppContainer.getExistingInstance().backgroundOperationHandler.client = null;
        return controller;
    }

    /**
     * Polls until the condition holds, for up to 10 s, running the main looper and moving the
     * (paused) clock on, so delayed retries of other threads come due.
     */
    static boolean await(BooleanSupplier condition) {
        return TestHost.await(10_000, 20, condition);
    }

    /** The signed-in reader's account at the given XML command URL, as the service manager keeps it. */
    static Service signIn(String url) {
        Service service = new Service();
        service.name = "reader-news";
        service.url = url;
        service.email = "reader@example.com";
        service.phone = "4242";
        service.offline = true;
        ServiceManager services = AppContainer.getExistingInstance().getServiceManager();
        services.services.put(service.name, service);
        services.updateKeysHash();
        return service;
    }

    static void signOut(Service service) {
        TestHost.removeService(service);
    }

    /** A well-formed 26-character issue code: cid + yyyyMMdd + "000000" + "00" + "001001". */
    static String issueCode(String cid, String date) {
        return cid + date + "00000000001001";
    }

    /** Stores a downloaded issue in the library as a finished download leaves it; returns the library's item. */
    static Issue addDownloadedIssue(String cid, String date, String title) {
        Issue issue = new Issue();
        issue.issueCode = issueCode(cid, date);
        issue.title = title;
        issue.serialId = MyLibraryItemDbAdapter.insertItem(issue);
        issue.flags.set(issue.flagMask);
        issue.updateFlags();
        // The library reads the rows afresh (as after a start), and hands out its own copy.
        reloadLibrary();
        return AppContainer.getExistingInstance().getStoreService().findByIssueId(issue.issueCode);
    }

    /**
     * Writes the issue's files as a download leaves them: the layout zip holding layout.xml with the
     * given pages (name, section), each 800 x 1200; the library row keeps the page count.
     */
    static void writeLayout(Issue issue, String... pages) throws IOException {
        StringBuilder xml = new StringBuilder("<issue ID='" + issue.issueCode + "' title='" + issue.title
                + "' language='en' version='1'>");
        for (int i = 0; i < pages.length; i += 2) {
            xml.append("<page number='").append(i / 2 + 1).append("' name='").append(pages[i])
                    .append("' section='").append(pages[i + 1]).append("' rect='0 0 800 1200' zoom_scales='1,2'/>");
        }
        xml.append("</issue>");
        issue.issueNumber = pages.length / 2;
        MyLibraryItemDbAdapter.updateItem(issue);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(issue.getLayoutFile()))) {
            zip.putNextEntry(new ZipEntry("layout.xml"));
            zip.write(xml.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        // The page images and their thumbnails: p<number>.png in the pages and small_pages archives.
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 12, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        for (java.io.File file : new java.io.File[]{issue.getPagesFile(), issue.getSmallPagesFile()}) {
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
                for (int page = 1; page <= pages.length / 2; page++) {
                    zip.putNextEntry(new ZipEntry("p" + page + ".png"));
                    zip.write(png.toByteArray());
                    zip.closeEntry();
                }
            }
        }
    }

    /** Drops the library's loaded items, so the next read loads the rows afresh (as a new start does). */
    static void reloadLibrary() {
        synchronized (app.issue2.MyLibrary.LOCK) {
            AppContainer.getExistingInstance().getStoreService().items = null;
        }
    }

    /** Removes the issue from the library (rows and the loaded list). */
    static void removeIssue(Issue issue) {
        MyLibraryItemDbAdapter.deleteItem(issue);
        java.io.File dir = issue.getBaseDir(false);
        if (dir != null && dir.isDirectory()) {
            for (java.io.File f : dir.listFiles()) f.delete();
            dir.delete();
        }
        app.issue2.MyLibrary library = AppContainer.getExistingInstance().getStoreService();
        library.removeItem(issue);
        // and the copy a reload of the library made (same row id, which a later test's new row may reuse)
        if (library.items != null) {
            for (Issue item : library.copyItems()) {
                if (item.serialId == issue.serialId) library.removeItem(item);
            }
        }
    }
}
