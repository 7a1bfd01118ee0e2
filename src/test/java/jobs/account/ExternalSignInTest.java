/*
 * Covers the web sign-in dialog for an external provider. The first test starts PlainAuth's flow
 * with the auth ticket and request key answered by the local server. It finds the AuthDialog among
 * the shown dialogs and checks the URL its WebView loaded: the RequestAuthorization path with
 * token, provider, key, authtype, link and command parameters. The second test drives the dialog's
 * WebViewClient and JavaScript bridge directly. It checks that a request to open an external link
 * is acted on only while the page is on the auth site.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsanor.dravino.android.core.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.externalauth.AuthDialog;
import app.externalauth.AuthProvider;
import auth.PlainAuth;

/**
 * M: external provider (web) sign-in opens the provider's authorization page on the service's REST
 * base, with the service's auth ticket (XML get-auth-ticket) and a request key (REST
 * ExternalAuth/GetRequestKey).
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalSignInTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    /**
     * Scans every shown dialog rather than only the latest, since another dialog may be shown
     * after it; returns null until an AuthDialog exists.
     */
    private static AuthDialog authDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AuthDialog) return (AuthDialog) dialog;
        }
        return null;
    }

    @Test
    public void webSignInOpensTheAuthorizationPage() {
        Service service = AccountSupport.signedIn(server, AccountSupport.serviceName());
        server.xml("get-auth-ticket", "<response><error-code>0</error-code><ticket>T1</ticket></response>");
        server.rest("/api/ExternalAuth/GetRequestKey", "{\"Key\":\"K1\"}");
        // Both callbacks are left empty because the test checks only the loaded page, not the
        // flow's result.
        AuthProvider.AuthProviderListener listener = new AuthProvider.AuthProviderListener() {
            @Override
            public void onResult(String token) {
            }

            @Override
            public void onFinished(String token, boolean success) {
            }
        };

        new PlainAuth()
                .createFlowWith(AccountSupport.host(), service, false, "open", listener);

        assertTrue(AccountSupport.await(() -> authDialog() != null));
        Uri page = Uri.parse(shadowOf(authDialog().webView).getLastLoadedUrl());
        // Clearing the query leaves the bare page address, so the base is compared on its own and
        // each parameter separately.
        assertEquals(server.url("api/ExternalAuth/RequestAuthorization"), page.buildUpon().clearQuery().build().toString());
        assertEquals("T1", page.getQueryParameter("token"));
        assertEquals("plain", page.getQueryParameter("provider"));
        assertEquals("K1", page.getQueryParameter("key"));
        assertEquals("signup", page.getQueryParameter("authtype"));
        assertEquals("false", page.getQueryParameter("linkToCurrentAccount"));
        assertEquals("open", page.getQueryParameter("command"));
    }

    @Test
    public void authPageBridgeAnswersOnlyTheAuthSite() {
        // The dialog is built straight on the auth URL without running the flow, with null as its
        // third argument.
        AuthDialog dialog = new AuthDialog(AccountSupport.host(), server.url("api/ExternalAuth/RequestAuthorization"), null);
        dialog.show();
        WebView web = dialog.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The user follows a link on the auth page to another site, whose page asks the bridge to open a link.
        client.onPageStarted(web, "https://other.example/news", null);
        dialog.new JsBridge().openUrlInExternalBrowser("https://other.example/more");
        // Idling the main looper runs anything the bridge posted, so an empty
        // next-started-activity means no browser was launched.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Back on the auth site, its page opens the link in the browser.
        client.onPageStarted(web, server.url("api/ExternalAuth/RequestAuthorization"), null);
        dialog.new JsBridge().openUrlInExternalBrowser("https://other.example/more");
        ShadowLooper.idleMainLooper();
        // Now one browser intent is started, carrying the requested link as its data.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://other.example/more", browser.getDataString());
        dialog.dismiss();
    }
}
