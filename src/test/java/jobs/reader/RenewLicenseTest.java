/*
 * Switches download-licence checking on and opens a library issue whose publish date lies a day in
 * the past. The test expects the renew-download-license command, with the issue's CID in its body,
 * to be sent before the reader is started with the issue's code. Afterwards the library row, read
 * afresh, must carry a publish date after now. The configuration flag is saved in the test and
 * restored in tearDown, along with removing the issue and the signed-in service.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.books.open.IssueOpenController;
import app.books.open.OpenNewspaperHelper;
import app.config.AppConfig;
import app.di.AppContainer;
import app.handlers2.IdleTimeoutActivity;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import testserver.LocalServer;

/** G: opening an issue whose download licence ran out renews it (renew-download-license) first. */
@RunWith(RobolectricTestRunner.class)
public class RenewLicenseTest {

    @Rule
    public LocalServer server = new LocalServer();

    private Issue issue;
    private Service service;
    private boolean savedCheck;

    @After
    public void tearDown() {
        AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.checkDownloadLicense = savedCheck;
        if (issue != null) ReaderFixtures.removeIssue(issue);
        if (service != null) ReaderFixtures.signOut(service);
    }

    @Test
    public void renewsExpiredLicenceBeforeOpening() {
        AppConfig.OemBuildParams params = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams;
        // Kept before changing, so tearDown puts the shared configuration back for later tests.
        savedCheck = params.checkDownloadLicense;
        params.checkDownloadLicense = true;
        service = ReaderFixtures.signIn(server.url("services"));
        // The check at the end expects the stored publish date to be after now, which this reply's
        // far-off expiration date allows.
        server.xml("renew-download-license", "<response><error-code>0</error-code>"
                + "<expiration-date>2099-01-31T10:00:00.000Z</expiration-date><max-screenshot>0</max-screenshot>"
                + "<TTS-enable>1</TTS-enable></response>");
        issue = ReaderFixtures.addDownloadedIssue("t004", "20261211", "Weekly Review");
        issue.serviceName = service.name;
        // 86,400,000 ms is 24 hours, so the publish date sits one day back when the issue is
        // opened.
        issue.publishDate = new Date(System.currentTimeMillis() - 86_400_000L);
        MyLibraryItemDbAdapter.updateItem(issue);
        // The row was changed directly, so the library drops its loaded copy and reads the new
        // serviceName and publishDate.
        ReaderFixtures.reloadLibrary();
        IdleTimeoutActivity activity = Robolectric.buildActivity(ReaderFixtures.ReaderHost.class).setup().get();
        NewspaperInfo info = new NewspaperInfo();
        info.cid = "t004";
        info.issueDate = issue.getIssueDate();
        OpenNewspaperHelper.openNewspaperRequest(activity, new IssueOpenController.OpenOptions(info), null);
        // The renewal and the open finish after the request call returns, so the test polls until
        // the reader's start intent is recorded.
        assertTrue(ReaderFixtures.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(issue.issueCode, started.getStringExtra("issue_id"));
        String body = server.commands("renew-download-license").get(0).body;
        assertTrue(body, body.contains("<CID>t004</CID>"));
        // Reloaded again so the assertions read the row as the renewal stored it, not the
        // library's earlier copy.
        ReaderFixtures.reloadLibrary();
        Issue stored = AppContainer.getExistingInstance().getStoreService().findByIssueId(issue.issueCode);
        assertTrue(stored.publishDate.after(new Date()));
        assertEquals(Integer.valueOf(1), stored.cachedVersion);
        assertEquals(0, stored.supplementType);
    }
}
