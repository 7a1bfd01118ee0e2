/*
 * Builds Braze URI actions through DeeplinkHandler for two links and inspects the intent each
 * gotoUri starts. The host the test treats as the app's own goes to Main, with the link in the
 * branch extra and a forced new session. Another host goes to the same activity as a launcher
 * intent that carries the link as data.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import analytics3.DeeplinkHandler;

import com.braze.enums.Channel;
import com.braze.ui.actions.UriAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Braze deep links: a link tapped in a Braze message or card opens Main for the app's web host,
// and the app's launch screen with the link for any other.
@RunWith(RobolectricTestRunner.class)
public class BrazeDeepLinkTest {

    @Test
    public void appHostGoesToMainAsBranchLinkOtherHostsToTheLaunchIntent() {
        Misc.Host host = Misc.host(new androidx.fragment.app.Fragment());
        DeeplinkHandler handler = new DeeplinkHandler();

        // One action is built from a string and the other from a parsed Uri, so both factory paths
        // feed gotoUri.
        UriAction action = handler.createUriActionFromUrlString("https://news.example/de/gazette", null, false, Channel.CONTENT_CARD);
        handler.gotoUri(host, action);
        Intent main = shadowOf(host).getNextStartedActivity();
        assertEquals("com.evsanor.dravino.android.oem.Main", main.getComponent().getClassName());
        assertEquals("https://news.example/de/gazette", main.getStringExtra("branch"));
        // The forced-new-session flag is only checked on the app-host path.
        assertTrue(main.getBooleanExtra("branch_force_new_session", false));

        handler.gotoUri(host, handler.createUriActionFromUri(Uri.parse("https://elsewhere.example/x"), null, false, Channel.INAPP_MESSAGE));
        Intent launch = shadowOf(host).getNextStartedActivity();
        assertEquals("com.evsanor.dravino.android.oem.Main", launch.getComponent().getClassName());
        assertEquals(Uri.parse("https://elsewhere.example/x"), launch.getData());
        // The other-host path is told apart by the launcher category and the link in the data, not
        // by its target, which is the same Main class.
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
    }
}
