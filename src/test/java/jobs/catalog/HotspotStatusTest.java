package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;

import hotspot.HotspotManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testserver.LocalServer;

// Hotspot status: get-hotspot-status tells whether the user sits in a sponsored Wi-Fi zone.
@RunWith(RobolectricTestRunner.class)
public class HotspotStatusTest {

    @Rule
    public LocalServer server = new LocalServer();
    private Service service;

    @Before
    public void setUp() {
        service = Catalog.addService(server);
    }

    @After
    public void tearDown() {
        Catalog.remove(service);
    }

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
