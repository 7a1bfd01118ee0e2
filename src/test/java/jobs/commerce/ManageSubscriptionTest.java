/*
 * Tests the account screen's manage-subscription action against a local server. Each test answers
 * get-auth-ticket with a ticket and the behaviour-profile case path with a list of named actions.
 * It then shows an AccountDetailsFragment for the rule's service and sends a
 * ManageSubscriptionAction naming the profile. A profile with a manage action leads to a view
 * intent; one with only a cancel action leads to an error dialog and no started activity.
 */
package jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.account.details.AccountDetailsFragment;
import app.account.details.ProfileAction;
import testserver.ServerWithService;

/**
 * N: manage subscription. The account screen asks the behaviour profile's ManageSubscription case
 * for its "manage" action and opens its url with the service's auth ticket as accessToken.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageSubscriptionTest {

    @Rule
    public ServerWithService server = new ServerWithService(Commerce::addService);

    @Test
    public void manageOpensTheProfileUrlWithTheAccessToken() {
        // The ticket T-9 is the value expected as accessToken in the opened url.
        server.xml("get-auth-ticket", "<response><error-code>0</error-code><ticket>T-9</ticket></response>");
        // The manage action is listed after cancel, so the test shows the action is chosen by
        // name, not by position.
        server.rest("/api/subscriptions/behaviourprofiles/gold/cases/ManageSubscription",
                "{\"actions\":[{\"name\":\"cancel\",\"params\":{\"url\":\"https://subs.example/cancel\"}},"
                        + "{\"name\":\"manage\",\"params\":{\"url\":\"https://subs.example/manage?s=1\"}}]}");
        AppCompatActivity activity = Commerce.host();
        AccountDetailsFragment fragment = Commerce.show(activity, AccountDetailsFragment.factory.newInstance(server.service.id, false, false));

        // The profile name given here becomes the path segment, gold, of the case request.
        fragment.sendEvent(new ProfileAction.ManageSubscriptionAction("gold"));

        assertTrue(Commerce.await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The url already carries a query (?s=1), so the token is appended with & rather than ?.
        assertEquals("https://subs.example/manage?s=1&accessToken=T-9", opened.getDataString());
    }

    @Test
    public void aProfileWithoutAManageActionShowsAnError() {
        server.xml("get-auth-ticket", "<response><error-code>0</error-code><ticket>T-9</ticket></response>");
        server.rest("/api/subscriptions/behaviourprofiles/basic/cases/ManageSubscription",
                "{\"actions\":[{\"name\":\"cancel\",\"params\":{\"url\":\"https://subs.example/cancel\"}}]}");
        AppCompatActivity activity = Commerce.host();
        AccountDetailsFragment fragment = Commerce.show(activity, AccountDetailsFragment.factory.newInstance(server.service.id, false, false));

        fragment.sendEvent(new ProfileAction.ManageSubscriptionAction("basic"));

        // The dialog must also be showing, since the latest dialog alone could be one that is
        // already dismissed.
        assertTrue(Commerce.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // Null means no activity was started, so a profile without manage does not fall back to
        // the cancel url.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
