package testserver;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.test.platform.app.InstrumentationRegistry;

import app.access.NetworkUtils;
import app.catalog6.ServerRequest;
import app.config.AppSettings;
import app.di.AppContainer;
import app.service.ServerConfig;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;

import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * All tests share one JVM, and the app's container (built by the first test's App) outlives each
 * test: this rule puts back the app-wide state a test may change in it. It ends the activities the
 * test left alive, restores the preferences the container holds, the services known to the service
 * manager (new ones also leave the services table), the server URLs of XML commands, the network
 * state the app reads (NetworkUtils and the container context's active network) and the XML
 * client's server map, and removes the files (not folders) the test added to the app's files folder (feed
 * caches and the like).
 */
public class AppState extends ExternalResource {

    private Context netContext;
    private boolean offlineMode;
    private BehaviorSubject<Boolean> connectivitySubject;
    private NetworkInfo activeNetwork;
    private ConnectivityManager connectivity;
    private AppContainer app;
    private final List<SharedPreferences> prefs = new ArrayList<>();
    private final List<Map<String, ?>> prefValues = new ArrayList<>();
    private Map<String, Service> services;
    private Map<String, String> serverUrls;
    private String currentServer;
    private Map<String, String> clientServers;
    private Set<String> files;
    private final List<Activity> activities = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle state) { activities.add(activity); }
        @Override public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    };

    @Override
    protected void before() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        netContext = NetworkUtils.context;
        offlineMode = NetworkUtils.offlineMode;
        connectivitySubject = NetworkUtils.connectivitySubject;
        if (netContext != null) {
            connectivity = (ConnectivityManager) netContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetwork = connectivity.getActiveNetworkInfo();
        }
        serverUrls = new HashMap<>(ServerRequest.serverUrls);
        // A request of an earlier test that found no server switches to the next one: start on the default.
        ServerRequest.currentServer = "Productive";
        currentServer = ServerRequest.currentServer;
        app = AppContainer.instance;
        if (app == null) return;
        AppSettings settings = app.getUserSettings();
        for (SharedPreferences p : new SharedPreferences[]{settings.mainPrefs, settings.statePrefs, settings.tipsPrefs, settings.viewPrefs}) {
            prefs.add(p);
            prefValues.add(new HashMap<>(p.getAll()));
        }
        services = new LinkedHashMap<>(app.getServiceManager().services);
        files = new HashSet<>(Arrays.asList(app.appContext.getFilesDir().list()));
        if (ServerConfig.instance != null) clientServers = new HashMap<>(ServerConfig.instance.servers);
    }

    @Override
    protected void after() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker);
        endActivities();
        NetworkUtils.context = netContext;
        NetworkUtils.offlineMode = offlineMode;
        NetworkUtils.connectivitySubject = connectivitySubject;
        if (connectivity != null) Shadows.shadowOf(connectivity).setActiveNetworkInfo(activeNetwork);
        ServerRequest.serverUrls.clear();
        ServerRequest.serverUrls.putAll(serverUrls);
        ServerRequest.currentServer = currentServer;
        if (app == null) return;
        for (int i = 0; i < prefs.size(); i++) restore(prefs.get(i), prefValues.get(i));
        ServiceManager manager = app.getServiceManager();
        for (String name : manager.services.keySet()) {
            if (!services.containsKey(name)) {
                app.databaseHelper.getWritableDatabase().delete("services", "name=?", new String[]{name});
            }
        }
        manager.services.clear();
        manager.services.putAll(services);
        manager.updateKeysHash();
        if (clientServers != null) ServerConfig.instance.servers.putAll(clientServers);
        for (File file : app.appContext.getFilesDir().listFiles()) {
            if (!files.contains(file.getName()) && file.isFile()) file.delete();
        }
    }

    /** Ends the activities the test started and left alive: their screens stop listening on app-wide buses and services. */
    private void endActivities() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            try {
                Lifecycle.State state = ((LifecycleOwner) activity).getLifecycle().getCurrentState();
                if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(activity);
                if (state.isAtLeast(Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity);
                if (!activity.isDestroyed()) instrumentation.callActivityOnDestroy(activity);
            } catch (RuntimeException e) {
                // an activity that cannot end cleanly is left as it is
            }
        }
        activities.clear();
        ShadowLooper.idleMainLooper();
    }

    /** Puts the preferences back to the saved values (all others removed). */
    @SuppressWarnings("unchecked")
    public static void restore(SharedPreferences prefs, Map<String, ?> values) {
        SharedPreferences.Editor editor = prefs.edit().clear();
        for (Map.Entry<String, ?> e : values.entrySet()) {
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
}
