/*
 * Static, mutable map of plugin factories keyed by a string name.
 */
package plugins;

import java.util.HashMap;

public final class PluginRegistry {
    public static HashMap<String, Plugin.PluginFactory> factories = new HashMap<>();
}
