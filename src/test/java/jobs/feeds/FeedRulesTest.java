/*
 * Checks three feed rules without a canned server reply. The token mapper takes a bare string, or
 * an object with a "token" or "Token" key. The latest-news parser turns an empty page into a
 * single divider and keeps the page's last token, and it fails on a reply without items. The home
 * feed cache merge orders pages by direction. The cache test reads the written file back through
 * the app context of AppContainer's existing instance.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di.AppContainer;
import app.homefeed2.HomeFeedSource;
import app.homefeed2.ItemsResponseParser;
import app.homefeed2.LatestNewsSource;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import feed.items.DividerItem;
import feed.items.FeedItem;

import io.reactivex.Observable;

import java.io.FileInputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;

/** Rules the feeds rest on: the feed token reply, the latest-news page parser, the home feed cache merge. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    @Rule public AppState state = new AppState();

    @Test
    public void feedTokenReplyShapes() throws Exception {
        assertEquals("t1", n0.FeedTokenMapper.INSTANCE.apply(new JsonPrimitive("t1")));
        assertEquals("t2", n0.FeedTokenMapper.INSTANCE.apply(JsonParser.parseString("{\"token\":\"t2\"}")));
        assertEquals("t3", n0.FeedTokenMapper.INSTANCE.apply(JsonParser.parseString("{\"Token\":\"t3\"}")));
        // JsonNull and an array both map to the empty string, not to null.
        assertEquals("", n0.FeedTokenMapper.INSTANCE.apply(JsonNull.INSTANCE));
        assertEquals("", n0.FeedTokenMapper.INSTANCE.apply(JsonParser.parseString("[1]")));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void latestNewsPageEndsOnEmptyAndFailsWithoutItems() {
        // No service is given; only the parser and the source's page state are exercised.
        LatestNewsSource feed = new LatestNewsSource(null);
        ItemsResponseParser parser = new ItemsResponseParser(feed);
        // Each parser call returns an Observable of the page's items; an empty "items" array
        // yields exactly one DividerItem.
        List<FeedItem> end = ((Observable<List<FeedItem>>) parser.invoke(
                JsonParser.parseString("{\"items\":[],\"meta\":{\"lastToken\":\"z9\"}}"))).blockingFirst();
        assertEquals(1, end.size());
        assertTrue(end.get(0) instanceof DividerItem);
        assertTrue(feed.isLoaded());
        assertEquals("z9", feed.token);
        // resetState clears the kept token back to the empty string.
        feed.resetState();
        assertEquals("", feed.token);
        ((Observable<List<FeedItem>>) parser.invoke(JsonParser.parseString("{\"other\":1}"))).test()
                .assertError(java.io.IOException.class);
    }

    @Test
    public void homeFeedCacheAppendsForwardPagesAndPrependsEarlierOnes() throws Exception {
        // Three writes into one cache file, each with 0 as the last argument. Direction 1 appends
        // after what is stored, and -1 puts the page before it. Worked: ["a","b"], then ["c"]
        // gives [a,b,c]; ["z"] with -1 then gives [z,a,b,c].
        HomeFeedSource source = new HomeFeedSource(null);
        source.writeCache(array("[\"a\",\"b\"]"), 1, 0);
        source.writeCache(array("[\"c\"]"), 1, 0);
        source.writeCache(array("[\"z\"]"), -1, 0);
        try (FileInputStream in = AppContainer.getExistingInstance().appContext.openFileInput("homefeed_cache")) {
            assertEquals("[\"z\",\"a\",\"b\",\"c\"]", new String(in.readAllBytes()));
        }
    }

    /**
     * Parses the text and casts it to an array, throwing if the JSON is not an array.
     */
    static JsonArray array(String json) {
        return JsonParser.parseString(json).getAsJsonArray();
    }
}
