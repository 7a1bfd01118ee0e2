/*
 * Hosts the downloads fragment with one seeded issue and checks that its adapter lists exactly
 * that issue, that the list is visible and that the empty placeholder is gone.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue2.Issue;
import app.mylibrary.DownloadsFragment;
import testserver.LocalServer;

import com.evsanor.dravino.android.oem.publications.view.DownloadedView;
import com.evsanor.eldoradonewstimes.android.R;

/** G: the downloaded issues screen lists the issues stored in the library. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedIssuesTest {

    @Rule
    public LocalServer server = new LocalServer();

    private Issue issue;

    @After
    public void tearDown() {
        if (issue != null) ReaderFixtures.removeIssue(issue);
    }

    @Test
    public void listsDownloadedIssues() {
        // A success reply for get-images-url so image lookups go to the local server.
        server.xml("get-images-url", "<response><error-code>0</error-code><imagesUrl>" + server.url("images/") + "</imagesUrl></response>");
        issue = ReaderFixtures.addDownloadedIssue("t001", "20261214", "Morning Post");
        DownloadsFragment screen = new DownloadsFragment();
        ReaderFixtures.host(screen);
        DownloadedView downloads = screen.requireView().findViewById(R.id.downloads_view);
        RecyclerView list = downloads.findViewById(R.id.downloads_recycler_view);
        // The adapter's items stay null until the first load finishes, so the test waits for
        // non-null before counting.
        assertTrue(ReaderFixtures.await(() -> ((DownloadedView.DownloadsAdapter) list.getAdapter()).items != null));
        DownloadedView.DownloadsAdapter adapter = (DownloadedView.DownloadsAdapter) list.getAdapter();
        assertEquals(1, adapter.items.size());
        assertEquals(issue.issueCode, adapter.items.get(0).getIssueCode());
        // With one item the list is shown and the placeholder hidden. An empty library would flip
        // both.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, downloads.findViewById(R.id.downloads_placeholder).getVisibility());
    }
}
