/*
 * Installs the app's DeeplinkHandler as Braze's global deep-link handler and passes it two push
 * URIs with the Application as context. The started intents are then read back. The first link
 * opens Main with the URL in the branch extra, and the second is launched through its data URI.
 * Both must carry FLAG_ACTIVITY_NEW_TASK because the context is no activity.
 */
package jobs.wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import analytics3.DeeplinkHandler;

import com.braze.IBrazeDeeplinkHandler;
import com.braze.enums.Channel;
import com.braze.ui.BrazeDeeplinkHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Braze push click: the SDK hands the app's link handler (installed as App does) the receiver's
// context, which is no activity; the app's links and others still open the app in a new task.
@RunWith(RobolectricTestRunner.class)
public class BrazePushLinkTest {

    /**
     * Captured when the test instance is built, before the test swaps the handler, so restore can
     * hand the SDK its previous handler back.
     */
    private final IBrazeDeeplinkHandler before = BrazeDeeplinkHandler.Companion.getInstance();

    @After
    public void restore() {
        BrazeDeeplinkHandler.Companion.setBrazeDeeplinkHandler(before);
    }

    @Test
    public void pushLinksOpenTheAppFromANonActivityContext() {
        BrazeDeeplinkHandler.Companion.setBrazeDeeplinkHandler(new DeeplinkHandler());
        IBrazeDeeplinkHandler handler = BrazeDeeplinkHandler.Companion.getInstance();
        Application context = RuntimeEnvironment.getApplication();

        handler.gotoUri(context, handler.createUriActionFromUrlString("https://news.example/de/x", null, false, Channel.PUSH));
        Intent main = shadowOf(context).getNextStartedActivity();
        assertEquals("com.evsanor.dravino.android.oem.Main", main.getComponent().getClassName());
        assertEquals("https://news.example/de/x", main.getStringExtra("branch"));
        // Android requires this flag when an activity is started from a context that is not an
        // activity.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        handler.gotoUri(context, handler.createUriActionFromUrlString("https://elsewhere.example/y", null, false, Channel.PUSH));
        Intent launch = shadowOf(context).getNextStartedActivity();
        assertEquals("https://elsewhere.example/y", launch.getDataString());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
