package app.config;

/**
 * Told when authorization cannot start because no service is known and the device is offline.
 */
public interface ConfigCallback {
    void onNoService();
}
