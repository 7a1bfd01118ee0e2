/*
 * Registers a device account through the container's AuthorizationManager against a local server.
 * It checks the resulting Service fields, the services-table row, the service-manager entry and
 * the request body, and that a repeat call is served from cache. A reply lacking an activation
 * number must throw and leave nothing registered. The advertising id lives on the shared device
 * identity, so it is saved at construction and restored in tear-down; the service row is deleted
 * by name as well as removed from the manager.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;

import com.evsanor.dravino.android.core.Service;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.AuthorizationManager;
import testserver.LocalServer;

// Device registration: AuthorizationManager (the container's) sends register-device, fetches the
// web base, and keeps the new device account in the services table and the service manager. The
// request carries the device's advertising id (job "advertising id").
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {

    @Rule public LocalServer server = new LocalServer();

    private Service service;
    /**
     * Captured when the test instance is built, before any test changes it, so tear-down can put
     * it back.
     */
    private final String adId = CoreFixture.app().generalInfo.remoteAffiliation;

    @After
    public void tearDown() {
        CoreFixture.app().generalInfo.remoteAffiliation = adId;
        // service stays null when registration throws, so the failing case skips the clean-up of a
        // service.
        if (service != null) {
            CoreFixture.removeService(service);
            CoreFixture.app().databaseHelper.getWritableDatabase().delete("services", "name=?", new String[]{service.getName()});
        }
    }

    private void reply(String response) {
        // Wraps the given elements after a zero error code. get-base-urls and the social endpoint
        // are answered too, since registration continues past register-device to fetch the web
        // base.
        server.xml("register-device", "<response><error-code>0</error-code>" + response + "</response>");
        server.xml("get-base-urls", "<response><error-code>0</error-code><service name='web'><url>"
                + server.url("web/") + "</url></service></response>");
        server.rest("web/social/get", "{\"UserId\":\"u1\"}");
    }

    @Test
    public void registerStoresDeviceAccount() {
        reply("<activation-number>123</activation-number><activation-id>ACT1</activation-id>"
                + "<service-url>http://svc.example/s</service-url><service-name>Gazette</service-name>"
                + "<display-service-name>The Gazette</display-service-name><user-name>dev-user</user-name>");
        AuthorizationManager manager = CoreFixture.app().getDataHelper();
        // The advertising id as DeviceIdentifier's background load from Play services sets it.
        CoreFixture.app().generalInfo.remoteAffiliation = "ad-42";

        // The command URL is the local server; the service-url from the reply is what the table
        // stores, as the row check shows.
        service = manager.register(server.url("services"), "Gazette");

        assertEquals("123", service.phone);
        assertEquals("ACT1", service.getActivationId());
        assertEquals("The Gazette", service.getDisplayName());
        assertEquals("dev-user", service.email);
        assertTrue(service.isDeviceAccount());
        // A freshly registered device account comes back marked offline.
        assertTrue(service.offline);
        // token holds the web base taken from the get-base-urls reply.
        assertEquals(server.url("web/"), service.token);
        assertSame(service, CoreFixture.app().getServiceManager().get("Gazette"));
        try (Cursor row = CoreFixture.app().databaseHelper.getReadableDatabase().rawQuery(
                "SELECT activation_number, url FROM services WHERE name=?", new String[]{"Gazette"})) {
            assertTrue(row.moveToFirst());
            assertEquals("123", row.getString(0));
            assertEquals("http://svc.example/s", row.getString(1));
        }
        String body = server.commands("register-device").get(0).body;
        assertTrue(body.contains("<service-name>Gazette</service-name>"));
        // The client name does not come from the reply; it is sent from the device side.
        assertTrue(body.contains("<client-name>My Phone</client-name>"));
        assertTrue(body.contains("<advertising-id>ad-42</advertising-id>"));
        // A second call returns the cached device account without asking the server again.
        assertSame(service, manager.register(server.url("services"), "Gazette"));
        assertEquals(1, server.commands("register-device").size());
    }

    @Test
    public void replyWithoutActivationNumberFails() {
        reply("<service-url>http://svc.example/s</service-url><service-name>Nope</service-name>");
        try {
            CoreFixture.app().getDataHelper().register(server.url("services"), "Nope");
            fail("an incomplete reply must not register");
        } catch (Exception e) {
            // Any exception type counts as a refusal; the check is only that nothing got
            // registered under the name.
            assertEquals(null, CoreFixture.app().getServiceManager().get("Nope"));
        }
    }
}
