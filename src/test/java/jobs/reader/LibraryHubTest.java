/*
 * Hosts the library tab for a signed-in service with one downloaded issue. It finds the downloads
 * row nested in the tab's recycler view and checks that the row's adapter lists that issue.
 * tearDown removes the issue and signs the service out.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue2.Issue;
import com.evsanor.dravino.android.core.Service;
import testserver.LocalServer;

import com.evsanor.dravino.android.oem.publications.view.DownloadedView;
import com.evsanor.eldoradonewstimes.android.R;

/** G: the library tab shows the downloaded issues row above the saved articles. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHubTest {

    @Rule
    public LocalServer server = new LocalServer();

    private Issue issue;
    private Service service;

    @After
    public void tearDown() {
        if (issue != null) ReaderFixtures.removeIssue(issue);
        if (service != null) ReaderFixtures.signOut(service);
    }

    /**
     * Depth-first search that returns the first DownloadedView in the tree, or null when none has
     * been bound yet.
     */
    static DownloadedView findDownloads(View view) {
        if (view instanceof DownloadedView) return (DownloadedView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DownloadedView found = findDownloads(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsDownloadedRow() throws Exception {
        server.xml("get-images-url", "<response><error-code>0</error-code><imagesUrl>" + server.url("images/") + "</imagesUrl></response>");
        // Signs in against the local server's services path. The returned service is kept for
        // signOut in tearDown.
        service = ReaderFixtures.signIn(server.url("services"));
        issue = ReaderFixtures.addDownloadedIssue("t002", "20261213", "Evening Star");
        // Created by class name through its no-argument constructor. Any reflection failure
        // propagates through the method's throws clause and fails the test.
        Fragment screen = (Fragment) Class.forName("app.mylibrary.MyLibraryFragment").getDeclaredConstructor().newInstance();
        ReaderFixtures.host(screen);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler_view);
        // Polls for both conditions, because the row appears only once the recycler binds it and
        // its adapter items are filled later still.
        assertTrue(ReaderFixtures.await(() -> {
            DownloadedView downloads = findDownloads(list);
            return downloads != null && ((DownloadedView.DownloadsAdapter) ((RecyclerView) downloads.findViewById(R.id.downloads_recycler_view)).getAdapter()).items != null;
        }));
        // Looked up again because the view found inside the lambda is not visible out here.
        DownloadedView downloads = findDownloads(list);
        RecyclerView row = downloads.findViewById(R.id.downloads_recycler_view);
        DownloadedView.DownloadsAdapter adapter = (DownloadedView.DownloadsAdapter) row.getAdapter();
        assertEquals(1, adapter.items.size());
        assertEquals(issue.issueCode, adapter.items.get(0).getIssueCode());
    }
}
