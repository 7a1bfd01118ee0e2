/*
 * Checks that fetching the user profile for a signed-in service returns the answer's fields and
 * also writes them back into that Service object. A canned get-user-profile answer carries the
 * names, the logon name, a photo URL and an account number. getProfile is run to completion, then
 * the returned profile, the service fields and the request body are checked.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.access.UserSocialProfile;
import app.di.AppContainer;

/** M: the user profile (XML get-user-profile) updates the signed-in service's name, photo and account number. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFetchTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    @Test
    public void profileUpdatesTheService() {
        Service service = AccountSupport.signedIn(server, AccountSupport.serviceName());
        server.pointServiceClient();
        server.xml("get-user-profile", "<response><error-code>0</error-code>"
                + "<account-status first-name='Bea' last-name='Lee' logon-name='bea@example.org' profile-photo-url='http://img/1'/>"
                + "<account-number>77</account-number></response>");

        // blockingGet makes the fetch finish before the service's fields are read below.
        UserSocialProfile profile = AppContainer.getExistingInstance().userProfileRepositoryProvider.get()
                .getProfile(service, true, true).blockingGet();

        // The full name joins first-name and last-name with one space: Bea and Lee give "Bea Lee".
        assertEquals("Bea Lee", profile.getFullName());
        assertEquals("Bea Lee", service.title);
        assertEquals("bea@example.org", service.subtitle);
        // The code under test maps the fields this way: the logon name goes into subtitle, the
        // photo URL into region, and the account number 77 into lastSyncTime.
        assertEquals("http://img/1", service.region);
        assertEquals(77L, service.lastSyncTime);
        String body = server.commands("get-user-profile").get(0).body;
        // With both flags passed as true, the request asks for additional info with the value 1.
        assertTrue(body, body.contains("<get-additional-info>1</get-additional-info>"));
    }
}
