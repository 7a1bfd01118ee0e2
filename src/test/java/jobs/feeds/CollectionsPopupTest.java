/*
 * Shows CollectionsPopupFragment for a service whose user is p1. It checks that both collections
 * from user/p1/collections appear, and that p1 reaches the view model's collections state.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.collections.CollectionsPopupFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choose collection popup: the list of the reader's collections (user/{profile}/collections). */
@RunWith(RobolectricTestRunner.class)
public class CollectionsPopupTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void listsTheReadersCollectionsWhichOpenUnderTheReadersProfile() {
        com.evsanor.dravino.android.core.Service service = Feeds.service(server);
        // userInfo is set before the popup is shown, because the requested path is built from its
        // userId p1.
        service.userInfo = new com.evsanor.dravino.android.view.model.UserInfo();
        service.userInfo.userId = "p1";
        server.rest("api/user/p1/collections", "{\"items\":[{\"id\":\"c1\",\"name\":\"World\",\"type\":2,\"category\":\"world\"},"
                + "{\"id\":\"c2\",\"name\":\"Sport\",\"type\":2,\"category\":\"sport\"}]}");
        CollectionsPopupFragment popup = new CollectionsPopupFragment();
        Feeds.show(popup);
        View root = popup.requireView();
        assertTrue(Feeds.await(() -> Feeds.shows(root, "World") && Feeds.shows(root, "Sport")));
        // A picked collection opens with the profile its list names (users/{profile}/collections/{id}/items).
        assertEquals("p1", popup.getViewModel().collectionsState.getValue().getData().emptyLabel);
    }
}
