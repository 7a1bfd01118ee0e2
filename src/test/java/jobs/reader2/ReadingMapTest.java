/*
 * Checks reading events while offline. The test opens the reader with an activity controller so it
 * can pause and stop it later. It shifts the reading timer's start time back to fake time spent,
 * then taps a page link to move from page 1 to page 3, and finally stops the reader. With
 * offlineMode on, the events are expected to be written as one row in reading_map_sta holding a
 * JSON array.
 */
package jobs.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.access.NetworkUtils;
import app.di.AppContainer;
import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;
import readingmap.ReadingMap;

/** H reading map: each page on screen is timed as a reading event; offline, the events are stored when the reader stops. */
@RunWith(RobolectricTestRunner.class)
public class ReadingMapTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();
    @Rule
    public testserver.AppState state = new testserver.AppState();

    @After
    public void tearDown() {
        // Clears stored events so no rows from this test reach the next one.
        AppContainer.getExistingInstance().databaseHelper.getDatabase().delete("reading_map_sta", null, null);
    }

    @Test
    public void pagesReadAreStoredOffline() throws Exception {
        // Offline mode makes the reader keep events in the database rather than send them.
        NetworkUtils.offlineMode = true;
        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        // Also cleared at the start, since the later count(db) == 1 check relies on an empty
        // table.
        db.delete("reading_map_sta", null, null);
        Issue issue = server.issue("t122", "20261202", "Map Gazette", "A1", "News", "A2", "News", "A3", "News");
        Reader2Fixtures.writeArticleLayout(issue, 3, "See page 3", "More inside.",
                "<link type='Page' target='3'><rect>10 700 200 40</rect></link>");
        ActivityController<NewspaperView> screen = Robolectric.buildActivity(NewspaperView.class,
                new Intent(ApplicationProvider.getApplicationContext(), NewspaperView.class).putExtra("issue_id", issue.issueCode)).setup();
        NewspaperView reader = screen.get();
        assertTrue(Reader2Fixtures.await(() -> reader.issue.layout != null && reader.getCurrentPage() != null));
        ReadingMap first = reader.readingTimer.readingMap;
        // The first reading map belongs to the opened issue.
        assertEquals(issue.getItemId(), first.itemId);

        // Three seconds on page 1 (the timer reads the wall clock).
        reader.readingTimer.startTime -= 3000;
        reader.renderView.getListener().onLinkTapped(reader.issue.layout.getPage(1).regions.get(0));
        assertEquals(3, reader.getCurrentPage().number);
        ReadingMap second = reader.readingTimer.readingMap;
        // Changing page closes page 1's map and starts a new one.
        assertTrue(second != first);
        assertTrue(String.valueOf(first.duration), first.duration >= 3000);
        // Two more seconds on page 3, closed when the reader stops.
        reader.readingTimer.startTime -= 2000;
        screen.pause().stop();
        // Storing may finish after stop returns, so the test waits for exactly one row.
        assertTrue(Reader2Fixtures.await(() -> count(db) == 1));
        try (Cursor row = db.query("reading_map_sta", new String[]{"type", "message"}, null, null, null, null, null)) {
            row.moveToFirst();
            assertEquals(0, row.getInt(0));
            // Page 1's event and page 3's (closed when the reader stopped).
            assertTrue(row.getString(1), com.google.gson.JsonParser.parseString(row.getString(1)).getAsJsonArray().size() >= 2);
        }
    }

    private static long count(SQLiteDatabase db) {
        // Counts all rows of reading_map_sta, whatever their type.
        return android.database.DatabaseUtils.queryNumEntries(db, "reading_map_sta");
    }
}
