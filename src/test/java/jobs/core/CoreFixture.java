package jobs.core;

import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;

import java.util.function.BooleanSupplier;

import app.di.AppContainer;
import testserver.TestHost;

/** Shared setup of the core job tests: the app's container, a service on the local server, bounded waits. */
final class CoreFixture {

    private CoreFixture() {
    }

    static AppContainer app() {
        return AppContainer.getExistingInstance();
    }

    /** A device-account service whose XML command URL is the given one, known to the service manager. */
    static Service addService(String name, String url) {
        Service service = new Service();
        service.name = name;
        service.activationId = "act-" + name;
        service.phone = "77";
        service.accountType = Service.AccountType.DeviceAccount;
        service.id = Math.abs(name.hashCode()) + 1000L;
        service.url = url;
        ServiceManager manager = app().getServiceManager();
        manager.services.put(name, service);
        manager.updateKeysHash();
        return service;
    }

    /** A URL on this machine where nothing listens. */
    static String deadUrl() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/services";
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets the device's active network (on the context NetworkUtils reads). */
    static void setNetwork(boolean connected, int type) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                app.access.NetworkUtils.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                connected ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED));
    }

    static void removeService(Service service) {
        TestHost.removeService(service);
    }

    /**
     * Polls up to 10 s, running the main looper in between; each round lets 50 ms of the looper
     * clock pass, so delayed retries of background handlers come due.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, TestHost.await(10_000, 50, condition));
    }
}
