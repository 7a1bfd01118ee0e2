/*
 * Shows the local store and grants fine location through Robolectric's application shadow. It then
 * hands the permission result to the fragment directly, since no system dialog runs in the test.
 * It waits for the sponsorship status call to reach the server and checks that it is a POST whose
 * JSON body sets enabled to false.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.publications.LocalStoreFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import testserver.LocalServer;

// Sponsor status toggle: once location is granted on the catalog hub, sponsored mode is switched off on the server.
@RunWith(RobolectricTestRunner.class)
public class SponsorStatusTest {

    @Rule
    public Catalog.Server server = new Catalog.Server();

    @Test
    public void grantedLocationDisablesSponsoredMode() {
        server.rest("rest/SponsorshipManager/SetMirovikStatus", "{}");
        LocalStoreFragment store = new LocalStoreFragment();
        Host.show(store);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        // Request code 1 and grant result 0 (PackageManager.PERMISSION_GRANTED). The shadow grant
        // just before it makes any later permission check agree with this result.
        store.onRequestPermissionsResult(1, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{0});
        assertTrue(Host.await(() -> !server.paths("SponsorshipManager/SetMirovikStatus").isEmpty()));
        LocalServer.Request request = server.paths("SponsorshipManager/SetMirovikStatus").get(0);
        assertEquals("POST", request.method);
        assertEquals("{\"enabled\":false}", request.body);
    }
}
