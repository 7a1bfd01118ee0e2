/*
 * The first test hosts WebViewerFragment with a sign-in URL and the handle-auth flag, then calls
 * the web view client's shouldOverrideUrlLoading directly. A false result means the page loads the
 * link itself; true means the app took it. Once the provider link is taken, a call to
 * ExternalAuth/GetRequestKey must reach the test server. The second test opens Main, shows an
 * AuthDialog and calls its JsBridge openAppView. It expects MyLibraryFragment on top of the router
 * and the dialog closed, with the route-resolve REST answer set up for it.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.externalauth.AuthDialog;
import app.fragments.WebViewerFragment;
import app.mylibrary.MyLibraryFragment;

import com.evsanor.dravino.android.oem.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testserver.ServerWithService;

// In-web deep links: a web page shown for sign-in that links to the app's own deep link with a
// provider starts that provider's sign-in instead of loading; other links load in the page. A
// sign-in page may also ask the app to open one of its views by link.
@RunWith(RobolectricTestRunner.class)
public class WebDeepLinkTest {

    @Rule public ServerWithService server = new ServerWithService(Misc::addService);
    @Rule public Misc.KeptPrefs prefs = new Misc.KeptPrefs();

    @Test
    public void providerLinkStartsTheProvidersSignIn() {
        Bundle args = new Bundle();
        args.putString(WebViewerFragment.EXTRA_URL, server.url("signin"));
        args.putBoolean(WebViewerFragment.EXTRA_HANDLE_AUTH, true);
        WebViewerFragment fragment = new WebViewerFragment(args);
        Misc.host(fragment);
        WebView web = fragment.getWebViewerLayout().getWebView();
        // The fragment loads its EXTRA_URL as soon as it is hosted.
        assertEquals(server.url("signin"), shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A provider parameter on a foreign host is not taken, and the app's own scheme without
        // the auth path is not taken either; only the scheme with /auth and a provider is taken.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://other.example/page?provider=google"));
        assertFalse(client.shouldOverrideUrlLoading(web, "eldoradonewstimes://news.example/page"));
        // The ticket answer is set up before the provider link is taken, as the sign-in it starts
        // may ask for it.
        server.xml("get-auth-ticket", "<response><error-code>0</error-code><ticket>T1</ticket></response>");
        assertTrue(client.shouldOverrideUrlLoading(web, "eldoradonewstimes://news.example/auth?provider=google"));
        // The sign-in runs asynchronously, so the test polls for the request-key call instead of
        // checking at once.
        assertTrue(Misc.await(() -> !server.paths("ExternalAuth/GetRequestKey").isEmpty()));
    }

    @Test
    public void pageAskingForAnAppViewOpensItsDeepLinkInMain() {
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        ShadowLooper.idleMainLooper();
        AuthDialog dialog = new AuthDialog(main, server.url("auth"), null);
        dialog.show();
        // The resolve endpoint answers with CID c3 for the country and publication name taken from
        // the link's path.
        server.rest("rest/client/route/publication/ResolveByCountryAndPublicationName", "{\"CID\":\"c3\"}");

        // JsBridge is an inner class, so it is built from the dialog instance and acts on that
        // dialog.
        dialog.new JsBridge().openAppView("issue", "https://news.example/de/gazette/20240105/textview");
        assertTrue(Misc.await(() -> main.getRouterFragment().getTopFragment() instanceof MyLibraryFragment));
        assertFalse(dialog.isShowing());
        // The activity is destroyed so it does not stay alive into later tests.
        controller.destroy();
    }
}
