package app.config;

/**
 * Guards the service URL while it is being loaded: requests wait on this object's monitor as long
 * as isRunning() is true, and setRunning(false) wakes them. resolveUrl turns the configured
 * server entry into the request URL.
 */
public class ServiceUrlLoader {
    private volatile boolean running;

    public final boolean isRunning() {
        return running;
    }

    public final synchronized void setRunning(boolean running) {
        this.running = running;
        if (!running) {
            notifyAll();
        }
    }

    /** An empty entry gives null: no server is configured for the mode. */
    public String resolveUrl(String server) {
        if (server == null) {
            return null;
        }
        String url = server.trim();
        return url.length() == 0 ? null : url;
    }
}
