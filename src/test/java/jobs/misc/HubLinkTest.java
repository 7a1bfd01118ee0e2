/*
 * Checks that a hub link the app cannot map to a screen is handed to a browser as an ACTION_VIEW
 * intent. The hub is the first child fragment of the store, and the test waits for its view model
 * to be set before sending the click.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.publications.HubItemActionListener;
import app.publications.LocalStoreFragment;
import app.publications.PublicationsHubFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.ServerWithService;

// Hub links: a link tapped in the publications hub (a banner's action) goes through the deep-link
// resolver; a link that names no app screen opens in the browser.
@RunWith(RobolectricTestRunner.class)
public class HubLinkTest {

    @Rule public ServerWithService server = new ServerWithService(Misc::addService);

    @Test
    public void linkThatNamesNoScreenOpensInTheBrowser() {
        LocalStoreFragment store = new LocalStoreFragment();
        Misc.Host host = Misc.host(store);
        PublicationsHubFragment hub = (PublicationsHubFragment) store.getChildFragmentManager().getFragments().get(0);
        assertTrue(Misc.await(() -> hub.viewModel != null));

        new HubItemActionListener(hub).onLinkClicked("Offer", "https://elsewhere.example/offer");
        // The browser intent starts only after the link has been resolved, so the test polls for
        // it before taking it.
        assertTrue(Misc.await(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://elsewhere.example/offer"), browser.getData());
    }
}
