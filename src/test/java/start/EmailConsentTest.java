/*
 * Starts Main, shows the e-mail consent fragment in the dialog router and flips its switches
 * against a stubbed notification-settings endpoint. The first switch's POST carries both flags as
 * JSON. When the stub then answers null, the second switch's POST goes out with both flags true,
 * the switch turns back off and a toast appears. Continue removes the fragment. Each step waits on
 * the server or the view because saves happen after the switch changes.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import app.authorization.collect.EmailConsentFragment;
import app.di.AppContainer;

import com.evsanor.dravino.android.oem.Main;
import com.evsanor.eldoradonewstimes.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import testserver.LocalServer;

// The e-mail consent screen: each switch is saved at once to the account's notification
// settings; a save the server refuses turns the switch back; continue closes the screen.
@RunWith(RobolectricTestRunner.class)
public class EmailConsentTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();

    @Test
    public void switchesAreSavedToTheAccount() {
        StartFixture.serveRegistration(server);
        StartFixture.addDeviceService(server);
        Main main = StartFixture.startMain();
        // createHelpScreen is expected to give the consent fragment here; the cast fails
        // otherwise.
        EmailConsentFragment consent = (EmailConsentFragment) main.navigationController.fragmentFactory.createHelpScreen();
        main.navigationController.present(main.dialogRouterFragment, consent);
        // Idling the looper runs the fragment transaction, so requireView works below.
        ShadowLooper.idleMainLooper();

        // An empty JSON body answers the first save as accepted.
        server.rest("web/v1/accounts/current/notificationsettings", "{}");
        CompoundButton news = consent.requireView().findViewById(R.id.email_consent_news_switch);
        news.setChecked(true);
        StartFixture.waitFor("the saved news digest", () -> !server.paths("notificationsettings").isEmpty());
        LocalServer.Request saved = server.paths("notificationsettings").get(0);
        assertEquals("POST", saved.method);
        // The news switch maps to allowSendEmailMessage; allowSendMessage, the offers switch, is
        // still false.
        assertEquals("{\"allowSendMessage\":false,\"allowSendEmailMessage\":true}", saved.body);
        assertTrue(news.isChecked());

        // The server refuses the next change: the offers switch goes back off, with a message.
        server.rest("web/v1/accounts/current/notificationsettings", null);
        CompoundButton offers = consent.requireView().findViewById(R.id.email_consent_offers_and_promo_switch);
        offers.setChecked(true);
        StartFixture.waitFor("the refused offers switch", () -> !offers.isChecked());
        assertEquals(2, server.paths("notificationsettings").size());
        // The refused request still carried both flags true: the body holds both switches' state,
        // including the news one saved before.
        assertEquals("{\"allowSendMessage\":true,\"allowSendEmailMessage\":true}", server.paths("notificationsettings").get(1).body);
        assertTrue(ShadowToast.getLatestToast() != null);

        consent.requireView().findViewById(R.id.btn_yes).performClick();
        StartFixture.waitFor("the screen to close", () -> !consent.isAdded());
    }
}
