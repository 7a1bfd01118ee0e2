/*
 * Holds the table of named server modes and the mode currently in use. The mode starts as
 * Productive, which maps to the production server passed in. When the debug_mode preference is on,
 * the stored debug server mode replaces it and is written back.
 */
package app.service;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import android.content.SharedPreferences;

import java.util.Map;

public final class ServerConfig {

    public static final Companion Companion = new Companion();
    public static volatile ServerConfig instance;
    public String serverMode;
    public final Map<String, String> servers;

    public ServerConfig(String productionServer, SharedPreferences sharedPreferences) {
        this.serverMode = "Productive";

        this.servers = MapsKt.mapOf(
                new Pair<>("Productive", productionServer),
                new Pair<>("test/dq", "test/dq/services"),
                new Pair<>("test/devuser", "test/devuser-dq/services"),
                new Pair<>("test/qa", "test/qa/services"));

        if (sharedPreferences.getBoolean("debug_mode", false)) {
            String str = sharedPreferences.getString("debug_mode.server_mode", "Productive");
            if (str != null) {
                this.serverMode = str;
                // Writing back the value just read keeps the key set; when it was absent, the
                // default Productive is stored.
                sharedPreferences.edit().putString("debug_mode.server_mode", str).apply();
            }
        }
    }

    public static final class Companion {
    }
}
