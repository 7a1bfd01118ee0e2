package jobs.feeds;

import static org.junit.Assert.assertTrue;

import android.view.View;

import app.collections.CollectionsPopupFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choose collection popup: the list of the reader's collections (user/{channel}/collections). */
@RunWith(RobolectricTestRunner.class)
public class CollectionsPopupTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void listsTheCollections() {
        Feeds.service(server);
        server.rest("api/user//collections", "{\"items\":[{\"id\":\"c1\",\"name\":\"World\",\"type\":2,\"category\":\"world\"},"
                + "{\"id\":\"c2\",\"name\":\"Sport\",\"type\":2,\"category\":\"sport\"}]}");
        CollectionsPopupFragment popup = new CollectionsPopupFragment();
        Feeds.show(popup);
        View root = popup.requireView();
        assertTrue(Feeds.await(() -> Feeds.shows(root, "World") && Feeds.shows(root, "Sport")));
    }
}
