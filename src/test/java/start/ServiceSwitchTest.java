/*
 * Checks what Main does when a registered account's request gets error 203: the request runs off
 * the main thread, then the test polls the main looper until the sign-in dialog shows and checks
 * that the service manager has dropped the account's service.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import app.catalog6.ServerRequest;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.oem.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.LocalServer;

// A signed-in account the server no longer knows (error 203 on a request): Main drops the service,
// clears its screens and asks the user to sign in again.
@RunWith(RobolectricTestRunner.class)
public class ServiceSwitchTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppStateRule state = new AppStateRule();

    @Test
    public void removedAccountAsksToSignInAgain() throws Exception {
        StartFixture.serveRegistration(server);
        // xml() wraps this in an nd element and sends it for every get-user-profile command, so
        // any retry also gets 203.
        server.xml("get-user-profile", "<response><error-code>203</error-code><error-message>Unknown account</error-message></response>");
        StartFixture.addDeviceService(server);
        Main main = StartFixture.startMain();

        Service account = StartFixture.addService("account", 4343L, "ACT2", "456", Service.AccountType.RegisteredUser);
        // Points the account's XML requests at the loopback server, where the 203 reply waits.
        account.url = server.url("services");

        // A separate thread keeps the main thread free for waitFor to run the looper while the
        // request blocks on its network round trip.
        Thread request = new Thread(() -> new ServerRequest("get-user-profile", true).sendWithDefaultTimeout(account, null));
        request.start();
        // join returns after at most 10 s even if the request is still running; the dialog wait
        // below still bounds the test.
        request.join(10000);

        StartFixture.waitFor("the migration dialog", () -> main.migrationDialog != null && main.migrationDialog.isShowing());
        assertEquals("Please sign in again to keep using " + main.getAppConfig().appName + ".",
                ((TextView) main.migrationDialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(AppContainer.getExistingInstance().getServiceManager().get("account"));
    }
}
