/*
 * Checks that one library sync against a scripted XML server adds a purchased issue both to the
 * store's in-memory items and to the my_library_items table. It also checks that the get-messages
 * request carries a thumbnail width and that every received message is then sent back for
 * deletion. The service and both replies are set up before syncItems is called. tearDown removes
 * the issue from the list and from the table, so later tests using CoreFixture.app() start without
 * it.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.evsanor.dravino.android.core.Service;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue2.Issue;
import app.issue2.MyLibrary;
import testserver.LocalServer;

// Library sync: MyLibrary (the container's store service) sends get-messages, adds purchased
// issues to the library and its table, and deletes the handled messages on the server.
@RunWith(RobolectricTestRunner.class)
public class LibrarySyncTest {

    /**
     * Issue id carried by the scripted message: lookups go by its first 12 characters
     * ("sync20250102"), and the table row by the full value.
     */
    private static final String CODE = "sync20250102000000010000aa";

    @Rule public LocalServer server = new LocalServer();

    private Service service;

    @After
    public void tearDown() {
        // The list entry and the database row are removed separately because the test checks both,
        // and a leftover in either would carry into later tests that use CoreFixture.app().
        MyLibrary library = CoreFixture.app().getStoreService();
        Issue issue = library.findByIssuePrefix(CODE.substring(0, 12));
        if (issue != null) library.getItems().remove(issue);
        CoreFixture.app().databaseHelper.getWritableDatabase().delete("my_library_items", "issue_id=?", new String[]{CODE});
        // service is still null if the test failed before addService returned, so the removal is
        // guarded.
        if (service != null) CoreFixture.removeService(service);
    }

    @Test
    public void purchasedIssueJoinsLibraryAndMessageIsDeleted() {
        service = CoreFixture.addService("SyncSvc", server.url("services"));
        // Two messages are served: id 41 carries the newspaper issue and id 42 is a text message
        // with no issue; both ids must appear in the delete request.
        server.xml("get-messages", "<response><error-code>0</error-code>"
                + "<message type='newspaper' id='41' sent-time='02/01/2025 10:00:00'><issue-id>" + CODE
                + "</issue-id><title>Daily Sync</title><pages>12</pages></message>"
                + "<message type='text' id='42' sent-time='02/01/2025 10:00:00'/></response>");
        server.xml("delete-messages", "<response><error-code>0</error-code></response>");

        // The library entry and the table row are checked right after syncItems returns, while the
        // delete request is only waited for further down, so it may be sent after the call
        // returns.
        assertTrue(CoreFixture.app().getStoreService().syncItems(service, new ArrayList<>(), new ArrayList<>(), true));

        Issue issue = CoreFixture.app().getStoreService().findByIssuePrefix(CODE.substring(0, 12));
        assertNotNull(issue);
        assertEquals("Daily Sync", issue.title);
        assertEquals("SyncSvc", issue.serviceName);
        try (Cursor row = CoreFixture.app().databaseHelper.getReadableDatabase().rawQuery(
                "SELECT title FROM my_library_items WHERE issue_id=?", new String[]{CODE})) {
            assertTrue(row.moveToFirst());
            assertEquals("Daily Sync", row.getString(0));
        }
        assertTrue(server.commands("get-messages").get(0).body.contains("<thumbnail-width>768</thumbnail-width>"));
        // Polls until the server has recorded at least one delete-messages request before its body
        // is read.
        CoreFixture.waitFor("delete-messages", () -> !server.commands("delete-messages").isEmpty());
        String body = server.commands("delete-messages").get(0).body;
        // Both ids are expected in one body in receipt order, 41 then 42, so the text message is
        // deleted too even though it added nothing to the library.
        assertTrue(body, body.contains("<message id='41'/><message id='42'/>"));
    }
}
