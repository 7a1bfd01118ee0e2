/*
 * Drives the reader's calendar listener against a local server to check what picking a day does.
 * Both tests sign in an online account, point its token at the server's REST base, stub the
 * account's subscription and the XML get-issues reply, and put title t121 into the newspapers
 * table so the reader has a catalog item. tearDown cancels any pending issue opening and removes
 * that row. The first test checks that only a different day sends a get-issues order naming the
 * title and the day; the second that a day already downloaded opens a new reader for it and
 * finishes the current one.
 */
package jobs.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.di.AppContainer;
import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.CalendarView;

/** H switch issue date: a day picked in the reader's calendar asks the service for that edition (XML get-issues). */
@RunWith(RobolectricTestRunner.class)
public class IssueDateSwitchTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();
    @Rule
    public testserver.AppState state = new testserver.AppState();

    @After
    public void tearDown() {
        // Cancels any issue opening still pending from a date pick, so it cannot run on into the
        // next test.
        shelf.IssueOpener.cancel();
        // Removes the catalog row addTitle inserted, so the next test starts without it.
        AppContainer.getExistingInstance().databaseHelper.getDatabase().delete("newspapers", "cid=?", new String[]{"t121"});
    }

    @Test
    public void pickedDayOpensThatEdition() throws Exception {
        Service account = server.signInOnline()[0];
        // The account's id becomes the service_id of the catalog row, and its token is the REST
        // base the reader calls.
        account.id = 5121;
        account.token = server.url("rest");
        server.rest("rest/v1/accounts/current", "{\"subscriptionType\":1}");
        // This test checks only the request the pick sends, not what the reader does with this
        // reply.
        server.xml("get-issues", "<response><error-code>0</error-code><issue result='3'/></response>");
        addTitle(account);
        Issue issue = server.issue("t121", "20261201", "Date Courier", "A1", "News");
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        // The catalog item comes from the row addTitle inserted; the test waits for it before
        // using the calendar.
        assertTrue(Reader2Fixtures.await(() -> reader.catalogItem != null));
        CalendarView.Listener calendar = reader.drawerPanel.getCalendarView().getListener();

        Calendar day = Calendar.getInstance();
        day.setTime(reader.issue.getIssueDate());
        // Picking the issue's own date must order nothing; the later check for exactly one
        // get-issues command depends on it.
        calendar.onDateSelected(day.getTime());
        // Three days before 2026-12-01 is 2026-11-28, the date the request body must carry.
        day.add(Calendar.DAY_OF_MONTH, -3);
        calendar.onDateSelected(day.getTime());
        // The same day opens nothing; another day orders that edition of the title in place of this one.
        assertTrue(Reader2Fixtures.await(() -> !server.commands("get-issues").isEmpty()));
        // Exactly one command, since the same-day pick above sent none.
        assertEquals(1, server.commands("get-issues").size());
        String body = server.commands("get-issues").get(0).body;
        assertTrue(body, body.contains("<CID>t121</CID><issueDate>2026-11-28</issueDate>"));
    }

    /** A day whose edition the order grants opens in the reader in place of the current one. */
    @Test
    public void grantedDayOpensInTheReader() {
        Service account = server.signInOnline()[0];
        account.id = 5122;
        account.token = server.url("rest");
        server.rest("rest/v1/accounts/current", "{\"subscriptionType\":1}");
        // Here the edition 20261128 is already downloaded, so the pick is expected to open it
        // locally.
        server.xml("get-issues", "<response><error-code>0</error-code><issue result='0'/></response>");
        server.xml("get-messages", "<response><error-code>0</error-code></response>");
        addTitle(account);
        // Added through ReaderFixtures by reflection; the finally block removes it because the
        // server rule only removes the issue made by server.issue.
        Issue earlier = (Issue) Reader2Fixtures.call("addDownloadedIssue", new Class<?>[]{String.class, String.class, String.class},
                "t121", "20261128", "Date Courier");
        try {
            NewspaperView reader = Reader2Fixtures.open(server.issue("t121", "20261201", "Date Courier", "A1", "News"), null);
            assertTrue(Reader2Fixtures.await(() -> reader.catalogItem != null));
            reader.drawerPanel.getCalendarView().getListener().onDateSelected(earlier.getIssueDate());
            Intent[] opened = new Intent[1];
            // The lambda stores the started intent in a one-element array because a lambda can
            // only capture effectively final locals.
            assertTrue(Reader2Fixtures.await(() -> (opened[0] = shadowOf(reader).getNextStartedActivity()) != null));
            assertEquals(NewspaperView.class.getName(), opened[0].getComponent().getClassName());
            assertEquals(earlier.issueCode, opened[0].getStringExtra("issue_id"));
            // The current reader finishes, so the new one takes its place rather than stacking on
            // top.
            assertTrue(reader.isFinishing());
        } finally {
            Reader2Fixtures.call("removeIssue", new Class<?>[]{Issue.class}, earlier);
        }
    }

    /** The title t121 "Date Courier" in the account's catalog. */
    private static void addTitle(Service account) {
        ContentValues title = new ContentValues();
        title.put("cid", "t121");
        title.put("service_id", account.id);
        title.put("title", "Date Courier");
        title.put("type", 0);
        // Creates the newspapers table with the catalog repository's SQL before inserting, so the
        // insert has a table to go into.
        AppContainer.getExistingInstance().databaseHelper.getDatabase().execSQL(rf.CatalogRepository.TABLE_SQL);
        AppContainer.getExistingInstance().databaseHelper.getDatabase().insert("newspapers", null, title);
    }
}
