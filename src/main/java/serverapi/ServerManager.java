package serverapi;

/**
 * Chooses the server the XML command API talks to. Callers lock on the manager and wait on it
 * while isRunning() is true; a manager that finishes resolving calls notifyAll().
 */
public abstract class ServerManager {

    /** True while the server address is being resolved. */
    public abstract boolean isRunning();

    /** True when another server can be tried after a failure (and it has been switched to). */
    public abstract boolean isAvailable();

    /** The URL to send a request to for the configured server URL (may be null). */
    public abstract String buildUrl(String serverUrl);
}
