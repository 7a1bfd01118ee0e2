/*
 * Starts Main against a local server whose get-base-urls reply names web, upload and resources
 * URLs. It then checks that the FileLocations registry holds those URLs and that the resources
 * bundle was written to the service's bundle file. It also checks that the service took the web
 * URL as its token. FileLocations entries are static and outlive the test, so their url lists are
 * copied first and put back in @After, which also stops Main and deletes the bundle.
 */
package jobs.wiring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.oem.Main;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import app.paths.FileLocations;
import testserver.AppState;
import testserver.LocalServer;
import testserver.TestHost;

// Base-URL discovery at start: Main's startup resource step sends get-base-urls to the service, so
// the FileLocations registry (web, upload, resources) is filled and the bundle it names is fetched.
@RunWith(RobolectricTestRunner.class)
public class BaseUrlStartupTest {

    @Rule public LocalServer server = new LocalServer();
    @Rule public AppState state = new AppState();

    /**
     * Same order as saved: restore pairs locations[i] with saved.get(i).
     */
    private final FileLocations[] locations = {FileLocations.current, FileLocations.UPLOAD_SERVER, FileLocations.RESOURCES};
    private final List<List<String>> saved = new ArrayList<>();
    private ActivityController<Main> main;
    private File bundle;

    @After
    public void restore() {
        if (main != null) main.pause().stop().destroy();
        if (bundle != null) bundle.delete();
        // Loops over saved, not locations, so if the test stopped before copying, no list is
        // cleared.
        for (int i = 0; i < saved.size(); i++) {
            locations[i].urls.clear();
            locations[i].urls.addAll(saved.get(i));
        }
    }

    @Test
    public void mainStartFillsTheRegistryAndFetchesTheBundle() throws Exception {
        for (FileLocations location : locations) saved.add(new ArrayList<>(location.urls));
        Service service = TestHost.addService("wiring-urls", 5101L, server.url("services"), null);
        server.xml("get-base-urls", "<response><error-code>0</error-code>"
                + "<service name='web' version='2'><url>" + server.url("web/") + "</url></service>"
                + "<service name='upload'><url>" + server.url("up") + "</url></service>"
                + "<service name='resources'><url>" + server.url("res/b.zip") + "</url></service></response>");
        server.rest("res/b.zip", "B1");
        // The storage state is set to mounted before Main starts, and StorageUtils is told to
        // refresh so startup sees the change.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageUtils.refreshStorageState();

        main = Robolectric.buildActivity(Main.class).setup();
        bundle = main.get().resourceUrlDownloader.getBundleFile(service);
        // The download runs after startup; the test waits up to 20 000 ms for the file before any
        // other check.
        assertTrue("bundle downloaded", TestHost.await(20_000, 0, bundle::exists));

        // Exactly one get-base-urls command: the startup step must not send the request twice.
        assertEquals(1, server.commands("get-base-urls").size());
        assertEquals(server.url("web/"), FileLocations.current.getPath());
        // The version attribute on the web service element, "2", becomes the location's version.
        assertEquals("2", FileLocations.current.version);
        assertEquals(server.url("up"), FileLocations.UPLOAD_SERVER.getPath());
        assertEquals("B1", new String(Files.readAllBytes(bundle.toPath()), "UTF-8"));
        // The service keeps its REST base from the reply.
        assertEquals(server.url("web/"), service.token);
    }
}
