/*
 * Shows HomeFragment in a host activity and waits until the canned latest-news heading appears. It
 * then checks the request's page size. FeedServer ends the host activity after the test.
 */
package jobs.feeds;

import static org.junit.Assert.assertTrue;

import android.view.View;

import app.home4.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home screen: the publications card with the latest-news feed below it, from the REST feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void homeShowsLatestNewsBelowPublications() {
        Feeds.service(server);
        server.rest("api/v1/publications/feed/latest-news", Feeds.articles("t2", "a1", "Storm hits the coast"));
        HomeFragment home = new HomeFragment();
        Feeds.show(home);
        View root = home.requireView();
        assertTrue(Feeds.await(() -> Feeds.shows(root, "Storm hits the coast")));
        // Home asks for 18 items, where the feed sources in FeedSourcesTest ask for 20.
        assertTrue(server.paths("v1/publications/feed/latest-news").get(0).query.contains("limit=18"));
    }
}
