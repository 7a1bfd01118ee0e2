/*
 * Makes sure the stored version record matches the running build, through the instance that
 * getInstance creates lazily. The constructor needs an existing AppContainer and lets the injector
 * fill in settings. It then reads the stored "current_version_installed_time" value, whose text
 * before the first "|" is the recorded version name. When that value is missing or empty, or names
 * a different version, AppSettings is asked to update its version info; otherwise the stored
 * record is left as it is.
 */
package app.access;

import android.text.TextUtils;

import app.di.AppContainer;
import app.di.Injector;
import app.util.ParseUtils;
import app.config.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Objects;

/**
 * Time stamp the current app version
 */

public final class AppVersionTracker {

    public static AppVersionTracker instance = null;

    public AppSettings settings;

    public int count;

    public long timestamp;

    public AppVersionTracker() {
        // Throws NullPointerException if the container does not exist yet, before any injection is
        // attempted.
        Objects.requireNonNull(AppContainer.getExistingInstance());
        // Injection must come first: the settings field stays null until the component fills it,
        // and every line below reads it.
        Injector.component.inject(this);
        AppSettings settings = this.settings;
        String value = settings.mainPrefs.getString("current_version_installed_time", null);
        SimpleDateFormat dateFormat = ParseUtils.dateFormat;
        if (!TextUtils.isEmpty(value)) {
            // split takes a regex, so the bar is escaped; with no bar in the value, tokens[0] is
            // the whole string.
            String[] tokens = value.split("\\|");

            String version = tokens[0];
            if (!settings.appDefaults.versionName.equals(version)) {
                settings.updateVersionInfo();
            }
        } else {
            settings.updateVersionInfo();
        }
    }

    public static AppVersionTracker getInstance() {
        // Double-checked: the outer test skips the lock once the instance exists, and the inner
        // test stops a thread that waited on the lock from building a second one.
        if (instance == null) {
            synchronized (AppVersionTracker.class) {
                if (instance == null) {
                    instance = new AppVersionTracker();
                }
            }
        }
        return instance;
    }
}
