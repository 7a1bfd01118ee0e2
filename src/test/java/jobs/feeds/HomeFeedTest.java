/*
 * Tests the home feed sources against the local server, then turns on NetworkUtils.offlineMode. It
 * checks that a fresh source returns the same headings while the count of homefeed and articles
 * requests stays the same. HomeFeedSource takes item ids from v1/homefeed/items and their articles
 * from articles/GetItems, keeping the page's first and last tokens. CachedSource wraps
 * LatestNewsSource under a cache name. Offline mode is a static flag, so each test resets it in
 * finally.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.access.NetworkUtils;
import app.di.AppContainer;
import app.di2.AppComponent;
import app.di2.AppComponentImpl;
import app.home.AnalyticsEvent;
import app.home.HomeFeedViewModel;
import app.home.TokenEvent;
import app.homefeed2.CachedSource;
import app.homefeed2.HomeFeedSource;
import app.homefeed2.LatestNewsSource;

import com.evsanor.dravino.android.core.Service;

import feed.items.ArticleItem;
import feed.items.FeedItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;

/** Home news feed (v1/homefeed/items with articles/GetItems) and its offline copy. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Rule public AppState state = new AppState();
    @Rule public FeedServer server = new FeedServer();

    /**
     * Keeps the text block of each ArticleItem, skipping items of any other kind.
     */
    static List<String> headings(List<FeedItem> items) {
        List<String> out = new ArrayList<>();
        for (FeedItem item : items) {
            if (item instanceof ArticleItem) out.add(((ArticleItem) item).article.getTextBlock(false).text);
        }
        return out;
    }

    @Test
    public void pageJoinsArticlesAndIsServedOfflineFromCache() {
        Service service = Feeds.service(server);
        // The page lists only the id a1, with no data, so its article has to come from the
        // GetItems reply.
        server.rest("api/v1/homefeed/items", "{\"items\":[{\"id\":\"a1\",\"type\":1}],"
                + "\"meta\":{\"firstToken\":\"f0\",\"lastToken\":\"l1\"}}");
        server.rest("api/articles/GetItems", "{\"Articles\":[" + Feeds.gaArticle("a1", "Harbour reopens", "Ships are back.") + "]}");
        HomeFeedSource source = new HomeFeedSource(null);
        source.setService(service);

        List<FeedItem> page = source.fetchItems().blockingFirst();
        assertEquals(List.of("Harbour reopens"), headings(page));
        // lastToken becomes nextToken and firstToken becomes previousToken; lastToken is also
        // saved in preferences under last_home_feed_token.
        assertEquals("l1", source.nextToken);
        assertEquals("f0", source.previousToken);
        assertEquals("l1", AppContainer.getExistingInstance().getUserSettings().preferences.getString("last_home_feed_token", null));
        String query = server.paths("v1/homefeed/items").get(0).query;
        // The forward page asks for direction 1 and 20 items.
        assertTrue(query, query.contains("direction=1") && query.contains("limit=20"));
        assertTrue(server.paths("articles/GetItems").get(0).query.contains("ids=a1"));

        // Offline, the same source serves what the page stored.
        int before = server.paths("v1/homefeed").size() + server.paths("articles").size();
        // The flag is static, so it is reset in finally; a failing assert must not leave later
        // tests offline.
        NetworkUtils.offlineMode = true;
        try {
            // A new source has fetched nothing itself, so its headings must come from what the
            // first page stored.
            HomeFeedSource offline = new HomeFeedSource(null);
            offline.setService(service);
            assertEquals(List.of("Harbour reopens"), headings(offline.fetchItems().blockingFirst()));
        } finally {
            NetworkUtils.offlineMode = false;
        }
        // No homefeed or articles request was sent while offline.
        assertEquals(before, server.paths("v1/homefeed").size() + server.paths("articles").size());
    }

    @Test
    public void viewModelAsksForTheFeedToken() {
        Feeds.service(server);
        server.rest("api/v1/homefeed/token", "{\"token\":\"tk-7\"}");
        // The view model comes from the app component's registry rather than from a constructor.
        HomeFeedViewModel model = ((AppComponentImpl) AppComponent.ComponentHolder.INSTANCE.get())
                .serviceRegistryProvider.get().create(HomeFeedViewModel.class);
        // The list allows adding while it is read, since the collector appends while await polls
        // contains.
        List<Object> effects = new java.util.concurrent.CopyOnWriteArrayList<>();
        kotlinx.coroutines.Job job = Feeds.collectEffects(model, effects);
        try {
            model.onEvent(AnalyticsEvent.DefaultAnalyticsEvent.INSTANCE);
            // The analytics event leads to the token request; the reply's token must arrive as an
            // equal LastTokenProvided("tk-7").
            assertTrue(Feeds.await(() -> effects.contains(new TokenEvent.LastTokenProvided("tk-7"))));
        } finally {
            // Cancelling stops the GlobalScope collector, so it does not outlive the test.
            job.cancel(null);
        }
    }

    @Test
    public void homeLatestNewsIsStoredAndServedOffline() {
        Service service = Feeds.service(server);
        server.rest("api/v1/publications/feed/latest-news", "{\"items\":[{\"id\":\"a1\",\"type\":1,\"data\":{\"id\":\"a1\","
                + "\"title\":\"Harbour reopens\",\"paragraphs\":[{\"type\":\"text\",\"text\":\"Ships are back.\"}]}}],"
                + "\"meta\":{\"lastToken\":\"t2\"}}");
        // The offline wrapper below uses the same cache name "homefeed_test", so it reads what
        // this one stored.
        CachedSource<LatestNewsSource> online = new CachedSource<>(new LatestNewsSource(service), "homefeed_test");
        assertEquals(List.of("Harbour reopens"), headings(online.loadItems().blockingFirst()));
        int before = server.paths("v1/homefeed").size() + server.paths("articles").size();
        NetworkUtils.offlineMode = true;
        try {
            CachedSource<LatestNewsSource> offline = new CachedSource<>(new LatestNewsSource(service), "homefeed_test");
            // The online wrapper loaded through loadItems, while the offline one is read through
            // fetchItems.
            assertEquals(List.of("Harbour reopens"), headings(offline.fetchItems().blockingFirst()));
        } finally {
            NetworkUtils.offlineMode = false;
        }
        assertEquals(before, server.paths("v1/homefeed").size() + server.paths("articles").size());
    }
}
