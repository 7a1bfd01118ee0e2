package jobs.feeds;

import static org.junit.Assert.assertTrue;

import app.fragments.ArticleDetailsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Open article by id (Main.loadArticle, articles/GetItems) into the native article details screen. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailsTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void articleOpensByIdWithItsText() {
        Feeds.service(server);
        server.rest("api/articles/GetItems", "{\"Articles\":[" + Feeds.gaArticle("a1", "Harbour reopens", "Ships are back in port.") + "]}");
        ArticleDetailsFragment details = Feeds.openArticle("a1", "Ships are back in port.");
        assertTrue(Feeds.shows(details.requireView(), "Harbour reopens"));
        String query = server.paths("articles/GetItems").get(0).query;
        assertTrue(query, query.contains("articles=a1") && query.contains("viewType=bookmarks"));
    }
}
