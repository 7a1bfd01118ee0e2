/*
 * Drives the storage-location setting four ways: setting a new path through the settings view
 * model, running the move task against a nearly full target, choosing the second volume in the
 * storage dialog, and listing every volume the context reports. The move tests expect the issue's
 * layout file to end up under the new folder with the library row pointing there. When the target
 * lacks room, the file must stay where it is. Each test saves the selected directory, and tearDown
 * restores it and removes the issue with its files.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import app.config.AppSettings;
import app.di.AppContainer;
import app.issue2.Issue;
import com.evsanor.dravino.android.core.StorageUtils;
import databinding.FragmentSettinsAllBinding;
import helpers.StorageHelper;
import settings.SettingsFragment;
import storageui.StorageItem;

/** G: choosing another storage location moves the downloaded issues' files there and records it. */
@RunWith(RobolectricTestRunner.class)
public class StorageMoveTest {

    private Issue issue;
    /**
     * The selected directory before the test, restored in tearDown because the settings object
     * comes from the shared app container.
     */
    private File savedDir;
    private AppSettings settings;

    @After
    public void tearDown() {
        if (settings != null) settings.setSelectedDir(savedDir);
        if (issue != null) ReaderFixtures.removeIssue(issue);
    }

    @Test
    public void movesIssuesToChosenStorage() throws Exception {
        settings = AppContainer.getExistingInstance().getUserSettings();
        savedDir = settings.selectedDir;
        issue = ReaderFixtures.addDownloadedIssue("t014", "20261203", "Mover Times");
        ReaderFixtures.writeLayout(issue, "A1", "News");
        // Taken before the move, because getLayoutFile follows the issue's current folder;
        // afterwards it names the old place that must be gone.
        File oldLayout = issue.getLayoutFile();
        // An ordinary folder stands for the new storage; mkdirs makes it exist before its free
        // space is registered.
        File target = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "sdcard");
        target.mkdirs();
        // Both storages report 2 GB free (the move keeps at least 100 MB free).
        ShadowStatFs.registerStats(issue.getBaseDir(false), 1_000_000, 500_000, 500_000);
        ShadowStatFs.registerStats(target, 1_000_000, 500_000, 500_000);
        SettingsFragment screen = SettingsFragment.Companion.createWithMode(SettingsFragment.SettingsMode.All);
        ReaderFixtures.host(screen);
        // Changing the path on the view model is the only step here that can start the move; the
        // test then only waits.
        screen.getViewModel().setStoragePath(target);
        // Issues sit in issues/<issue code>/layout directly under the chosen folder, e.g.
        // sdcard/issues/ followed by t014, 20261203, 00000000001001 and /layout.
        File moved = new File(target, "issues/" + issue.issueCode + "/layout");
        // The files are moved and the library row records the new folder.
        assertTrue(ReaderFixtures.await(() -> {
            // Reloaded on each poll so the row is read from the database, where the move records
            // the new folder.
            ReaderFixtures.reloadLibrary();
            Issue stored = AppContainer.getExistingInstance().getStoreService().findByIssueId(issue.issueCode);
            return moved.isFile() && !oldLayout.exists() && moved.equals(stored.getLayoutFile());
        }));
        // The choice is also persisted as the selected_dir preference, holding the absolute path.
        assertEquals(target.getAbsolutePath(), settings.mainPrefs.getString("selected_dir", ""));
    }

    @Test
    public void fullTargetStorageKeepsTheIssueWhereItIs() throws Exception {
        settings = AppContainer.getExistingInstance().getUserSettings();
        savedDir = settings.selectedDir;
        issue = ReaderFixtures.addDownloadedIssue("t016", "20261205", "Full Times");
        ReaderFixtures.writeLayout(issue, "A1", "News");
        File oldLayout = issue.getLayoutFile();
        File target = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "fullcard");
        target.mkdirs();
        // The issue's storage has 2 GB free, the chosen one 40 KB (under the 100 MB the move keeps free).
        ShadowStatFs.registerStats(issue.getBaseDir(false), 1_000_000, 500_000, 500_000);
        ShadowStatFs.registerStats(target, 1_000_000, 10, 10);
        // The target is already the selected one, so only the space check can keep the files where
        // they are.
        settings.setSelectedDir(target);
        // The task is the Completable's body, and blockingAwait waits for it to finish, so the
        // checks below see the final state without polling.
        io.reactivex.Completable.create(new app.ralritia.MoveIssueTask(target, issue)).blockingAwait();
        assertTrue(oldLayout.isFile());
        // Nothing may be created at the target, not even a partial copy of the layout.
        assertFalse(new File(target, "issues/" + issue.issueCode + "/layout").exists());
    }

    @Test
    public void storageDialogMarksTheStorageInUseAndMovesToTheOtherVolume() throws Exception {
        settings = AppContainer.getExistingInstance().getUserSettings();
        savedDir = settings.selectedDir;
        // With no selected directory, the default storage is the one in use, which the dialog is
        // expected to mark as its first entry.
        settings.setSelectedDir(null);
        issue = ReaderFixtures.addDownloadedIssue("t015", "20261204", "Card Times");
        ReaderFixtures.writeLayout(issue, "A1", "News");
        Context app = ApplicationProvider.getApplicationContext();
        // The device's second volume (an SD card), named beside the primary one as a device does.
        File card = new File(app.getFilesDir().getParentFile(), "sdcard1/Android/data/" + app.getPackageName());
        card.mkdirs();
        ShadowStatFs.registerStats(issue.getBaseDir(false), 1_000_000, 500_000, 500_000);
        ShadowStatFs.registerStats(card, 1_000_000, 500_000, 500_000);
        SettingsFragment screen = SettingsFragment.Companion.createWithMode(SettingsFragment.SettingsMode.All);
        ReaderFixtures.host(screen);
        // The helper is swapped, before the dialog opens, for one whose context reports the
        // primary external files folder and the card; the fragment's issue source is kept.
        screen.settingsStorageHelper = new StorageHelper(new ContextWrapper(app) {
            @Override
            public File[] getExternalFilesDirs(String type) {
                return new File[] {app.getExternalFilesDir(type), card};
            }
        }, screen.settingsStorageHelper.issueSource);
        ((FragmentSettinsAllBinding) screen.getBinding()).sectionGeneral.itemStoragePath.performClick();
        // Runs the main looper so the dialog opened by the click is showing before the latest
        // dialog is read.
        ShadowLooper.idleMainLooper();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The default storage is marked as in use; the card is offered beside it.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(((StorageItem) list.getAdapter().getItem(0)).selected);
        assertFalse(((StorageItem) list.getAdapter().getItem(1)).selected);
        // Position 1 is the card, the second volume.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // On a volume, the issues go under StorageUtils.dataDirName inside it, not directly in the
        // chosen folder as in the view-model test.
        File moved = new File(card, StorageUtils.dataDirName + "/issues/" + issue.issueCode + "/layout");
        assertTrue(ReaderFixtures.await(() -> {
            ReaderFixtures.reloadLibrary();
            Issue stored = AppContainer.getExistingInstance().getStoreService().findByIssueId(issue.issueCode);
            return moved.isFile() && moved.equals(stored.getLayoutFile());
        }));
    }

    @Test
    public void storageDialogListsEveryVolume() {
        settings = AppContainer.getExistingInstance().getUserSettings();
        savedDir = settings.selectedDir;
        settings.setSelectedDir(null);
        Context app = ApplicationProvider.getApplicationContext();
        // Two further volumes (an SD card and a USB drive) beside the primary one.
        File card = new File(app.getFilesDir().getParentFile(), "sdcard1/Android/data/" + app.getPackageName());
        File usb = new File(app.getFilesDir().getParentFile(), "usb1/Android/data/" + app.getPackageName());
        card.mkdirs();
        usb.mkdirs();
        ShadowStatFs.registerStats(card, 1_000_000, 500_000, 500_000);
        ShadowStatFs.registerStats(usb, 1_000_000, 500_000, 500_000);
        SettingsFragment screen = SettingsFragment.Companion.createWithMode(SettingsFragment.SettingsMode.All);
        ReaderFixtures.host(screen);
        screen.settingsStorageHelper = new StorageHelper(new ContextWrapper(app) {
            @Override
            public File[] getExternalFilesDirs(String type) {
                return new File[] {app.getExternalFilesDir(type), card, usb};
            }
        }, screen.settingsStorageHelper.issueSource);
        ((FragmentSettinsAllBinding) screen.getBinding()).sectionGeneral.itemStoragePath.performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The storage in use and both volumes are offered.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(((StorageItem) list.getAdapter().getItem(0)).selected);
        assertEquals(card.getAbsolutePath(), ((StorageItem) list.getAdapter().getItem(1)).title);
        assertEquals(usb.getAbsolutePath(), ((StorageItem) list.getAdapter().getItem(2)).title);
    }
}
