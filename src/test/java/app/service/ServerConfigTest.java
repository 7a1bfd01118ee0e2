/*
 * Checks how ServerConfig picks its server mode from shared preferences. A stored
 * debug_mode.server_mode counts only while the debug_mode flag is set; otherwise the mode is
 * Productive and points at the base given to the constructor.
 */
package app.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerConfigTest {

    /**
     * This is the file ServerConfig reads its stored choices from. The second test clears it
     * before writing, so it does not depend on what the first test left.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("server", Context.MODE_PRIVATE);

    @Test
    public void storedServerModeCountsOnlyInDebugMode() {
        prefs.edit().putString("debug_mode.server_mode", "test/qa").commit();
        ServerConfig productive = new ServerConfig("prod/services", prefs);
        assertEquals("Productive", productive.serverMode);
        // In Productive mode, the map's Productive entry is the constructor's base exactly as
        // given.
        assertEquals("prod/services", productive.servers.get(productive.serverMode));

        prefs.edit().putBoolean("debug_mode", true).commit();
        ServerConfig debug = new ServerConfig("prod/services", prefs);
        assertEquals("test/qa", debug.serverMode);
        // The stored mode test/qa becomes the key, and its url is the mode with /services
        // appended.
        assertEquals("test/qa/services", debug.servers.get(debug.serverMode));
    }

    @Test
    public void debugModeWithoutStoredChoiceStaysProductive() {
        prefs.edit().clear().putBoolean("debug_mode", true).commit();
        ServerConfig config = new ServerConfig("prod/services", prefs);
        assertEquals("Productive", config.serverMode);
        // Other modes are listed too. test/devuser maps to test/devuser-dq/services, so a mode's
        // url is not always the mode plus /services.
        assertEquals("test/devuser-dq/services", config.servers.get("test/devuser"));
    }
}
