package books;

import ah.LocalConfigSource;
import app.config.ClientInfo;

import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;

/**
 * The locally held data the app container keeps beside the remote one: the client description,
 * the local configuration, the services and their reachability, as the injector supplies them.
 */
public final class LocalDataSource {
    public final ClientInfo clientInfo;
    public final LocalConfigSource configSource;
    public final ServiceManager services;
    public final ServiceReachability reachability;

    public LocalDataSource(ClientInfo clientInfo, LocalConfigSource configSource, ServiceManager services,
            ServiceReachability reachability) {
        this.clientInfo = clientInfo;
        this.configSource = configSource;
        this.services = services;
        this.reachability = reachability;
    }
}
