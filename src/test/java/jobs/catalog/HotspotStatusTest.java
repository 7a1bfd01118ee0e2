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
        server.xml("get-hotspot-status", "<response><error-code>0</error-code><account-status sponsorship='1'"
                + " mirovik-id='77' mirovik-name='Cafe Central'/><call-interval>600</call-interval></response>");
        HotspotManager hotspots = AppContainer.getExistingInstance().getHotspotManager();
        hotspots.refreshStatus();
        assertTrue(Host.await(() -> "77".equals(hotspots.currentStatus.id)));
        assertTrue(hotspots.currentStatus.isSponsored());
        assertEquals("Cafe Central", hotspots.currentStatus.mirovikName);
        assertTrue(server.commands("get-hotspot-status").get(0).body.contains("<CurrentMACAddress>"));
    }
}
