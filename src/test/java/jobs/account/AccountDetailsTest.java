/*
 * Opens AccountDetailsFragment for a user signed in through AccountSupport, with the
 * ExternalSystems endpoint answering an empty object. It sends an UnlinkAccountAction for facebook
 * straight to the fragment, then waits for a profile GET that comes after the unlink request.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.details.AccountDetailsFragment;
import app.account.details.ProfileAction;
import testserver.LocalServer;

/** M: the account details screen unlinks a linked account (REST profile/ExternalSystems/{name}) and reloads the profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountDetailsTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    /**
     * Copies the recorded paths while holding the list's lock. It returns those after the first
     * facebook unlink request, or an empty list if that request has not been made yet.
     */
    private java.util.List<String> requestsAfterUnlink() {
        java.util.List<String> paths = new java.util.ArrayList<>();
        synchronized (server.requests) {
            for (LocalServer.Request r : server.requests) paths.add(r.path);
        }
        int at = paths.indexOf("/api/profile/ExternalSystems/facebook");
        return at < 0 ? java.util.Collections.emptyList() : paths.subList(at + 1, paths.size());
    }

    @Test
    public void unlinkSendsTheProfileAndReloadsIt() {
        Service service = AccountSupport.signedIn(server, AccountSupport.serviceName());
        // The ExternalSystems reply is set up before the screen opens, so the unlink call finds an
        // answer.
        server.rest("/api/profile/ExternalSystems", "{}");
        AccountDetailsFragment fragment = AccountSupport.show(AccountSupport.host(), AccountDetailsFragment.factory.newInstance(service.id, false, false));

        fragment.sendEvent(new ProfileAction.UnlinkAccountAction("facebook"));

        // After the unlink the screen reloads the account's profile.
        assertTrue(AccountSupport.await(() -> requestsAfterUnlink().contains("/api/v1/accounts/current/profile")));
        // Exactly one unlink request is recorded; the reload that follows must not repeat it.
        assertEquals(1, server.paths("/api/profile/ExternalSystems/facebook").size());
    }
}
