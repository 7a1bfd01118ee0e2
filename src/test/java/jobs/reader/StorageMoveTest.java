package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import app.config.AppSettings;
import app.di.AppContainer;
import app.issue2.Issue;
import settings.SettingsFragment;

/** G: choosing another storage location moves the downloaded issues' files there and records it. */
@RunWith(RobolectricTestRunner.class)
public class StorageMoveTest {

    private Issue issue;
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
        File oldLayout = issue.getLayoutFile();
        File target = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "sdcard");
        target.mkdirs();
        // Both storages report 2 GB free (the move keeps at least 100 MB free).
        ShadowStatFs.registerStats(issue.getBaseDir(false), 1_000_000, 500_000, 500_000);
        ShadowStatFs.registerStats(target, 1_000_000, 500_000, 500_000);
        SettingsFragment screen = SettingsFragment.Companion.createWithMode(SettingsFragment.SettingsMode.All);
        ReaderFixtures.host(screen);
        screen.getViewModel().setStoragePath(target);
        File moved = new File(target, "issues/" + issue.issueCode + "/layout");
        // The files are moved and the library row records the new folder.
        assertTrue(ReaderFixtures.await(() -> {
            ReaderFixtures.reloadLibrary();
            Issue stored = AppContainer.getExistingInstance().getStoreService().findByIssueId(issue.issueCode);
            return moved.isFile() && !oldLayout.exists() && moved.equals(stored.getLayoutFile());
        }));
        assertEquals(target.getAbsolutePath(), settings.mainPrefs.getString("selected_dir", ""));
    }
}
