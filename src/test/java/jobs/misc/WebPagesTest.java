/*
 * The first test hosts WebViewerFragment with a local-server address and a title resource. It
 * checks the loaded URL and the host's title, then selects the open-external menu item and checks
 * the VIEW intent it starts. The second test sets the online-view URL, title and location in the
 * shared app configuration, hosts AboutFragment and clicks its online-view button. That click must
 * start an activity for the configured URL. Those configuration fields belong to the app
 * container's one object, so their values are captured when the instance is built and restored
 * after each test.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import about.AboutFragment;

import app.config.AppConfig;
import app.di.AppContainer;
import app.fragments.WebViewerFragment;

import com.evsanor.eldoradonewstimes.android.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

// Web pages: a page shown inside the app loads its address and can be handed to the browser; the
// online edition button opens the configured online edition.
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Rule public LocalServer server = new LocalServer();
    /**
     * This is the live configuration object read by the about screen; writing its fields changes
     * it for the whole app, hence restore.
     */
    private final AppConfig.OnlineViewParams online = AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.onlineViewParams;
    private final String url = online.onlineViewUrl;
    private final String title = online.onlineViewTitle;
    private final AppConfig.OnlineViewLocation location = online.location;

    @After
    public void restore() {
        online.onlineViewUrl = url;
        online.onlineViewTitle = title;
        online.location = location;
    }

    @Test
    public void inAppPageLoadsAndOpensInTheBrowser() {
        Bundle args = new Bundle();
        args.putString(WebViewerFragment.EXTRA_URL, server.url("account"));
        // EXTRA_TITLE_ID is expected to become the host activity's title.
        args.putInt(WebViewerFragment.EXTRA_TITLE_ID, R.string.more_about);
        WebViewerFragment page = new WebViewerFragment(args);
        Misc.Host host = Misc.host(page);
        assertEquals(server.url("account"), shadowOf(page.getWebViewerLayout().getWebView()).getLastLoadedUrl());
        assertEquals(host.getString(R.string.more_about), host.getTitle().toString());

        // A true result means the fragment handled the item, here by starting a VIEW intent for
        // the page's address.
        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(R.id.menu_open_external)));
        Intent browser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(server.url("account")), browser.getData());
    }

    @Test
    public void onlineEditionButtonOpensTheOnlineEdition() {
        online.onlineViewUrl = server.url("online");
        online.onlineViewTitle = "Online edition";
        // Location About is what places the online-view button on the about screen, as the
        // visibility assert checks.
        online.location = AppConfig.OnlineViewLocation.About;
        AboutFragment about = new AboutFragment();
        Misc.Host host = Misc.host(about);
        // Running the main looper lets posted work finish before the button is looked up.
        ShadowLooper.idleMainLooper();
        View button = about.requireBinding().getRoot().findViewById(R.id.button_online_view);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Uri.parse(server.url("online")), shadowOf(host).getNextStartedActivity().getData());
    }
}
