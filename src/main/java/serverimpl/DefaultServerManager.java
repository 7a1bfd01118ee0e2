package serverimpl;

import serverapi.ServerManager;

/** Uses the configured server URL as it is; never resolves and never switches servers. */
public class DefaultServerManager extends ServerManager {

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public String buildUrl(String serverUrl) {
        return serverUrl;
    }
}
