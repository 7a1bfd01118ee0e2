/*
 * Each test adds a service against the local server and builds a themed activity. It also clears
 * the three prompt keys in statePrefs, so the showing count starts from zero. The tap helper
 * builds a single-title home card's adapter, binds a thumbnail for a made-up issue with the given
 * cid and supplement count, clicks it and returns any new dialog. The prompt's buttons are then
 * pressed. Positive without supplements orders the title alone, and negative with supplements
 * orders them as well. Neutral or cancel moves the rationing state kept in those preferences
 * forward. Orders go out as create-order2, and the subscriptions come back from get-subscriptions.
 */
package jobs.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.List;

import app.access.Resource;
import app.di.AppContainer;
import app.publications.ui.HubItemAdapter;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.home.view.PublicationsHomeView;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;
import com.evsanor.eldoradonewstimes.android.R;
import lanlerix.IxnoTorManager;
import testserver.AppState;
import testserver.LocalServer;
import testserver.TestHost;

/**
 * G: tapping an issue of a single-title home card offers automatic delivery of new issues (a few
 * times per period, until "don't show this again"); taking it orders the title (create-order2).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoDownloadPromptTest {

    @Rule public AppState state = new AppState();
    @Rule public LocalServer server = new LocalServer();

    private Service service;
    private AppCompatActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        service = TestHost.addService("reader-auto", 7031, server.url("services"), server.url("rest/"));
        activity = TestHost.activity(R.style.Theme_Dravino).get();
        prefs = AppContainer.getExistingInstance().getUserSettings().statePrefs;
        // All three keys are cleared so that earlier tests' showings, dates or silencing do not
        // carry into this one.
        prefs.edit().remove("autodownload_prompt_shown_times").remove("autodownload_prompt_shown_date")
                .remove("autodownload_prompt_dont_show").commit();
    }

    @After
    public void tearDown() {
        // The service added in setUp is removed so it does not stay registered for later tests.
        IxnoTorManager.removeService(service);
    }

    @Test
    public void tapOffersAutoDeliveryAndOrdersTheTitle() {
        server.xml("create-order2", "<response><error-code>0</error-code><status>AddOrder OK</status></response>");
        server.xml("get-subscriptions", "<response><error-code>0</error-code>"
                + "<subscription item-id='31' cid='t031' title='Evening Star' country='US' language='en'/></response>");
        // The issue has no supplements, so the positive button is labelled auto_download and
        // orders the title alone (include-supplements 0).
        AlertDialog prompt = tap("t031", 0);
        assertEquals(activity.getString(R.string.auto_download), prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the order the app fetches subscriptions again; the answer lists t031, so
        // findSubscription succeeds once that fetch has been stored.
        assertTrue(ReaderFixtures.await(() -> IxnoTorManager.findSubscription("t031", service) != null));
        String order = server.commands("create-order2").get(0).body;
        assertTrue(order, order.contains("<CID>t031</CID>") && order.contains("<include-supplements>0</include-supplements>"));
        // Ordered: the next tap opens the issue without asking.
        assertNull(tap("t031", 0));
    }

    @Test
    public void titleWithSupplementsOrdersThemOnRequest() {
        server.xml("create-order2", "<response><error-code>0</error-code><status>AddOrder OK</status></response>");
        server.xml("get-subscriptions", "<response><error-code>0</error-code></response>");
        AlertDialog prompt = tap("t032", 2);
        // With supplements, the positive button is labelled main_title_only, and the negative one
        // is the button that orders with supplements.
        assertEquals(activity.getString(R.string.main_title_only), prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The order is taken once the app fetches the subscriptions again and publishes them.
        assertTrue(ReaderFixtures.await(() -> !server.commands("get-subscriptions").isEmpty()
                && IxnoTorManager.subscriptionsSource.getValue() instanceof Resource.Success));
        assertTrue(server.commands("create-order2").get(0).body.contains("<include-supplements>1</include-supplements>"));
    }

    @Test
    public void promptIsRationedUntilSilenced() {
        // The configured count (3) per period of days (7): "maybe later" until the last showing.
        for (int i = 1; i <= 2; i++) {
            // Showings 1 and 2 both offer maybe_later as the neutral button.
            AlertDialog prompt = tap("t033", 0);
            assertEquals(activity.getString(R.string.maybe_later), prompt.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
            prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        }
        // The third showing is the last one in the period, so its neutral button becomes
        // dont_show_this_again. Cancelling it still counts as a showing, so the next tap shows
        // nothing.
        AlertDialog last = tap("t033", 0);
        assertEquals(activity.getString(R.string.dont_show_this_again), last.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        last.cancel();
        assertNull(tap("t033", 0));
        // Once the period has passed the count starts again, until "don't show this again".
        prefs.edit().putLong("autodownload_prompt_shown_date", System.currentTimeMillis() - 8 * 86_400_000L).commit();
        assertEquals(activity.getString(R.string.maybe_later), tap("t033", 0).getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // Setting the count to 2 makes the next showing the last one, so its neutral button is
        // dont_show_this_again, and clicking it silences the prompt.
        prefs.edit().putInt("autodownload_prompt_shown_times", 2).commit();
        tap("t033", 0).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // A shown date of 0 is long past any period, yet the silencing flag still keeps the prompt
        // from showing.
        prefs.edit().putLong("autodownload_prompt_shown_date", 0).commit();
        assertNull(tap("t033", 0));
    }

    /**
     * Taps the home card's tile of the title's latest issue, as the single-title card builds and
     * binds it; returns the prompt it shows, or null.
     */
    private AlertDialog tap(String cid, int supplements) {
        Publication2 issue = new Publication2();
        issue.cid = cid;
        issue.title = "Evening Star";
        issue.issueDate = new Date();
        issue.supplementCount = supplements;
        PublicationsHomeView card = new PublicationsHomeView(activity);
        card.setSingleTitle(true);
        // The base URL, the 200 by 300 thumbnail size and the All filter are fixed inputs to the
        // card's adapter.
        HubItemAdapter adapter = card.createAdapter("http://127.0.0.1/", new Point(200, 300), NewspaperFilter.FilterMode.All);
        FrameLayout parent = new FrameLayout(activity);
        // The thumbnail is placed in a parent inside the activity's content before it is clicked.
        activity.setContentView(parent);
        ThumbnailView view = adapter.createThumbnailView(parent);
        view.bind(adapter.createThumbnail(issue));
        parent.addView(view);
        // Robolectric's shown-dialog list keeps every earlier dialog, so the size before the click
        // is taken; only a dialog added by this tap is returned.
        int shown = ShadowDialog.getShownDialogs().size();
        view.performClick();
        ShadowLooper.idleMainLooper();
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        // When the click added a dialog, the last one in the list is the prompt; otherwise the
        // result is null.
        return dialogs.size() > shown ? (AlertDialog) dialogs.get(dialogs.size() - 1) : null;
    }
}
