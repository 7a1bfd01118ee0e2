/*
 * Checks the download service's progress notification through Robolectric's NotificationManager
 * shadow. An issue flagged as downloading gets a progress listener, setProgress posts notification
 * 101 with that progress and the issue title, and marking the issue finished removes the
 * notification. The service is bound when the test instance is built and destroyed in tearDown.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.issue2.Issue;
import com.evsanor.dravino.android.core.downloading.DownloadService;

/** G: a running download shows the shared progress notification (id 101), removed when it is done. */
@RunWith(RobolectricTestRunner.class)
public class DownloadNotificationTest {

    private Issue issue;
    /**
     * JUnit builds a new instance for each test, so every test gets its own bound service before
     * any issue state changes.
     */
    private final ServiceController<DownloadService> downloads = ReaderFixtures.bindDownloadService();

    @After
    public void tearDown() {
        downloads.destroy();
        if (issue != null) ReaderFixtures.removeIssue(issue);
    }

    @Test
    public void showsProgressWhileDownloading() {
        issue = ReaderFixtures.addDownloadedIssue("t010", "20261207", "Valley Post");
        // Queued (2) and in progress (0x1000), after the user allowed mobile data (active).
        issue.flags.set(0x1002);
        issue.active = true;
        // update() reacts to the new flags. The wait below ends once the download machinery has
        // attached a progress listener.
        issue.stateController.update();
        assertTrue(ReaderFixtures.await(() -> issue.progressListener != null));
        issue.setProgress(40, true);
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification progress = shadowOf(manager).getNotification(101);
        // 40 out of a maximum of 100, with the issue title as the notification text.
        assertEquals(40, progress.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals("Valley Post", progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sets every bit in flagMask and publishes it with updateFlags. After that, a progress of
        // 100 must cancel notification 101 instead of updating it.
        issue.flags.set(issue.flagMask);
        issue.updateFlags();
        issue.setProgress(100, true);
        assertNull(shadowOf(manager).getNotification(101));
    }
}
