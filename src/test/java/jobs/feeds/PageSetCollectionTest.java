/*
 * Builds a PageSetCollectionLoader for saved page set ps1 with pages 2 and 3, then puts it into
 * collection c1 twice, reading the recorded requests back with Feeds.sent. On the first call the
 * chosen pages match the set, so only the PUT of collections is checked. Page 4 is then added to
 * the set passed to the loader. On the second call the POST carries the set's full page list.
 */
package jobs.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.collection.load.PageSetCollectionLoader;
import app.issue.Issue;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.google.gson.JsonParser;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import social.gift.ArticleItem;

/** Add pages to a collection: the saved page set is put into the chosen collections (v1/pagesets/{id}/collections/). */
@RunWith(RobolectricTestRunner.class)
public class PageSetCollectionTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void pageSetGoesIntoTheChosenCollection() {
        Service service = Feeds.service(server);
        // The reply "{}" answers the page-set requests.
        server.rest("api/v1/pagesets/", "{}");
        ArticleItem pageSet = new ArticleItem(JsonParser.parseString("{\"id\":\"ps1\",\"pages\":[2,3]}").getAsJsonObject());
        // A mutable copy, since the second part adds page 4 to it.
        Set<Integer> pages = new HashSet<>(Set.of(2, 3));
        PageSetCollectionLoader loader = new PageSetCollectionLoader(service, new Issue(), pages, pageSet,
                JsonParser.parseString("{\"collections\":[]}"), new HashSet<>());
        Collection weekend = new Collection();
        weekend.id = "c1";
        // blockingAwait waits until the Completable finishes.
        loader.fetchCollections(Set.of(weekend)).blockingAwait();
        assertNotNull(Feeds.sent(server, "PUT", "v1/pagesets/ps1/collections/"));
        // The body lists each chosen collection by its id only.
        assertEquals("{\"collections\":[{\"id\":\"c1\"}]}", Feeds.sent(server, "PUT", "v1/pagesets/ps1/collections/").body);

        // More pages than the saved set: the set's pages are sent first.
        pages.add(4);
        loader.fetchCollections(Set.of(weekend)).blockingAwait();
        // Feeds.sent returns the last matching POST, whose body lists pages 2, 3 and 4.
        assertEquals("{\"pages\":[2,3,4]}", Feeds.sent(server, "POST", "v1/pagesets/ps1").body);
    }
}
