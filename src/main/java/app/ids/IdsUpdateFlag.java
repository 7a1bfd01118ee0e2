package app.ids;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored request to send the device ids again with the next issue request. It lives in the
 * app's preferences, so it survives restarts until it is cleared.
 */
public final class IdsUpdateFlag {
    private static final String PREFS_NAME = "ids_update";
    private static final String KEY = "force_update_ids";

    private final SharedPreferences prefs;

    public IdsUpdateFlag(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Whether the ids are due to be sent again. */
    public boolean isSet() {
        return prefs.getBoolean(KEY, false);
    }

    /** Marks the ids as sent. */
    public void clear() {
        prefs.edit().remove(KEY).apply();
    }
}
