package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.evsanor.dravino.android.core.ServiceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Remotely configured switches (for example HOTSPOT_NOTIFICATION_INTERVAL or
 * NOTIFICATION_SHOW_ON_SWITCH), kept as text values in the "remote_config" preferences. A key with
 * no stored value gives the caller's default.
 */
public final class RemoteConfig {

    public final Context context;
    public final ServiceManager serviceManager;
    public final Source source;

    public RemoteConfig(Context context, ServiceManager serviceManager) {
        this.context = context;
        this.serviceManager = serviceManager;
        this.source = new Source(context.getSharedPreferences("remote_config", Context.MODE_PRIVATE));
    }

    /** Only the text "true" (any letter case) counts as true; a missing key gives defaultValue. */
    public final boolean getBoolean(String key, boolean defaultValue) {
        String value = source.getValues().get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** The stored key/value pairs. */
    public static final class Source {
        public final SharedPreferences prefs;

        public Source(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        /** A snapshot of the stored text values; entries of other types are left out. */
        public final Map<String, String> getValues() {
            HashMap<String, String> values = new HashMap<>();
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                if (entry.getValue() instanceof String) {
                    values.put(entry.getKey(), (String) entry.getValue());
                }
            }
            return values;
        }
    }
}
