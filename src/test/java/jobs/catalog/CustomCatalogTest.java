/*
 * Tests how a service's custom catalogue is imported and stored. The first test runs a full
 * catalog update against the local server and reads the result back through the category loader
 * and straight from the SQLite tables. The second feeds a hand-built XML tree to CatalogImporter
 * and checks its index, ordering and replacement rules. Both use the rule's service and the rows
 * helper, which binds that service's id as the only query argument. Teardown drops the registered
 * catalog and deletes the stored custom catalogue so its rows do not leak into the next test.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import app.catalog4.CatalogRegistry;
import app.catalog4.Category;
import app.catalog4.ParseState;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.catalog.CatalogImporter;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.core.catalog.CustomCatalog;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;
import xml.XmlNode;

// Load catalog: the service's catalog load fetches its custom catalogue (get-titles-view) and stores it for the category filters.
@RunWith(RobolectricTestRunner.class)
public class CustomCatalogTest {

    @Rule public AppState state = new AppState();

    /**
     * The rule's service holds two titles, aaa and bbb; the details items refer to them by cid.
     */
    @Rule
    public Catalog.Server server = new Catalog.Server("aaa", "Alpha Times", "bbb", "Beta Post");

    @After
    public void tearDown() {
        CatalogRegistry.catalogsByService.remove(server.service.id);
        CustomCatalog.deleteCustomCatalogData(new CatalogUpdater(server.service), Catalog.db());
    }

    @Test
    public void loadStoresTheCustomCatalogue() {
        // The latest-issue request gets a bare success reply; only the titles view carries data
        // here.
        server.xml("get-latest-issue-info", "<response><error-code>0</error-code></response>");
        // aaa has supplement sup, edition ed and a night edition; bbb is in both categories and is
        // the only title of section Top.
        server.xml("get-titles-view", "<response><error-code>0</error-code><catalogueView><details>"
                + entry("aaa", "c1", "sup", "ed", "aaa-night") + entry("bbb", "c1,c2", "", "", "") + "</details>"
                + "<categories><c><title>News</title><id>c1</id></c><c><title>Sport</title><id>c2</id></c></categories>"
                + "<sections><s><title>Top</title><content>bbb</content></s></sections></catalogueView></response>");
        // The update runs in the background, so the loop below polls until categories appear.
        CatalogRegistry.getOrCreateCatalog(server.service, false).checkForUpdates(true);
        NewspaperFilter filter = new NewspaperFilter(NewspaperFilter.FilterMode.All);
        filter.setService(server.service);
        List<String> names = new ArrayList<>();
        assertTrue(Host.await(() -> {
            // names is cleared on each poll so an earlier empty or partial read does not linger.
            names.clear();
            for (Object c : AppContainer.getExistingInstance().getBookmarkService().loadCategories(filter, false, true)) {
                names.add(((Category) c).getName() + ":" + ((Category) c).getOrder());
            }
            return !names.isEmpty();
        }));
        // Sections come first (their own order), the categories after them.
        assertEquals(List.of("Top:0", "News:2", "Sport:3"), names);
        // order_num follows the order of the details items: aaa gets 0, bbb gets 1.
        assertEquals(List.of("aaa:0", "bbb:1"), rows("SELECT cid, order_num FROM custom_newspapers WHERE service_id=? ORDER BY order_num"));
        assertEquals(List.of("aaa:sup"), rows("SELECT cid, supplement_cid FROM newspaper_supplements WHERE service_id=?"));
        // The edition row names its parent title and its position in that title's edition list.
        assertEquals(List.of("ed:aaa:0"), rows("SELECT cid, parent_cid, order_num FROM editions WHERE service_id=?"));
    }

    @Test
    public void importOrderAndIndexRules() throws Exception {
        XmlNode tree = new XmlNode();
        // Top appears twice, aaa appears twice, category id a appears twice, and aaa's category
        // list a,,b has an empty item between the commas.
        tree.parseString("<nd><response><catalogueView><sections>"
                + "<s><title>Top</title><content>ccc,aaa</content></s><s><title>Top</title><content>ddd</content></s></sections><details>"
                + entry("aaa", "a,,b", "", "", "") + entry("bbb", "", "", "", "") + entry("aaa", "", "", "", "") + "</details>"
                + "<categories><c><title>News</title><id>a</id></c><c><title>Wire</title><id>a</id></c></categories>"
                + "</catalogueView></response></nd>");
        HashMap<String, Category> categories = new HashMap<>();
        HashMap<String, ParseState> sections = new HashMap<>();
        HashMap<String, Integer> index = new HashMap<>();
        CatalogUpdater catalog = new CatalogUpdater(server.service);
        // invoke fills the three maps and the index as it reads the tree, and returns the parsed
        // publications.
        List<?> entries = (List<?>) new CatalogImporter(categories, sections, catalog, new ArrayList<>(), null, index).invoke(tree);

        // Sections read before details take the lower indices; a repeated cid keeps its index but adds an entry.
        assertEquals(Map.of("ccc", 0, "aaa", 1, "ddd", 2, "bbb", 3), index);
        // Three details items give three entries even though aaa repeats.
        assertEquals(3, entries.size());
        // The empty item between the commas is dropped, which leaves a and b.
        assertEquals(List.of("a", "b"), ((CustomCatalog.Publication2) entries.get(0)).categories);
        // A repeated title or id replaces the earlier one while the counters move on.
        assertEquals(1, sections.get("Top").order);
        assertEquals(List.of("ddd"), sections.get("Top").cids);
        assertEquals("Wire", categories.get("a").getName());
        assertEquals(2, categories.get("a").getOrder());
        // The stored custom categories hold only the surviving Top and Wire, in counter order.
        assertEquals(List.of("Top:1", "Wire:3"), rows("SELECT name, order_num FROM categories WHERE custom=1 AND service_id=? ORDER BY order_num"));
        // An unknown category id is still written, with name "" and order 0.
        assertEquals(List.of("a:2", ":0"), rows("SELECT category_id, order_num FROM newspaper_categories WHERE service_id=? AND cid='aaa' ORDER BY rowid"));

        // A null node still deletes the stored catalogue and writes what the collections hold (nothing).
        new CatalogImporter(new HashMap<>(), new HashMap<>(), catalog, new ArrayList<>(), null, new HashMap<>()).invoke(null);
        // The empty import removed the rows written above for this service.
        assertEquals(List.of(), rows("SELECT cid FROM custom_newspapers WHERE service_id=?"));
    }

    /**
     * Builds one details item; an empty string gives an empty element, and bbb's empty supplements
     * and editions leave no rows in the first test.
     */
    private static String entry(String cid, String categories, String supplements, String editions, String night) {
        return "<item><maincid>" + cid + "</maincid><tag>t</tag><categories>" + categories + "</categories><supplements>"
                + supplements + "</supplements><editions>" + editions + "</editions><night_edition>" + night + "</night_edition></item>";
    }

    /** The rows of a query over the test service's rows, each as its columns joined by ':'. */
    private List<String> rows(String sql) {
        List<String> out = new ArrayList<>();
        // The service id is the only bound argument, so each query must have exactly one
        // placeholder.
        try (Cursor c = Catalog.db().rawQuery(sql, new String[]{String.valueOf(server.service.id)})) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                // Columns are joined with ':' and no leading separator, e.g. "aaa:0".
                for (int i = 0; i < c.getColumnCount(); i++) row.append(i == 0 ? "" : ":").append(c.getString(i));
                out.add(row.toString());
            }
        }
        return out;
    }
}
