/*
 * Robolectric tests that drive the library's downloads screen and the settings' data-management
 * dialog with real clicks, then check the store service and the files on disk. Each test seeds
 * issues through ReaderFixtures, hosts a fragment and polls with ReaderFixtures.await for work
 * that finishes later. A reload is mostly detected by the view model's items list being replaced
 * by a new list instance. Created issues are kept in fields so tearDown removes them even when an
 * assertion fails.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import androidx.test.core.app.ApplicationProvider;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.di.AppContainer;
import app.issue2.Issue;
import app.mylibrary.DownloadsFragment;
import bus.EventBus;
import databinding.FragmentSettinsAllBinding;
import libraryevents.SelectionEvent;
import settings.SettingsFragment;
import testserver.LocalServer;

import com.evsanor.eldoradonewstimes.android.R;

/** G: selected downloads are deleted from the library (row and files); locked ones are kept. */
@RunWith(RobolectricTestRunner.class)
public class DeleteDownloadsTest {

    /**
     * A new server per test. Tests register an XML reply per command name with server.xml before
     * the code under test sends that command.
     */
    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Set only by tests that create them and left null otherwise, which is why tearDown checks
     * each one before removing it.
     */
    private Issue kept;
    private Issue removed;

    /**
     * Runs after every test, passed or failed, so seeded issues never leak into the shared library
     * of later tests.
     */
    @After
    public void tearDown() {
        if (kept != null) ReaderFixtures.removeIssue(kept);
        if (removed != null) ReaderFixtures.removeIssue(removed);
    }

    @Test
    public void deletesSelectedUnlockedIssues() throws Exception {
        // Gives get-images-url a success reply whose image base points at the local server, so the
        // screen's image lookups stay local.
        server.xml("get-images-url", "<response><error-code>0</error-code><imagesUrl>" + server.url("images/") + "</imagesUrl></response>");
        kept = ReaderFixtures.addDownloadedIssue("t011", "20261206", "Kept Weekly");
        removed = ReaderFixtures.addDownloadedIssue("t012", "20261205", "Old Daily");
        // Gives the issue a layout file on disk; its parent directory is what the test later
        // expects deletion to remove.
        ReaderFixtures.writeLayout(removed, "A1", "News");
        // Captured before the delete, because the check after it needs a path that no longer
        // depends on the library row.
        File removedFiles = removed.getLayoutFile().getParentFile();
        DownloadsFragment screen = new DownloadsFragment();
        ReaderFixtures.host(screen);
        View toolbar = screen.requireView().findViewById(R.id.toolbar);
        // Waits until both seeded issues are loaded, so the later select-all has exactly two to
        // pick.
        assertTrue(ReaderFixtures.await(() -> screen.viewModel.items.getValue() != null
                && screen.viewModel.items.getValue().size() == 2));
        // The library menu's Edit shows the selection bar (and reads the library again).
        java.util.List<Issue> loaded = screen.viewModel.items.getValue();
        // Opens the overflow menu. Robolectric's shadow then returns the most recently shown
        // ListPopupWindow, and the row built for position 0 (Edit) is clicked directly.
        screen.requireView().findViewById(R.id.menu).performClick();
        ListPopupWindow menu = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestListPopupWindow();
        menu.getListView().getAdapter().getView(0, null, menu.getListView()).performClick();
        // Compares by reference with loaded: only a new list instance shows that Edit really read
        // the library again.
        assertTrue(ReaderFixtures.await(() -> toolbar.isShown() && screen.viewModel.items.getValue() != loaded));
        // Lock the first issue, then select both and delete.
        screen.viewModel.selectedSet.add(AppContainer.getExistingInstance().getStoreService().findByIssueId(kept.issueCode));
        // Snapshot used to detect, by identity, the reload that follows the lock.
        java.util.List<Issue> before = screen.viewModel.items.getValue();
        toolbar.findViewById(R.id.lock).performClick();
        // The lock is saved with the row and the list is read again (the selection ends).
        assertTrue(ReaderFixtures.await(() -> screen.viewModel.items.getValue() != before && screen.viewModel.items.getValue().stream()
                .anyMatch(i -> i.issueCode.equals(kept.issueCode) && i.hiddenFromShelf)));
        toolbar.findViewById(R.id.select_all).performClick();
        // Select-all picks both issues, the locked one included. The delete must still spare kept.
        assertEquals(2, screen.viewModel.selectedSet.size());
        toolbar.findViewById(R.id.delete).performClick();
        // Delete asks for confirmation first. The positive button is what starts the removal.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passes only once the unlocked issue's row is gone from the store and its files'
        // directory no longer exists.
        assertTrue(ReaderFixtures.await(() -> AppContainer.getExistingInstance().getStoreService().findByIssueId(removed.issueCode) == null
                && !removedFiles.exists()));
        // The grid shows the kept issue only (a reload in the background leaves the selection bar alone).
        androidx.recyclerview.widget.RecyclerView grid = screen.requireView().findViewById(R.id.downloads_recycler_view);
        // One grid child means only the locked issue is still shown.
        assertTrue(ReaderFixtures.await(() -> grid.getChildCount() == 1));
        // Reads the library afresh, so the next two checks test stored rows, not the screen's
        // in-memory list.
        ReaderFixtures.reloadLibrary();
        assertNotNull(AppContainer.getExistingInstance().getStoreService().findByIssueId(kept.issueCode));
        assertEquals(null, AppContainer.getExistingInstance().getStoreService().findByIssueId(removed.issueCode));
    }

    /** Settings' data management: Delete with no choice keeps everything; "Clear cache and downloads" empties the library. */
    @Test
    public void settingsClearCacheAndDownloadsEmptiesTheLibrary() throws Exception {
        // Only removed is set here, so tearDown skips kept.
        removed = ReaderFixtures.addDownloadedIssue("t016", "20261207", "Cleared Daily");
        ReaderFixtures.writeLayout(removed, "A1", "News");
        // Here the layout file itself is checked, not its directory.
        File removedFiles = removed.getLayoutFile();
        // All mode builds the layout whose general section holds the data-management item.
        SettingsFragment screen = SettingsFragment.Companion.createWithMode(SettingsFragment.SettingsMode.All);
        ReaderFixtures.host(screen);
        View item = ((FragmentSettinsAllBinding) screen.getBinding()).sectionGeneral.itemDataManagement;
        item.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file survives the first dialog, confirmed with no entry chosen.
        assertTrue(removedFiles.isFile());
        item.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the list's second entry (position 1, id 1), which the Javadoc names "Clear cache
        // and downloads", then confirms it.
        dialog.getListView().performItemClick(dialog.getListView().getChildAt(1), 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The files and the library row are gone (the library read afresh, as after a start).
        assertTrue(ReaderFixtures.await(() -> {
            // Reloads on every poll, so each check sees what storage holds rather than a stale
            // in-memory list.
            ReaderFixtures.reloadLibrary();
            return !removedFiles.exists() && AppContainer.getExistingInstance().getStoreService().findByIssueId(removed.issueCode) == null;
        }));
    }

    /** The toolbar's lock rules: lock saves the flag and enables unlock only; unlock clears it; cancel ends the selection. */
    @Test
    public void locksUnlocksAndCancels() {
        server.xml("get-images-url", "<response><error-code>0</error-code><imagesUrl>" + server.url("images/") + "</imagesUrl></response>");
        kept = ReaderFixtures.addDownloadedIssue("t013", "20261204", "Lock Gazette");
        DownloadsFragment screen = new DownloadsFragment();
        ReaderFixtures.host(screen);
        View toolbar = screen.requireView().findViewById(R.id.toolbar);
        // Waits for the first load, so select-all has an issue to pick.
        assertTrue(ReaderFixtures.await(() -> screen.viewModel.items.getValue() != null));
        toolbar.findViewById(R.id.select_all).performClick();
        // With only an unlocked issue selected, lock is offered and unlock is not.
        assertTrue(toolbar.findViewById(R.id.lock).isEnabled());
        assertFalse(toolbar.findViewById(R.id.unlock).isEnabled());
        java.util.List<Issue> before = screen.viewModel.items.getValue();
        toolbar.findViewById(R.id.lock).performClick();
        // The reload after a lock also ends the selection, which is why select-all is pressed
        // again next.
        assertTrue(ReaderFixtures.await(() -> screen.viewModel.items.getValue() != before));
        toolbar.findViewById(R.id.select_all).performClick();
        // With every selected issue locked, delete is disabled and unlock is enabled.
        assertFalse(toolbar.findViewById(R.id.delete).isEnabled());
        assertTrue(toolbar.findViewById(R.id.unlock).isEnabled());
        java.util.List<Issue> locked = screen.viewModel.items.getValue();
        toolbar.findViewById(R.id.unlock).performClick();
        assertTrue(ReaderFixtures.await(() -> screen.viewModel.items.getValue() != locked));
        // Reloads before reading the flag, so the check covers the stored row.
        ReaderFixtures.reloadLibrary();
        assertFalse(AppContainer.getExistingInstance().getStoreService().findByIssueId(kept.issueCode).hiddenFromShelf);
        toolbar.findViewById(R.id.select_all).performClick();
        // Cancel must empty the selection set, not just hide the bar.
        toolbar.findViewById(R.id.cancel_edit_mode).performClick();
        assertTrue(screen.viewModel.selectedSet.isEmpty());
    }

    /** The library menu's Edit enters edit mode: the selection bar shows and a tapped issue is selected. */
    @Test
    public void menuEditShowsSelectionBar() {
        server.xml("get-images-url", "<response><error-code>0</error-code><imagesUrl>" + server.url("images/") + "</imagesUrl></response>");
        kept = ReaderFixtures.addDownloadedIssue("t014", "20261203", "Edit Weekly");
        DownloadsFragment screen = new DownloadsFragment();
        ReaderFixtures.host(screen);
        View toolbar = screen.requireView().findViewById(R.id.toolbar);
        assertTrue(ReaderFixtures.await(() -> screen.viewModel.items.getValue() != null));
        java.util.List<Issue> loaded = screen.viewModel.items.getValue();
        screen.requireView().findViewById(R.id.menu).performClick();
        ListPopupWindow menu = Shadows.shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getLatestListPopupWindow();
        menu.getListView().getAdapter().getView(0, null, menu.getListView()).performClick();
        // Loading is already true right after the Edit click, before the reload finishes.
        assertTrue(screen.viewModel.loading);
        assertTrue(ReaderFixtures.await(() -> toolbar.getVisibility() == View.VISIBLE && screen.viewModel.items.getValue() != loaded));
        // A tap on a shown issue now selects it (the selection bar counts it).
        View[] issueView = new View[1];
        // A one-element array lets the lambda store its find. Polling continues until the grid has
        // bound a ThumbnailView.
        assertTrue(ReaderFixtures.await(() -> (issueView[0] = thumbnail(screen.requireView())) != null));
        issueView[0].performClick();
        // The tap's selection can land later, so the count is polled rather than read once.
        assertTrue(ReaderFixtures.await(() -> screen.viewModel.selectedSet.size() == 1));
    }

    /**
     * Depth-first search over the view tree that returns the first ThumbnailView or null. The loop
     * condition re-checks for a ViewGroup on every pass, so a leaf view never enters it.
     */
    private static View thumbnail(View view) {
        if (view instanceof com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = thumbnail(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
