/*
 * Tests the hotspot manager's status refresh against the local server. refreshStatus works in the
 * background, so each test polls currentStatus until the reply's id shows up before checking the
 * parsed fields. The second test also waits for the filter that is fetched after an enabled zone
 * reply and checks its hash count.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di.AppContainer;

import hotspot.HotspotManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Hotspot status: get-hotspot-status tells whether the user sits in a sponsored Wi-Fi zone.
@RunWith(RobolectricTestRunner.class)
public class HotspotStatusTest {

    @Rule
    public Catalog.Server server = new Catalog.Server();

    @Test
    public void sponsoredZoneBecomesTheStatus() {
        // The attributes of account-status become currentStatus: the id, the name and the
        // sponsored flag.
        server.xml("get-hotspot-status", "<response><error-code>0</error-code><account-status sponsorship='1'"
                + " mirovik-id='77' mirovik-name='Cafe Central'/><call-interval>600</call-interval></response>");
        HotspotManager hotspots = AppContainer.getExistingInstance().getHotspotManager();
        hotspots.refreshStatus();
        assertTrue(Host.await(() -> "77".equals(hotspots.currentStatus.id)));
        assertTrue(hotspots.currentStatus.isSponsored());
        assertEquals("Cafe Central", hotspots.currentStatus.mirovikName);
        // The request body carries the device's MAC address element.
        assertTrue(server.commands("get-hotspot-status").get(0).body.contains("<CurrentMACAddress>"));
    }

    // A zone reply with mirovik-enabled='1' turns on the hotspot filter: it is fetched
    // (get-hotspot-filter), so later status requests can name the scanned hotspots nearby.
    @Test
    public void enabledZoneFetchesTheHotspotFilter() {
        server.xml("get-hotspot-status", "<response><error-code>0</error-code><account-status sponsorship='1'"
                + " mirovik-id='78' mirovik-name='Harbour Hall' mirovik-enabled='1'/><call-interval>600</call-interval></response>");
        // hash-count and bit-count describe the filter; the hash count is checked below.
        server.xml("get-hotspot-filter", "<response><error-code>0</error-code>"
                + "<hotspot-filter hash-count='2' bit-count='16'>AAA=</hotspot-filter></response>");
        HotspotManager hotspots = AppContainer.getExistingInstance().getHotspotManager();
        hotspots.refreshStatus();
        assertTrue(Host.await(() -> "78".equals(hotspots.currentStatus.id)));
        // The filter arrives after the status, so it is awaited on its own.
        assertTrue(Host.await(() -> hotspots.hotspotFilter != null && hotspots.hotspotFilter.scanResult != null));
        assertEquals(2, hotspots.hotspotFilter.scanResult.hashCount);
    }
}
