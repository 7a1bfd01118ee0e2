/*
 * Decides whether the server can be reached by pinging it, using shorter waits for a service
 * already flagged offline.
 */
package app.catalog6;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.exception.ResponseException;

import app.config.AppConfig;
import app.access.NetworkUtils;

public final class NetworkReachability {
    public final boolean alwaysAllow;

    public NetworkReachability(AppConfig appConfiguration) {
        this.alwaysAllow = appConfiguration.connection.alwaysOnline;
    }

    public final boolean isOnline(Service service, int timeout) {
        // With no network connection the answer is false even when alwaysAllow is set.
        if (!NetworkUtils.isConnected()) {
            return false;
        }
        boolean offline = service != null && service.offline;
        // For an offline service the first ping waits at least 1000 ms and the retry 5000 ms;
        // otherwise the caller's timeout is used, then 30000 ms. Timeout 300 on an offline service
        // pings with 1000, then 5000.
        int firstTimeout = offline ? Math.max(timeout, 1000) : timeout;
        int secondTimeout = offline ? 5000 : 30000;
        // alwaysAllow short-circuits so no ping is sent, and the second ping runs only when the
        // first fails.
        return alwaysAllow || pingService(service, firstTimeout) || pingService(service, secondTimeout);
    }

    public final boolean pingService(Service service, int timeout) {
        ServerRequest request = new ServerRequest("ping", false);
        // The ping carries neither auth nor client info.
        request.includeAuth = false;
        request.includeClientInfo = false;

        try {
            if (false) {
                throw (ResponseException) null;
            }
            request.sendRequest(service, null, timeout, timeout);
            return true;
        } catch (ResponseException e) {
            // An error response still means the server was reached
            timber.log.Timber.Forest.e(e);
            return true;
        } catch (Exception e) {
            // Any other failure, such as a timeout, counts as unreachable.
            timber.log.Timber.Forest.e(e);
            return false;
        }
    }
}
