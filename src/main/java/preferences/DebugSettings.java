package preferences;

import android.content.SharedPreferences;

import app.di.AppContainer;

/**
 * Values set from the settings screen's debug commands. They live in the main preferences: the
 * subscription country under the key SubscriptionState.getCountry reads, any other value under
 * "debug_" and its key, and the trigger requests as "debug_trigger_" flags that the feature reads
 * on its next check.
 */
public final class DebugSettings {

    private SharedPreferences prefs() {
        return AppContainer.getExistingInstance().getUserSettings().mainPrefs;
    }

    /** Overrides the country the subscription state reports. */
    public void setSubscriptionCountry(String country) {
        prefs().edit().putString("subscription_country", country).apply();
    }

    /** Stores a generic debug value. */
    public void setDebugValue(String key, String value) {
        prefs().edit().putString("debug_" + key, value).apply();
    }

    /** Asks for the rate-the-app dialog at its next check. */
    public void triggerRateDialog() {
        prefs().edit().putBoolean("debug_trigger_rate_dialog", true).apply();
    }

    /** Asks for the screen lock at its next check. */
    public void triggerScreenlock() {
        prefs().edit().putBoolean("debug_trigger_screenlock", true).apply();
    }
}
