/*
 * Covers opening from the library. One test checks that an open request for a downloaded issue
 * starts NewspaperView with the requested page and the issue id. The other checks that a
 * download-only refresh leaves a running download going.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.books.open.IssueOpenController;
import app.books.open.OpenNewspaperHelper;
import app.books.open.RefreshRunnable;
import app.di.AppContainer;
import app.handlers2.IdleTimeoutActivity;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

/** G: opening a downloaded issue from the library starts the page reader on it. */
@RunWith(RobolectricTestRunner.class)
public class OpenFromLibraryTest {

    private Issue issue;

    @After
    public void tearDown() {
        if (issue != null) ReaderFixtures.removeIssue(issue);
    }

    @Test
    public void opensDownloadedIssueInReader() {
        issue = ReaderFixtures.addDownloadedIssue("t003", "20261212", "Daily Herald");
        // ReaderHost runs through setup to a resumed activity, which then acts as the caller of
        // the open request.
        IdleTimeoutActivity activity = Robolectric.buildActivity(ReaderFixtures.ReaderHost.class).setup().get();
        NewspaperInfo info = new NewspaperInfo();
        info.cid = "t003";
        info.issueDate = issue.getIssueDate();
        // Page 3 is asked for and must come back as the page_number extra.
        info.pageNumber = 3;
        OpenNewspaperHelper.openNewspaperRequest(activity, new IssueOpenController.OpenOptions(info), null);
        // Runs work posted to the main looper, so the started intent is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(NewspaperView.class.getName(), started.getComponent().getClassName());
        // The default 0 differs from 3, so a missing extra fails the check.
        assertEquals(3, started.getIntExtra("page_number", 0));
        assertEquals(issue.issueCode, started.getStringExtra("issue_id"));
    }

    /** An order done for an issue whose download runs (an active issue) keeps that download going, which a download-only request waits for. */
    @Test
    public void orderDoneKeepsRunningDownload() {
        // Bound first, so the download started below has a running service. It is destroyed at the
        // end of the test.
        org.robolectric.android.controller.ServiceController<?> downloads = ReaderFixtures.bindDownloadService();
        issue = ReaderFixtures.addDownloadedIssue("t011", "20261206", "Noon Bell");
        // Stores state 0 for the row, then reloads and fetches the store's instance, so the later
        // calls act on the object the library holds.
        MyLibraryItemDbAdapter.updateState(issue.serialId, 0);
        ReaderFixtures.reloadLibrary();
        issue = AppContainer.getExistingInstance().getStoreService().findByIssueId(issue.issueCode);
        issue.active = true;
        // Marked active before starting, so the download counts as running.
        issue.startDownload();
        IdleTimeoutActivity activity = Robolectric.buildActivity(ReaderFixtures.ReaderHost.class).setup().get();
        IssueOpenController controller = AppContainer.getExistingInstance().createReaderNavigator(activity);
        controller.cid = "t011";
        controller.issueDate = issue.getIssueDate();
        // A download-only request pointed at the same issue. reader2 is set to the same object as
        // reader.
        controller.downloadOnly = true;
        controller.reader2 = controller.reader;
        // Runs the refresh synchronously on the test thread. The download must still be running
        // afterwards.
        new RefreshRunnable(controller, true).run();
        assertTrue(issue.isDownloading());
        downloads.destroy();
    }
}
