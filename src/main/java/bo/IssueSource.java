package bo;

import com.evsanor.dravino.android.core.ServiceManager;

import app.auth.AuthorizationManager;
import app.config.AppConfig;
import app.service.ServerConfig;
import ph.StorageManager;

/**
 * The account and service side of the settings component: what the settings screen's service,
 * server and storage entries work on.
 */
public final class IssueSource {
    public final AppConfig appConfig;
    public final ServerConfig serverConfig;
    public final StorageManager storageManager;
    public final AuthorizationManager authorizationManager;
    public final ServiceManager serviceManager;

    public IssueSource(AppConfig appConfig, ServerConfig serverConfig, StorageManager storageManager,
                       AuthorizationManager authorizationManager, ServiceManager serviceManager) {
        this.appConfig = appConfig;
        this.serverConfig = serverConfig;
        this.storageManager = storageManager;
        this.authorizationManager = authorizationManager;
        this.serviceManager = serviceManager;
    }
}
