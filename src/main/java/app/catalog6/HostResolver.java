package app.catalog6;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import serverapi.ServerManager;

/**
 * Server manager that can point requests at a host read from a server reply (host, set by the
 * XML listener) and, after a failure, switch ServerRequest.currentServer to a server not yet
 * tried.
 */
public class HostResolver extends ServerManager {

    /** Key material slot of this class; referenced by callers only to load the class. */
    public static final byte[] AES_KEY = new byte[32];

    /** Host that replaces the configured one in built URLs; empty keeps the configured host. */
    public String host;

    private boolean running;
    private final Set<String> tried = new HashSet<String>();

    @Override
    public synchronized boolean isRunning() {
        return running;
    }

    /** Marks resolution as started or finished; finishing wakes the callers waiting on this. */
    public synchronized void setRunning(boolean running) {
        this.running = running;
        if (!running) {
            notifyAll();
        }
    }

    @Override
    public synchronized boolean isAvailable() {
        if (ServerRequest.currentServer != null) {
            tried.add(ServerRequest.currentServer);
        }
        for (String key : ServerRequest.getServerKeys()) {
            if (!tried.contains(key)) {
                ServerRequest.currentServer = key;
                return true;
            }
        }
        return false;
    }

    @Override
    public String buildUrl(String serverUrl) {
        // The test servers are service paths on the host of the productive server (server_path).
        String productive = ServerRequest.serverUrls.get("Productive");
        if (serverUrl != null && !serverUrl.contains("://") && productive != null && productive.contains("://")) {
            serverUrl = Uri.parse(productive).buildUpon().encodedPath(serverUrl).build().toString();
        }
        if (serverUrl == null || TextUtils.isEmpty(host)) {
            return serverUrl;
        }
        Uri uri = Uri.parse(serverUrl);
        String authority = uri.getPort() > 0 ? host + ":" + uri.getPort() : host;
        return uri.buildUpon().encodedAuthority(authority).build().toString();
    }
}
