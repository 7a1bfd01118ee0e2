/*
 * Checks both paths taken by dispatching one reading session. Online, the session is posted as
 * JSON to ReadArticles/Add, with the ticket from get-auth-ticket as the token query. Offline, it
 * is stored as a row in reading_map_sta and no request reaches the server. setUp registers the
 * service under the app's configured service name, scripts both replies and empties the table.
 * tearDown restores Wi-Fi so the offline state does not leak into other tests.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.ConnectivityManager;

import com.evsanor.dravino.android.core.Service;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.AnalyticsClientInfo;
import analytics.ReadingEvent;
import testserver.LocalServer;

// Reading events upload: the container's EventDispatcher posts a reading session to the service's
// REST base (ReadArticles/Add with the service's auth ticket) and keeps it in reading_map_sta offline.
@RunWith(RobolectricTestRunner.class)
public class ReadingEventsUploadTest {

    @Rule public LocalServer server = new LocalServer();

    private Service service;

    @Before
    public void setUp() {
        service = CoreFixture.addService(CoreFixture.app().generalInfo.serviceName, server.url("services"));
        // The token is set to the server's web/ URL, and the post is expected under /web/, so here
        // the token field acts as the REST base.
        service.token = server.url("web/");
        // The ticket T1 scripted here is what the post must carry as token=T1.
        server.xml("get-auth-ticket", "<response><error-code>0</error-code><ticket>T1</ticket></response>");
        server.rest("web/ReadArticles/Add", "{}");
        // The table is emptied first, so in the offline test the first row can only come from this
        // dispatch.
        CoreFixture.app().databaseHelper.getWritableDatabase().delete("reading_map_sta", null, null);
    }

    @After
    public void tearDown() {
        // Turns the network back on after offlineSessionIsKept switched it off; tearDown runs
        // after every test.
        CoreFixture.setNetwork(true, ConnectivityManager.TYPE_WIFI);
        CoreFixture.app().databaseHelper.getWritableDatabase().delete("reading_map_sta", null, null);
        CoreFixture.removeService(service);
    }

    private static AnalyticsClientInfo session() {
        AnalyticsClientInfo session = new AnalyticsClientInfo("Page", 1);
        ReadingEvent event = new ReadingEvent();
        // These values are matched field by field in the posted JSON: startDate, duration 30 and
        // activeDuration 20 must appear in that order inside the frames array.
        event.startDate = "2025-01-02T10:00:00";
        event.duration = 30;
        event.activeDuration = 20;
        session.events.add(event);
        return session;
    }

    @Test
    public void onlineSessionIsPostedWithTicket() {
        CoreFixture.app().getEventDispatcher().dispatch(session());
        // The upload runs off the test thread, so the test polls until the server has recorded the
        // path.
        CoreFixture.waitFor("upload", () -> !server.paths("/web/ReadArticles/Add").isEmpty());
        LocalServer.Request post = server.paths("/web/ReadArticles/Add").get(0);
        assertEquals("POST", post.method);
        // The ticket must arrive in the query string as token=T1.
        assertEquals("token=T1", post.query);
        assertTrue(post.body, post.body.contains("\"view\":\"Page\""));
        assertTrue(post.body, post.body.contains("\"frames\":[{\"startDate\":\"2025-01-02T10:00:00\",\"duration\":30,\"activeDuration\":20}]"));
    }

    @Test
    public void offlineSessionIsKept() {
        // The network is switched off before dispatch so that the session is stored instead of
        // posted.
        CoreFixture.setNetwork(false, ConnectivityManager.TYPE_WIFI);
        CoreFixture.app().getEventDispatcher().dispatch(session());
        CoreFixture.waitFor("saved", () -> {
            try (Cursor row = CoreFixture.app().databaseHelper.getReadableDatabase().rawQuery(
                    "SELECT type, message FROM reading_map_sta", null)) {
                // Type 1 and a message containing the duration 30 from session() identify the
                // saved session.
                return row.moveToFirst() && row.getInt(0) == 1 && row.getString(1).contains("\"duration\":30");
            }
        });
        assertTrue(server.paths("ReadArticles").isEmpty());
    }
}
