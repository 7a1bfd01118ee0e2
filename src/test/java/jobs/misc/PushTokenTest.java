/*
 * Registers a PushTokenHandler on the listener's static list and delivers a token through
 * onNewToken. It then finds that token in three places: the settings field, the push_id main
 * preference and the handler's own preference file. Next it answers a ping on the local server and
 * sends one through ServerRequest, checking that some ping carried the token as its device-token.
 * The @After removes the handler and the stored pushToken, and writes the saved push id back to
 * both the field and the preference, so the shared settings object ends as it began.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import analytics3.PushTokenHandler;

import app.catalog6.ServerRequest;
import app.config.AppSettings;
import app.di.AppContainer;

import com.evsanor.dravino.android.push.GcmListener;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testserver.LocalServer;

// Push token: a new messaging token is kept as push_id, handed to the registered callbacks
// (Braze's token handler) and sent as the device token of the next XML command.
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Rule public LocalServer server = new LocalServer();

    private final AppSettings settings = AppContainer.getExistingInstance().getUserSettings();
    /**
     * This is read when JUnit builds the test instance, before any token arrives, so restore can
     * write back the value the app had.
     */
    private final String savedPushId = settings.pushId;
    /**
     * The handler is given this file and is expected to store the token in it under pushToken.
     */
    private final SharedPreferences braze = RuntimeEnvironment.getApplication()
            .getSharedPreferences("BrazeStorage", Context.MODE_PRIVATE);
    private PushTokenHandler handler;

    @After
    public void restore() {
        // This runs even when the test fails, so the static listener list does not keep forwarding
        // tokens to this handler in later tests.
        GcmListener.Companion.getListeners().remove(handler);
        settings.pushId = savedPushId;
        settings.mainPrefs.edit().putString("push_id", savedPushId).commit();
        braze.edit().remove("pushToken").commit();
    }

    @Test
    public void newTokenIsStoredForwardedAndSentAsDeviceToken() throws Exception {
        handler = new PushTokenHandler(RuntimeEnvironment.getApplication(), braze);
        GcmListener.Companion.getListeners().add(handler);
        GcmListener service = Robolectric.buildService(GcmListener.class).create().get();

        service.onNewToken("tok-1");

        assertEquals("tok-1", settings.pushId);
        assertEquals("tok-1", settings.mainPrefs.getString("push_id", null));
        assertEquals("tok-1", braze.getString("pushToken", null));

        // The ping is answered with error-code 0; the request goes to the services URL with 5000
        // ms for each of its two timeouts.
        server.xml("ping", "<response><error-code>0</error-code></response>");
        ServerRequest request = new ServerRequest("ping", false);
        request.sendRequest(null, server.url("services"), 5000, 5000);
        // The app's own reachability pings (no client info) may reach this server too.
        assertTrue(server.commands("ping").stream().anyMatch(r -> r.body.contains("<device-token>tok-1</device-token>")));
    }
}
