/*
 * Runs the resource-bundle path end to end. Setting up Main supplies the storage manager, and
 * loadBaseUrls fetches get-base-urls and records the resources address. Two download calls must
 * then fetch that address once, store its bytes in the service's bundle file and post
 * ResourceUrlUpdated for the service. tearDown removes the service and the bundle file, and clears
 * the URL lists of both FileLocations entries so the address does not remain for later tests.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.oem.Main;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.catalog6.BaseUrlLoader;
import app.events.EventBus;
import app.events.ResourceUrlUpdated;
import app.paths.FileLocations;
import resources.StorageManager;
import testserver.LocalServer;

// Startup resources: the bundle address comes with get-base-urls (location "resources"); Main's
// storage manager downloads the default service's bundle, keeps it and posts ResourceUrlUpdated.
@RunWith(RobolectricTestRunner.class)
public class StartupResourcesTest {

    @Rule public LocalServer server = new LocalServer();

    private Service service;
    private File bundle;

    @After
    public void tearDown() {
        if (service != null) CoreFixture.removeService(service);
        if (bundle != null) bundle.delete();
        for (FileLocations location : new FileLocations[]{FileLocations.current, FileLocations.RESOURCES}) {
            location.urls.clear();
        }
    }

    @Test
    public void bundleNamedByBaseUrlsIsDownloadedOnce() throws Exception {
        // The activity is built and set up only to obtain its resourceUrlDownloader.
        StorageManager storage = Robolectric.buildActivity(Main.class).setup().get().resourceUrlDownloader;
        service = CoreFixture.addService("ResSvc", server.url("services"));
        service.offline = true;
        server.xml("get-base-urls", "<response><error-code>0</error-code><service name='resources'><url>"
                + server.url("res/bundle.zip") + "</url></service></response>");
        server.rest("res/bundle.zip", "BUNDLE-1");
        List<ResourceUrlUpdated> events = new ArrayList<>();
        // Subscribes before loading so no event posted during loading or downloading is missed;
        // the finally block disposes the subscription even if a call throws.
        Disposable listening = EventBus.INSTANCE.listen(ResourceUrlUpdated.class).subscribe(events::add);
        try {
            BaseUrlLoader.loadBaseUrls(CoreFixture.app().appContext, false);
            // Called twice; the assertion below that the bundle was requested once shows the
            // second call does not fetch it again.
            storage.download(false);
            storage.download(false);
        } finally {
            listening.dispose();
        }

        bundle = storage.getBundleFile(service);
        // The stored bytes, decoded as UTF-8, must equal the served text exactly.
        assertEquals("BUNDLE-1", new String(Files.readAllBytes(bundle.toPath()), "UTF-8"));
        assertEquals(1, server.paths("/res/bundle.zip").size());
        // Checked with contains, so other events posted during the run do not fail the test.
        assertTrue(events.contains(new ResourceUrlUpdated("ResSvc")));
    }
}
