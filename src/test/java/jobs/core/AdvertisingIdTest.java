package jobs.core;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.Service;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.BundleFetcher;
import app.config.DeviceIdentifier;
import testserver.AppState;
import testserver.LocalServer;

/**
 * Advertising id: the device identity (DeviceIdentifier) looks the id up in Play services in the
 * background and the XML requests carry it as <advertising-id>. Here, as on a device without Play
 * services, the lookup fails, the id stays unset, and register-device sends the unset value as is.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdTest {
    @Rule public AppState state = new AppState();
    @Rule public LocalServer server = new LocalServer();

    private Service service;

    @After
    public void tearDown() {
        if (service != null) CoreFixture.removeService(service);
    }

    /** The lookup DeviceIdentifier starts at its creation (BundleFetcher kind 0), run off the main thread as it runs. */
    private static Throwable lookup(DeviceIdentifier device) throws InterruptedException {
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                new BundleFetcher(device, 0).call();
            } catch (Throwable e) {
                failure.set(e);
            }
        });
        thread.start();
        thread.join(10_000);
        return failure.get();
    }

    @Test
    public void registrationCarriesTheUnsetIdWithoutPlayServices() throws Exception {
        DeviceIdentifier device = CoreFixture.app().generalInfo;
        assertTrue(lookup(device) instanceof GooglePlayServicesNotAvailableException);
        assertNull(device.advertisingId);
        assertNull(device.remoteAffiliation);

        server.xml("register-device", "<response><error-code>0</error-code><activation-number>9</activation-number>"
                + "<activation-id>ACT9</activation-id><service-url>" + server.url("services") + "</service-url>"
                + "<service-name>AdGazette</service-name><display-service-name>Ad Gazette</display-service-name>"
                + "<user-name>dev-9</user-name></response>");
        server.xml("get-base-urls", "<response><error-code>0</error-code><service name='web'><url>"
                + server.url("web/") + "</url></service></response>");
        server.rest("web/social/get", "{}");
        service = CoreFixture.app().getDataHelper().register(server.url("services"), "AdGazette");
        String body = server.commands("register-device").get(0).body;
        assertTrue(body, body.contains("<advertising-id>null</advertising-id><vendor-id>" + device.androidId + "</vendor-id>"));
    }
}
