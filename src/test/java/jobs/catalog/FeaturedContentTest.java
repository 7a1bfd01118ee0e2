/*
 * Tests that loading the featured hotspot list stores each listed title's position on its row. The
 * repository calls the given callback when it is done; the test then reads featured_order_num from
 * the database, where a value above zero marks a featured title. Teardown clears the FeaturedBy
 * preferences so state from this load does not reach the next test.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import app.catalog2.FeaturedContentRepository;
import app.di.AppContainer;

import app.access.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Featured content: catalog/v1/featured/hotspot marks the featured titles of the service in their order.
@RunWith(RobolectricTestRunner.class)
public class FeaturedContentTest {

    @Rule
    public Catalog.Server server = new Catalog.Server("aaa", "Alpha", "bbb", "Beta", "ccc", "Gamma");

    @After
    public void tearDown() {
        AppContainer.getExistingInstance().appContext.getSharedPreferences("FeaturedBy", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void featuredTitlesAreLoadedAndOrdered() {
        server.rest("rest/catalog/v1/featured/hotspot", "{\"items\":[{\"type\":\"PUBLICATION\",\"data\":{\"cid\":\"ccc\"}},"
                + "{\"type\":\"PUBLICATION\",\"data\":{\"cid\":\"aaa\"}}]}");
        FeaturedContentRepository repository = new FeaturedContentRepository();
        AtomicBoolean done = new AtomicBoolean();
        // The callback is a Kotlin function returning Unit, so the lambda has to return
        // Unit.INSTANCE.
        repository.loadFeatured(server.service, () -> {
            done.set(true);
            return kotlin.Unit.INSTANCE;
        });
        assertTrue(Host.await(done::get));
        // The request asks for up to 100 items.
        assertEquals("limit=100", server.paths("featured/hotspot").get(0).query);
        assertTrue(repository.featuredState instanceof Resource.Success);
        List<String> order = new ArrayList<>();
        try (Cursor c = Catalog.db().rawQuery("SELECT cid FROM newspapers WHERE service_id=? AND featured_order_num>0"
                + " ORDER BY featured_order_num", new String[]{String.valueOf(server.service.id)})) {
            while (c.moveToNext()) order.add(c.getString(0));
        }
        // ccc comes before aaa as in the reply, and bbb, which is not listed, has no positive
        // order.
        assertEquals(List.of("ccc", "aaa"), order);
    }
}
