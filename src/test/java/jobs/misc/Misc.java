package jobs.misc;

import androidx.fragment.app.Fragment;

import android.content.SharedPreferences;

import app.config.AppSettings;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testserver.AppState;
import testserver.LocalServer;
import testserver.TestHost;

/** Shared setup of the misc job tests: a service on the local server, a plain host activity, bounded waits. */
final class Misc {

    private Misc() {
    }

    /** A plain activity of the app's base kind (screens read it as their base activity) that hosts one screen. */
    public static class Host extends TestHost.Screen {
    }

    /** Starts a host and adds the fragment to it. */
    static Host host(Fragment fragment) {
        return hosting(fragment).get();
    }

    /** The same, giving the controller that can destroy the host. */
    static ActivityController<Host> hosting(Fragment fragment) {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        TestHost.add(controller.get(), android.R.id.content + 1, fragment);
        return controller;
    }

    /** The app's current service, whose XML and REST bases are the local server; remove it after. */
    static Service addService(LocalServer server) {
        return TestHost.addService("jobs-misc", 4712, server.url("rest"), server.url("rest"));
    }

    static void remove(Service service) {
        TestHost.removeService(service);
    }

    /**
     * Keeps the app settings' preferences as they are before the test (a started Main writes its
     * start state into them, which the container keeps for later tests) and puts them back after.
     */
    public static final class KeptPrefs extends ExternalResource {
        private SharedPreferences[] all;
        private final List<Map<String, ?>> saved = new ArrayList<>();

        @Override
        protected void before() {
            AppSettings settings = AppContainer.getExistingInstance().getUserSettings();
            all = new SharedPreferences[]{settings.mainPrefs, settings.statePrefs, settings.tipsPrefs, settings.viewPrefs};
            for (SharedPreferences prefs : all) saved.add(new HashMap<>(prefs.getAll()));
        }

        @Override
        protected void after() {
            for (int i = 0; i < all.length; i++) AppState.restore(all[i], saved.get(i));
        }
    }

    /** Polls (idling the main looper) until the condition holds, for up to 10 s. */
    static boolean await(BooleanSupplier condition) {
        return TestHost.await(condition);
    }
}
