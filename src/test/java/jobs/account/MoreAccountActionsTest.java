/*
 * Runs sign out and delete account from the More screen. Both tests use signedInMoreScreen, which
 * signs in, registers an unregister answer and shows the fragment. They also use confirm, which
 * clicks the positive button of the latest AlertDialog. Sign out is checked by the service
 * disappearing, one unregister command and the sign-in button text. Delete account expects exactly
 * one DELETE on the current account path as well as one unregister.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.home3.MoreFragment;

/** M: sign out (XML unregister) and delete account (REST DELETE v1/accounts/current) from the More screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreAccountActionsTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    private MoreFragment signedInMoreScreen() {
        AccountSupport.signedIn(server, AccountSupport.serviceName());
        server.xml("unregister", "<response><error-code>0</error-code></response>");
        return AccountSupport.show(AccountSupport.host(), new MoreFragment());
    }

    /**
     * Relies on the latest dialog being the AlertDialog just opened by the show method called
     * before it.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void signOutUnregistersAndForgetsTheService() {
        MoreFragment more = signedInMoreScreen();

        more.showSignOutDialog();
        confirm();

        // Removal completes off the test thread, hence polling until the service name maps to
        // null.
        assertTrue(AccountSupport.await(() -> AccountSupport.services().get(AccountSupport.serviceName()) == null));
        assertEquals(1, server.commands("unregister").size());
        // The button text is polled too, because the screen updates after the service is gone; the
        // literal assumes the default English string.
        assertTrue(AccountSupport.await(() -> ((android.widget.TextView) more.requireView().findViewById(
                com.evsanor.eldoradonewstimes.android.R.id.sign_in_button)).getText().toString().equals("Sign in")));
    }

    @Test
    public void deleteAccountDeletesItOnTheServerThenSignsOut() {
        // The REST answer is registered first because signedInMoreScreen adds only the unregister
        // answer.
        server.rest("/api/v1/accounts/current", "{}");
        MoreFragment more = signedInMoreScreen();

        more.showDeleteAccountDialog();
        confirm();

        assertTrue(AccountSupport.await(() -> AccountSupport.services().get(AccountSupport.serviceName()) == null));
        // Only DELETE requests count, so any GET on the same path made while the screen loads does
        // not affect the total.
        assertEquals(1, server.paths("/api/v1/accounts/current").stream().filter(r -> r.method.equals("DELETE")).count());
        assertEquals(1, server.commands("unregister").size());
    }
}
