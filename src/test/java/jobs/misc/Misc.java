package jobs.misc;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import android.content.SharedPreferences;

import app.config.AppSettings;
import app.di.AppContainer;
import app.handlers2.IdleTimeoutActivity;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testserver.LocalServer;

/** Shared setup of the misc job tests: a service on the local server, a plain host activity, bounded waits. */
final class Misc {

    private Misc() {
    }

    /** A plain activity of the app's base kind (screens read it as their base activity) that hosts one screen. */
    public static class Host extends IdleTimeoutActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_Dravino);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(android.R.id.content + 1);
            setContentView(root);
        }
    }

    /** Starts a host and adds the fragment to it. */
    static Host host(Fragment fragment) {
        return hosting(fragment).get();
    }

    /** The same, giving the controller that can destroy the host. */
    static ActivityController<Host> hosting(Fragment fragment) {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content + 1, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The app's current service, whose XML and REST bases are the local server; remove it after. */
    static Service addService(LocalServer server) {
        Service service = new Service();
        service.id = 4712;
        service.name = "jobs-misc";
        service.activationId = "A1";
        service.accountType = Service.AccountType.DeviceAccount;
        service.url = server.url("rest");
        // The REST base that get-base-urls gives the service.
        service.token = server.url("rest");
        service.offline = true;
        AppContainer.getExistingInstance().getServiceManager().services.put(service.name, service);
        return service;
    }

    static void remove(Service service) {
        AppContainer.getExistingInstance().getServiceManager().services.remove(service.name);
    }

    /**
     * Keeps the app settings' preferences as they are now (a started Main writes its start state
     * into them, which the container keeps for later tests); run the result to put them back.
     */
    static Runnable keepPrefs() {
        AppSettings settings = AppContainer.getExistingInstance().getUserSettings();
        SharedPreferences[] all = {settings.mainPrefs, settings.statePrefs, settings.tipsPrefs, settings.viewPrefs};
        List<Map<String, ?>> saved = new ArrayList<>();
        for (SharedPreferences prefs : all) saved.add(new HashMap<>(prefs.getAll()));
        return () -> {
            for (int i = 0; i < all.length; i++) {
                SharedPreferences.Editor editor = all[i].edit().clear();
                for (Map.Entry<String, ?> e : saved.get(i).entrySet()) {
                    Object v = e.getValue();
                    if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
                    else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
                    else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
                    else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
                    else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
                    else editor.putString(e.getKey(), (String) v);
                }
                editor.commit();
            }
        };
    }

    /** Polls (idling the main looper) until the condition holds, for up to 10 s. */
    static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
