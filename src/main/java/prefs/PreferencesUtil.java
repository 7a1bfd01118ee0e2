package prefs;

import android.content.SharedPreferences;

/**
 * Small helpers for writing single preference values.
 */
public final class PreferencesUtil {
    private PreferencesUtil() {
    }

    /** Stores value under key and applies the change in the background. */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
