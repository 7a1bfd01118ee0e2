/*
 * Covers how latest-issue information reaches the local catalog. One test drives a real catalog
 * refresh against the server rule and reads the stored row back with SQL. The other feeds
 * LatestIssuesMapper a hand-built XML tree to see how it treats an unparseable date and a title
 * missing from the answer.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import app.catalog.LatestIssuesMapper;
import app.catalog4.CatalogRegistry;

import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xml.XmlNode;

import testserver.AppState;

// Load catalog: the service's catalog asks get-latest-issue-info for its titles and stores their latest issues.
@RunWith(RobolectricTestRunner.class)
public class LoadCatalogTest {

    @Rule public AppState state = new AppState();

    @Rule
    public Catalog.Server server = new Catalog.Server("aaa", "Alpha Times", "bbb", "Beta Post");

    @Test
    public void refreshStoresLatestIssues() {
        server.xml("get-latest-issue-info", "<response><error-code>0</error-code>"
                + "<newspaper cid='aaa' date='2026-12-14' issue-version='3' expunge-id='9'/></response>");
        CatalogUpdater catalog = CatalogRegistry.getOrCreateCatalog(server.service, false);
        catalog.checkForUpdates(true);
        // The test waits for the refresh to finish and for the request to be seen, instead of
        // assuming the work is done when checkForUpdates returns.
        assertTrue(Host.await(() -> !catalog.isRunning() && !server.commands("get-latest-issue-info").isEmpty()));
        String body = server.commands("get-latest-issue-info").get(0).body;
        // The request lists every title of the service, both aaa and bbb, though the answer names
        // only aaa.
        assertTrue(body, body.contains("<cid>aaa</cid>") && body.contains("<cid>bbb</cid>"));
        // service_id is bound as a parameter so that only rows of this server's service match.
        try (Cursor c = Catalog.db().rawQuery("SELECT date_latest, issue_version, expunge_version FROM newspapers"
                + " WHERE service_id=? AND cid='aaa'", new String[]{String.valueOf(server.service.id)})) {
            assertTrue(c.moveToFirst());
            // 2026-12-14 is stored in compact yyyyMMdd form, and the expunge-id attribute lands in
            // expunge_version as the text "9".
            assertEquals("20261214", c.getString(0));
            assertEquals(3, c.getInt(1));
            assertEquals("9", c.getString(2));
        }
    }

    @Test
    public void latestIssueAnswerRules() {
        Publication2 named = new Publication2();
        named.cid = "aaa";
        Publication2 other = new Publication2();
        other.cid = "bbb";
        XmlNode response = new XmlNode("response");
        XmlNode info = new XmlNode("newspaper");
        info.attributes.put("cid", "aaa");
        // An unparseable date must not stop the mapping. This tree uses an expunge-version
        // attribute, unlike the expunge-id in the server answer above.
        info.attributes.put("date", "not a date");
        info.attributes.put("expunge-version", "4");
        response.children.add(info);
        List<Publication2> out = new LatestIssuesMapper(null).apply(List.of(named, other), response);
        // The mapper returns the titles in input order and updates the same objects, which the
        // assertions on named below rely on.
        assertEquals(List.of(named, other), out);
        // The bad date leaves issueDate null, while the expunge version from the same node is
        // still applied.
        assertNull(named.issueDate);
        assertEquals("4", named.expungeVersion);
        // A title absent from the answer gets an empty expunge version.
        assertEquals("", other.expungeVersion);
    }
}
