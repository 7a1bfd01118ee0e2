/*
 * Checks sign-in by login and password against a local server. A canned universal-register answer
 * is set up, the controller is asked to activate the device, and the test waits until the named
 * service is stored as a registered user with user info. It then checks the fields the test
 * expects from that answer and the XML the controller sent.
 */
package jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.evsanor.dravino.android.core.Service;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.AuthorizationController;

/** M: sign in with a login and password (universal-register), the service stored as a registered user. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public AccountSupport.Server server = new AccountSupport.Server();

    @Test
    public void signInWithCredentialsRegistersTheUser() {
        // The canned answer must be in place before activateDevice, because the controller's
        // request is answered from it.
        AccountSupport.serveRegistration(server, "universal-register", AccountSupport.serviceName());
        AppCompatActivity activity = AccountSupport.host();
        AuthorizationController controller = new AuthorizationController(activity, false);

        // The login has a trailing space. The assertions below expect it to be gone, both in the
        // stored email and in the request body.
        controller.activateDevice("reader@example.com ", "s&cret", "Phone");

        // Activation finishes asynchronously, so the test polls until the service is stored,
        // registered and has user info. The assertion fails unless await reports that the
        // condition was met.
        assertTrue(AccountSupport.await(() -> {
            Service s = AccountSupport.services().get(AccountSupport.serviceName());
            return s != null && s.isRegisteredUser() && s.userInfo != null;
        }));
        Service service = AccountSupport.services().get(AccountSupport.serviceName());
        assertEquals("reader@example.com", service.email);
        assertEquals("Ann Reader", service.title);
        assertEquals("Ann", service.userInfo.firstName);
        String body = server.commands("universal-register").get(0).body;
        // The ampersand in the password must arrive escaped as &amp; inside the XML body.
        assertTrue(body, body.contains("<user-name>reader@example.com</user-name><user-password>s&amp;cret</user-password>"));
        assertTrue(body, body.contains("<client-name>Phone</client-name>"));
        // One sign-in is expected to send exactly two universal-register commands.
        assertEquals(2, server.commands("universal-register").size());
    }
}
