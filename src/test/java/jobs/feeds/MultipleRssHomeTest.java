/*
 * Shows MultipleRssHomeController with a canned reply of two collections. It checks that both
 * names appear on screen and that the pager holds two pages.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.home4.MultipleRssHomeController;

import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Multiple-RSS home: the user's collections (user/{channel}/collections), one tab and pager page each. */
@RunWith(RobolectricTestRunner.class)
public class MultipleRssHomeTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void onePagePerCollection() {
        Feeds.service(server);
        // The channel segment is empty in this setup, so the reply is mapped to user//collections.
        server.rest("api/user//collections", "{\"items\":[{\"id\":\"c1\",\"name\":\"World\",\"type\":2,\"category\":\"world\"},"
                + "{\"id\":\"c2\",\"name\":\"Sport\",\"type\":2,\"category\":\"sport\"}]}");
        MultipleRssHomeController home = new MultipleRssHomeController();
        Feeds.show(home);
        View root = home.requireView();
        // Waits until both collection names, World and Sport, are shown.
        assertTrue(Feeds.await(() -> Feeds.shows(root, "World") && Feeds.shows(root, "Sport")));
        // One pager page per collection, so two here.
        assertEquals(2, ((ViewPager) root.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
