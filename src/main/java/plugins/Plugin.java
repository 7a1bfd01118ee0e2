/*
 * Start and stop lifecycle for a plugin, plus a factory that creates plugin instances.
 */
package plugins;

public interface Plugin {
    void start();

    void stop();

    public interface PluginFactory {
        Plugin create();
    }
}
