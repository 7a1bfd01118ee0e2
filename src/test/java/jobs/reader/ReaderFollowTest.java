/*
 * Opens the reader on a downloaded issue whose publication has a catalog row. It then posts the
 * Favorites toolbar event and expects an AddByCid REST request carrying the issue's cid, with the
 * reader's catalog item marked favourite. A download service is bound when the test object is
 * built, and the signed-in service, the catalog row and the issue are created in the test.
 * tearDown undoes all four, whether the test passed or not.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.di.AppContainer;
import app.events.EventBus;
import app.events.ToolbarItem;
import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.downloading.DownloadService;
import testserver.LocalServer;

/** H: the reader's favourite button follows the issue's publication (REST mynewspapers/AddByCid). */
@RunWith(RobolectricTestRunner.class)
public class ReaderFollowTest {

    @Rule
    public LocalServer server = new LocalServer();

    private Issue issue;
    private Service service;
    /**
     * Built with the test object, before the reader starts, so the reader's bindService finds the
     * download service; tearDown destroys it.
     */
    private final ServiceController<DownloadService> downloads = ReaderFixtures.bindDownloadService();

    @After
    public void tearDown() {
        downloads.destroy();
        if (issue != null) ReaderFixtures.removeIssue(issue);
        if (service != null) {
            ReaderFixtures.signOut(service);
            // Removes the catalog rows inserted under the service id the test assigns.
            db().delete("newspapers", "service_id=?", new String[]{String.valueOf(service.id)});
        }
    }

    /**
     * Runs the catalog repository's table statement on each call before handing out the app
     * database, so it has run before any newspapers row is read or written.
     */
    static SQLiteDatabase db() {
        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        db.execSQL(rf.CatalogRepository.TABLE_SQL);
        return db;
    }

    @Test
    public void followsPublicationFromReader() throws Exception {
        service = ReaderFixtures.signIn(server.url("services"));
        service.id = 5150;
        // The local server's rest URL goes in the token field; the AddByCid reply below is
        // registered under that same rest path.
        service.token = server.url("rest");
        server.rest("rest/mynewspapers/AddByCid", "{}");
        // The cid matches the issue added below (code t017 + 20261130 + 00000000001001), so the
        // reader has a catalog entry for its publication.
        ContentValues title = new ContentValues();
        title.put("cid", "t017");
        title.put("service_id", service.id);
        title.put("title", "Follow Ledger");
        title.put("type", 0);
        db().insert("newspapers", null, title);
        issue = ReaderFixtures.addDownloadedIssue("t017", "20261130", "Follow Ledger");
        ReaderFixtures.writeLayout(issue, "A1", "News");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NewspaperView.class)
                .putExtra("issue_id", issue.issueCode);
        NewspaperView reader = Robolectric.buildActivity(NewspaperView.class, intent).setup().get();
        // The catalog item is filled in after the activity is set up, so it is polled for before
        // the button event is posted.
        assertTrue(ReaderFixtures.await(() -> reader.catalogItem != null));
        EventBus.INSTANCE.post(new ToolbarItem(ToolbarItem.ReaderToolbarButton.Favorites));
        assertTrue(ReaderFixtures.await(() -> !server.paths("mynewspapers/AddByCid").isEmpty()));
        // Only the cid goes in the query, as cid=t017.
        assertEquals("cid=t017", server.paths("mynewspapers/AddByCid").get(0).query);
        assertTrue(reader.catalogItem.isFavorite);
    }
}
