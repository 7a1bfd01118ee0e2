/*
 * Builds the media browse tree with the app container's providers and checks that a seeded
 * downloaded issue appears under the "id_downloaded" parent, keyed by "code|date", with its title.
 * It also checks that the tree has a "id_my_library" parent. The tree is given a
 * CompositeDisposable that tearDown disposes.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.MediaMetadataCompat;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.automedia.MediaTree;
import app.di.AppContainer;
import app.issue2.Issue;
import app.radio.di.RadioComponent;
import app.radio.di.RadioDefaults;
import io.reactivex.disposables.CompositeDisposable;

/** K: the media browse tree (car / lock screen) lists the downloaded issues under "Downloaded". */
@RunWith(RobolectricTestRunner.class)
public class MediaTreeTest {

    private Issue issue;
    /**
     * Handed to the tree for its subscriptions. Disposing it in tearDown stops them after the
     * test.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @After
    public void tearDown() {
        disposables.dispose();
        if (issue != null) ReaderFixtures.removeIssue(issue);
    }

    @Test
    public void listsDownloadedIssues() {
        issue = ReaderFixtures.addDownloadedIssue("t019", "20261127", "Drive Times");
        AppContainer container = AppContainer.getExistingInstance();
        // Built as RadioService (the media browser service) builds it.
        MediaTree tree = new MediaTree(ApplicationProvider.getApplicationContext(), container.getNewspaperProvider(),
                container.getStoreService(), ((RadioComponent) RadioDefaults.Companion.instance).issueRepositoryProvider.get(),
                container.getServiceManager(), disposables);
        // The tree fills itemsByParent after construction, so the test waits for the downloaded
        // parent to appear.
        assertTrue(ReaderFixtures.await(() -> tree.itemsByParent.containsKey("id_downloaded")));
        List<MediaMetadataCompat> downloaded = tree.itemsByParent.get("id_downloaded");
        // The media id joins code and date with a bar, here "t019" and "20261127". Exactly one
        // entry must carry it.
        assertEquals(1, downloaded.stream().filter(m -> "t019|20261127".equals(m.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))).count());
        // Looks the same id up directly, which must give the seeded title.
        MediaMetadataCompat item = tree.findItemById("t019|20261127");
        assertEquals("Drive Times", item.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        assertTrue(tree.itemsByParent.containsKey("id_my_library"));
    }
}
