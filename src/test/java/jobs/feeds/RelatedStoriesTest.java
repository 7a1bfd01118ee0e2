package jobs.feeds;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Related stories: the article's related ids are loaded (v1/articles) and shown as story cards under the article, also in the pager Home opens, whose tool bar acts on the article. */
@RunWith(RobolectricTestRunner.class)
public class RelatedStoriesTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void relatedStoriesShowUnderTheArticle() {
        Feeds.service(server);
        server.rest("api/articles/GetItems", "{\"Articles\":[" + Feeds.gaArticle("a1", "Harbour reopens", "Ships are back in port.")
                .replace("{\"Id\"", "{\"Related\":[{\"Id\":\"r1\"}],\"Id\"") + "]}");
        server.rest("api/v1/articles", "{\"Articles\":[" + Feeds.gaArticle("r1", "Tide tables for May", "High water at noon.") + "]}");
        Feeds.openArticle("a1", "Tide tables for May");
        String query = server.paths("v1/articles").stream().filter(r -> r.path.endsWith("/v1/articles"))
                .findFirst().get().query;
        assertTrue(query, query.contains("ids=r1"));
    }

    @Test
    public void articleOpenedFromHomeShowsItsToolsAndItsRelatedStories() {
        com.evsanor.dravino.android.core.Service service = Feeds.service(server);
        server.rest("api/v1/articles", "{\"Articles\":[" + Feeds.gaArticle("r1", "Tide tables for May", "High water at noon.") + "]}");
        feed.ArticleFragment pager = Feeds.openPager(server, service, Feeds.articles("t2", "a1", "Harbour reopens")
                .replace("\"title\"", "\"related\":[{\"id\":\"r1\"}],\"title\""));
        // The tool bar (feed_view) is bound to the article: its font entry answers a tap.
        View font = pager.getBinding().feedView.findViewById(R.id.tools_font_icon);
        assertTrue(font.isShown() && font.hasOnClickListeners());
        assertTrue(Feeds.await(() -> Feeds.shows(pager.articleView, "Tide tables for May")));
    }
}
