package start;

import android.content.SharedPreferences;

import app.config.AppSettings;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.ServiceManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's container lives as long as the test JVM: this rule puts back what a start test
 * changes in it, the main and state preferences and the known services (new ones leave the
 * service manager and the services table), and ends the Main activities the test started.
 */
public final class AppStateRule extends ExternalResource {

    private Map<String, ?> mainPrefs;
    private Map<String, ?> statePrefs;
    private Set<String> services;

    @Override
    protected void before() {
        AppSettings settings = AppContainer.getExistingInstance().getUserSettings();
        mainPrefs = new HashMap<>(settings.mainPrefs.getAll());
        statePrefs = new HashMap<>(settings.statePrefs.getAll());
        services = new HashSet<>(AppContainer.getExistingInstance().getServiceManager().services.keySet());
    }

    @Override
    protected void after() {
        // Main activities a test started stop listening on the app's event bus.
        for (ActivityController<?> controller : StartFixture.started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed
            }
        }
        StartFixture.started.clear();
        AppContainer app = AppContainer.getExistingInstance();
        restore(app.getUserSettings().mainPrefs, mainPrefs);
        restore(app.getUserSettings().statePrefs, statePrefs);
        ServiceManager manager = app.getServiceManager();
        for (String name : new HashSet<>(manager.services.keySet())) {
            if (!services.contains(name)) {
                manager.services.remove(name);
                app.databaseHelper.getWritableDatabase().delete("services", "name=?", new String[]{name});
            }
        }
        manager.updateKeysHash();
    }

    @SuppressWarnings("unchecked")
    private static void restore(SharedPreferences prefs, Map<String, ?> values) {
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, ?> e : values.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Boolean) editor.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Integer) editor.putInt(e.getKey(), (Integer) v);
            else if (v instanceof Long) editor.putLong(e.getKey(), (Long) v);
            else if (v instanceof Float) editor.putFloat(e.getKey(), (Float) v);
            else if (v instanceof String) editor.putString(e.getKey(), (String) v);
            else if (v instanceof Set) editor.putStringSet(e.getKey(), (Set<String>) v);
        }
        editor.commit();
    }
}
