/*
 * Opens a library issue whose stored state was reset to 0 from a plain host activity, and expects
 * the Wi-Fi prompt instead of the reader. One test confirms with the Wi-Fi-only box cleared, and
 * checks that the issue becomes active and the setting is turned off. The other confirms and
 * checks that a download is running. It then restores the finished-download flags, posts the
 * item's state event and waits for the reader to start. The Wi-Fi-only preference is read in setUp
 * and written back in tearDown.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.books.open.IssueOpenController;
import app.books.open.OpenNewspaperHelper;
import app.config.AppSettings;
import app.di.AppContainer;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.eldoradonewstimes.android.R;

/** G: opening an issue that is not on the device yet over mobile data asks first (Wi-Fi only prompt). */
@RunWith(RobolectricTestRunner.class)
public class WifiPromptTest {

    private Issue issue;
    private AppSettings settings;
    private boolean savedWifiOnly;

    @Before
    public void setUp() {
        settings = AppContainer.getExistingInstance().getUserSettings();
        savedWifiOnly = settings.isDataAccessWifi();
    }

    @After
    public void tearDown() {
        // commit writes at once, so the next test reads the restored value.
        settings.mainPrefs.edit().putBoolean("data_access_wifi", savedWifiOnly).commit();
        if (issue != null) ReaderFixtures.removeIssue(issue);
    }

    @Test
    public void asksBeforeDownloadingOnMobileData() {
        issue = ReaderFixtures.addDownloadedIssue("t009", "20261208", "Morning Bell");
        // The row's state goes to 0 and the library is reloaded, so the item the open request
        // finds carries that state, for which the prompt is expected.
        MyLibraryItemDbAdapter.updateState(issue.serialId, 0);
        ReaderFixtures.reloadLibrary();
        // Replaced by the library's own item, the copy the open path works on, so its active flag
        // can be checked later.
        issue = AppContainer.getExistingInstance().getStoreService().findByIssueId(issue.issueCode);
        ReaderFixtures.ReaderHost activity = Robolectric.buildActivity(ReaderFixtures.ReaderHost.class).setup().get();
        NewspaperInfo info = new NewspaperInfo();
        info.cid = "t009";
        info.issueDate = issue.getIssueDate();
        OpenNewspaperHelper.openNewspaperRequest(activity, new IssueOpenController.OpenOptions(info), null);
        ShadowLooper.idleMainLooper();
        AlertDialog prompt = activity.wifiDialog;
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        // While the prompt is showing, the reader must not have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((CheckBox) prompt.findViewById(R.id.checkbox)).setChecked(false);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(issue.active);
        assertFalse(settings.isDataAccessWifi());
    }

    /** Proceed on the prompt downloads the issue over mobile data (activate-issue) and opens it once downloaded. */
    @Test
    public void proceedDownloadsAndOpensTheIssue() {
        // Bound so the download started on proceeding reaches the service; destroyed at the end of
        // this test.
        org.robolectric.android.controller.ServiceController<?> downloads = ReaderFixtures.bindDownloadService();
        issue = ReaderFixtures.addDownloadedIssue("t010", "20261207", "Evening Bell");
        // The flags of a finished download, saved before the state reset so they can be put back
        // later to mark the download done.
        int downloaded = issue.getFlags();
        MyLibraryItemDbAdapter.updateState(issue.serialId, 0);
        ReaderFixtures.reloadLibrary();
        issue = AppContainer.getExistingInstance().getStoreService().findByIssueId(issue.issueCode);
        ReaderFixtures.ReaderHost activity = Robolectric.buildActivity(ReaderFixtures.ReaderHost.class).setup().get();
        NewspaperInfo info = new NewspaperInfo();
        info.cid = "t010";
        info.issueDate = issue.getIssueDate();
        OpenNewspaperHelper.openNewspaperRequest(activity, new IssueOpenController.OpenOptions(info), null);
        activity.wifiDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(issue.isDownloading());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Putting back the finished flags and posting the item's state event stands for the
        // download completing, after which the reader is awaited.
        issue.flags.set(downloaded);
        bus.EventBus.INSTANCE.post(new app.events.LibraryItemState(issue));
        assertTrue(ReaderFixtures.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        downloads.destroy();
    }
}
