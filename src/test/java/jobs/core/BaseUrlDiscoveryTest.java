/*
 * Runs base-URL discovery against a local server and checks three things: how the reply fills the
 * static FileLocations registry and the service's web base, how the bundled copy fills the
 * registry when no request is made, and that a plain fetch leaves the registry untouched. The
 * registry outlives each test, so set-up snapshots every entry's URL list and tear-down restores
 * it. The stubbed reply offers web with a version and two URLs, upload without a version, and a
 * name the registry does not know.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.catalog6.BaseUrlLoader;
import app.paths.FileLocations;
import testserver.LocalServer;

// Base-URL discovery: get-base-urls fills the FileLocations registry and the service's web base.
@RunWith(RobolectricTestRunner.class)
public class BaseUrlDiscoveryTest {

    @Rule public LocalServer server = new LocalServer();

    /**
     * Copies of each registry entry's URLs, keyed by entry key, taken as new lists so that changes
     * to the live lists do not alter them.
     */
    private final Map<String, List<String>> savedUrls = new HashMap<>();
    private Service service;

    @Before
    public void setUp() {
        for (FileLocations location : FileLocations.registry.values()) {
            savedUrls.put(location.key, new ArrayList<>(location.urls));
        }
        service = CoreFixture.addService("BaseUrlSvc", server.url("services"));
        server.xml("get-base-urls", "<response><error-code>0</error-code>"
                + "<service name='web' version='3'><url>" + server.url("web/") + "</url><url>http://second/</url></service>"
                + "<service name='upload'><url>" + server.url("upload/") + "</url></service>"
                + "<service name='nobody'><url>http://ignored/</url></service></response>");
    }

    @After
    public void tearDown() {
        CoreFixture.removeService(service);
        for (FileLocations location : FileLocations.registry.values()) {
            location.urls.clear();
            // An entry with no snapshot is left with an empty list.
            location.urls.addAll(savedUrls.getOrDefault(location.key, new ArrayList<>()));
        }
    }

    @Test
    public void loadFillsRegistryAndServiceBase() {
        // With false passed, the request goes out and true reports that the server's reply was
        // used.
        assertTrue(BaseUrlLoader.loadBaseUrls(CoreFixture.app().appContext, false));

        assertEquals(List.of(server.url("web/"), "http://second/"), FileLocations.current.urls);
        assertEquals("3", FileLocations.current.version);
        assertEquals(server.url("upload/"), FileLocations.UPLOAD_SERVER.getPath());
        // upload came without a version attribute, which ends up as an empty string rather than
        // null.
        assertEquals("", FileLocations.UPLOAD_SERVER.version);
        // Names the registry does not know are skipped rather than added.
        assertFalse(FileLocations.registry.containsKey("nobody"));
        assertEquals(server.url("web/"), service.token);
        // Sent without authentication to the service's own command URL.
        LocalServer.Request request = server.commands("get-base-urls").get(0);
        assertEquals("/services", request.path);
        assertFalse(request.body.contains("<authentication>"));
    }

    // With no answer (a first launch has no service to ask), the bundled copy of the reply fills the
    // registry: the stand-in's bases, the upload one in the form CloudUploader's "%s/v1/upload" joins.
    @Test
    public void withoutAnAnswerTheBundledCopyFillsTheRegistry() {
        FileLocations.UPLOAD_SERVER.urls.clear();
        // With true passed, no request reaches the server, as the empty command list below
        // confirms, and the loader returns false.
        assertFalse(BaseUrlLoader.loadBaseUrls(CoreFixture.app().appContext, true));

        // Both values come from the bundled copy, not from the local server.
        assertEquals("http://127.0.0.1:8765/upload", FileLocations.UPLOAD_SERVER.getPath());
        assertEquals("http://127.0.0.1:8765/files/start/resources.bundle", FileLocations.RESOURCES.getPath());
        assertTrue(server.commands("get-base-urls").isEmpty());
    }

    @Test
    public void fetchLeavesRegistryAlone() {
        FileLocations.current.urls.clear();
        // Returns the web base for the given service, while the cleared current list stays empty.
        assertEquals(server.url("web/"), BaseUrlLoader.fetchBaseUrl(service));
        assertTrue(FileLocations.current.urls.isEmpty());
    }
}
