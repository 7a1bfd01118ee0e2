/*
 * Checks how the container's deep-link handler turns web links into the app's internal links, with
 * a local server answering the REST calls the handler makes. Each case goes through map, which
 * parses the link, blocks on the handler's single result and compares its string form.
 * Server-backed cases first register a canned answer, then read the recorded request to check what
 * the handler asked for.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import app.di.AppContainer;

import com.evsanor.dravino.android.deeplinking.DeepLinkHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.LocalServer;
import testserver.ServerWithService;

// URI mapping rules: the deep-link handler the app's container hands out maps web links to the
// app's internal links, asking the vendor's REST API for catalog paths and publication names.
@RunWith(RobolectricTestRunner.class)
public class DeepLinkMappingTest {

    @Rule public ServerWithService server = new ServerWithService(Misc::addService);

    private static String map(String link) {
        DeepLinkHandler handler = AppContainer.getExistingInstance().deepLinkProvider.get();
        // blockingGet waits for the handler's single result, so a mapping that needs a server
        // answer is complete before the assertion runs.
        return handler.map(Uri.parse(link)).blockingGet().toString();
    }

    @Test
    public void catalogAndPublicationLinksAreResolvedOnTheServer() {
        server.rest("rest/catalog/navigationpath", "[{\"itemType\":\"Filter\",\"root\":{\"name\":\"Languages\"},\"item\":{\"iso\":\"de\"}},"
                + "{\"itemType\":\"Publication\",\"item\":{\"cid\":\"9001\"}}]");
        server.rest("rest/client/route/publication/ResolveByCountryAndPublicationName", "{\"CID\":\"c1\"}");

        // The path after /catalog/ is the lookup key. The Filter item's iso gives language=de, the
        // Publication item gives cid=9001, and the link's own src=web query leads the result.
        assertEquals("order?src=web&language=de&cid=9001", map("https://news.example/catalog/de/paper?src=web"));
        LocalServer.Request path = server.paths("catalog/navigationpath").get(0);
        // The catalog path de/paper is sent URL-encoded as pathUri, so its slash becomes %2F.
        assertEquals("prefer=Category&pathUri=de%2Fpaper", path.query);

        // The first two path segments are sent as country and publication name. The returned CID
        // c1 and the date segment 20240105 make up the open link.
        assertEquals("open?cid=c1&date=20240105", map("https://news.example/de/gazette/20240105/textview"));
        assertEquals("country=de&publication=gazette",
                server.paths("ResolveByCountryAndPublicationName").get(0).query);
    }

    @Test
    public void localRulesAndServerFailures() {
        assertEquals("hotspot_map?a=1", map("https://news.example/Hotspot/Map?a=1"));
        assertEquals("channel?profileId=news&bookmarkId=42", map("https://news.example/@news/42"));
        assertEquals("publications", map("https://news.example/catalog/"));
        assertEquals("news_feed?articleId=777", map("https://news.example/a/b/12/777"));
        // A link that matches no rule keeps only its query, giving ?q=2.
        assertEquals("?q=2", map("https://news.example/one?q=2"));
        // With no answer from the server the catalog link still opens the publications list.
        assertEquals("publications?x=y", map("https://news.example/catalog/sport?x=y"));
    }
}
