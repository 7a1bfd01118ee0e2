/*
 * Opens CollectionFragment for collection c9 under profile p1. It checks that the fragment shows
 * the saved article from the items reply, and that it asked for the items with a limit of 18 and
 * with the content proxy on.
 */
package jobs.feeds;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import app.article.CollectionFragment;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collection screen and bookmarks list: a collection's saved articles (users/{profile}/collections/{id}/items). */
@RunWith(RobolectricTestRunner.class)
public class CollectionScreenTest {
    @Rule public FeedServer server = new FeedServer();

    @Test
    public void collectionShowsItsSavedArticles() {
        Feeds.service(server);
        // The items sit under Data.Items, next to a Meta block with a LastToken.
        server.rest("api/users/p1/collections/c9/items", "{\"Status\":\"success\",\"Data\":{\"Items\":"
                + Feeds.items("a5", "Saved for the weekend") + ",\"Meta\":{\"LastToken\":\"b2\"}}}");
        Collection collection = new Collection();
        collection.id = "c9";
        collection.name = "Weekend";
        Bundle args = new Bundle();
        args.putParcelable("COLLECTION", collection);
        // The profile id given here is what puts p1 in the requested users/p1/collections/c9/items
        // path.
        args.putString("COLLECTION_PROFILE_ID", "p1");
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(args);
        Feeds.show(fragment);
        View root = fragment.requireView();
        assertTrue(Feeds.await(() -> Feeds.shows(root, "Saved for the weekend")));
        String query = server.paths("users/p1/collections/c9/items").get(0).query;
        // The first items request must carry the page size 18 and useContentProxy=true.
        assertTrue(query, query.contains("limit=18") && query.contains("useContentProxy=true"));
    }
}
