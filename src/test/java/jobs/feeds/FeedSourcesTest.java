/*
 * Runs each REST-backed article feed against the local server and checks both the parsed headings
 * and the query the feed sent. Each test registers the app's service with Feeds.service and maps a
 * path to a canned reply with server.rest. It then builds the feed and reads its first emitted
 * page through headings. FeedServer ends activities and drops the registered service after each
 * test.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.homefeed2.CategoryFeed;
import app.homefeed2.HomeFeedBase;
import app.homefeed2.MonitorFeedSource;
import app.homefeed2.SimilarStoriesFeed;
import app.homefeed2.SocialProfileFeed;
import app.issue.Article;
import app.issue.TextBlock;
import app.profile2.Profile;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import java.util.ArrayList;
import java.util.List;

import monitors.Monitor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The REST article feeds behind the section, similar-stories, monitor and channel lists. */
@RunWith(RobolectricTestRunner.class)
public class FeedSourcesTest {
    @Rule public FeedServer server = new FeedServer();

    /**
     * Blocks on the feed's first emitted list and keeps the text of each ArticleItem's text block,
     * skipping items of any other kind.
     */
    static List<String> headings(HomeFeedBase feed) {
        List<String> out = new ArrayList<>();
        for (FeedItem item : feed.fetchItems().blockingFirst()) {
            if (item instanceof ArticleItem) out.add(((ArticleItem) item).article.getTextBlock(false).text);
        }
        return out;
    }

    /**
     * Checks only the first recorded request whose path holds the text, and throws
     * IndexOutOfBoundsException if none was recorded.
     */
    String query(String path) {
        return server.paths(path).get(0).query;
    }

    @Test
    public void sectionFeedPagesByOffset() {
        Service service = Feeds.service(server);
        // A section without a locale reads categories/sports/feed/items, and one with a locale
        // adds locales/{locale}, so each feed gets its own heading.
        server.rest("api/v1/categories/sports/feed/items", Feeds.articles("t", "a7", "Cup final tonight"));
        server.rest("api/v1/categories/sports/locales/en-GB/feed/items", Feeds.articles("t", "a8", "Derby at noon"));
        assertEquals(List.of("Cup final tonight"), headings(new CategoryFeed(service, new HomeFeedSection("sports"), "sports")));
        // The first page asks for 20 items starting at offset 0.
        assertTrue(query("v1/categories/sports/feed").contains("limit=20&offset=0&articleFields=3439"));
        HomeFeedSection local = new HomeFeedSection("sports");
        local.locale = "en-GB";
        CategoryFeed localFeed = new CategoryFeed(service, local, "sports");
        assertEquals(List.of("Derby at noon"), headings(localFeed));
        // The localised feed's title starts with the section name and " | ", and the title itself
        // is the failure message.
        assertTrue(localFeed.title, localFeed.title.startsWith("sports | "));
    }

    @Test
    public void sectionFeedWhoseArticleLookupFindsNone() {
        Service service = Feeds.service(server);
        // a9 comes without its article, and the lookup (articles/GetItems) answers without "Articles".
        server.rest("api/v1/categories/sports/feed/items", Feeds.articles("t", "a7", "Cup final tonight").replace("[{", "[{\"id\":\"a9\",\"type\":1},{"));
        // The empty object leaves a9 without article data, and the page still yields a7 alone
        // rather than failing.
        server.rest("api/articles/GetItems", "{}");
        assertEquals(List.of("Cup final tonight"), headings(new CategoryFeed(service, new HomeFeedSection("sports"), "sports")));
    }

    @Test
    public void similarStoriesOfAnArticle() {
        Feeds.service(server);
        server.rest("api/articles/a1/similars", "{\"Items\":" + Feeds.items("s1", "Another storm") + "}");
        Article article = new Article();
        article.title = "a1";
        article.firstPage = new TextBlock("Storm hits the coast");
        // No service is passed to this feed, yet the test still registers one with Feeds.service
        // first.
        SimilarStoriesFeed feed = new SimilarStoriesFeed(article);
        // The source article heads the list.
        assertEquals(List.of("Storm hits the coast", "Another storm"), headings(feed));
        assertTrue(query("articles/a1/similars").contains("limit=20&offset=0"));
        // After one page of two items (the source article and one similar story), offset is 2.
        assertEquals(2, feed.offset);
    }

    @Test
    public void monitorFeedKeepsItsToken() {
        Service service = Feeds.service(server);
        server.rest("api/TopNewsFeed/GetMonitorArticles", "{\"Token\":\"m2\",\"Articles\":" + Feeds.items("m1", "Markets calm") + "}");
        // The monitor id 42 travels in the query as monitor=42.
        MonitorFeedSource feed = new MonitorFeedSource(service, new Monitor(42, "markets"));
        assertEquals(List.of("Markets calm"), headings(feed));
        assertTrue(query("TopNewsFeed/GetMonitorArticles").contains("monitor=42"));
        // The reply's capitalised "Token" is kept as pageToken.
        assertEquals("m2", feed.pageToken);
    }

    @Test
    public void channelFeedThroughTheContentProxy() {
        Service service = Feeds.service(server);
        // The channel reply wraps the usual feed reply in Status and Data and capitalises Meta;
        // the request must carry useContentProxy=true.
        server.rest("api/social/profiles/chan-1/feed", "{\"Status\":\"success\",\"Data\":"
                + Feeds.articles("p2", "c1", "Channel news").replace("\"meta\"", "\"Meta\"") + "}");
        SocialProfileFeed feed = new SocialProfileFeed(service, new Profile("chan-1", null));
        assertEquals(List.of("Channel news"), headings(feed));
        assertTrue(query("social/profiles/chan-1/feed").contains("useContentProxy=true"));
    }
}
