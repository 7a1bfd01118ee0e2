/*
 * Registers the app's service against the local server and stubs the items of collection all for
 * profile p1. It then pushes the bookmarks screen onto a flow router and waits for the saved
 * article's title to appear.
 */
package jobs.flow;

import static org.junit.Assert.assertTrue;

import app.category.BookmarksFragment;

import com.evsanor.dravino.android.flow.base.FlowRouterFragment;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bookmarks list: a collection's saved articles (users/{profile}/collections/{id}/items) as a flow list. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksScreenTest {
    @Rule public Flows server = new Flows();

    @Test
    public void bookmarksListShowsTheSavedArticles() {
        server.service();
        server.rest("api/users/p1/collections/all/items", "{\"Status\":\"success\",\"Data\":{\"Items\":"
                + Flows.item("a5", "Saved for the weekend") + ",\"Meta\":{\"LastToken\":\"b2\"}}}");
        Collection all = new Collection();
        all.id = "all";
        FlowRouterFragment router = Flows.show(new FlowRouterFragment());
        // The profile p1 and the collection id all together form the stubbed path
        // users/p1/collections/all/items.
        router.pushFragment(BookmarksFragment.Companion.newInstance(false, "p1", new ArrayList<>(List.of(all)), null));
        assertTrue(Flows.showsWithin(router, "Saved for the weekend"));
    }
}
