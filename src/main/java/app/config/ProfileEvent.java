package app.config;

/**
 * Names of the preference files the device profile is kept in.
 */
public enum ProfileEvent {
    PREFERENCES("device_profile");

    private final String key;

    ProfileEvent(String key) {
        this.key = key;
    }

    /** The name of the SharedPreferences file. */
    public final String key() {
        return key;
    }
}
