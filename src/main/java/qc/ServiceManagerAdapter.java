package qc;

import com.evsanor.dravino.android.core.ServiceManager;

/**
 * Gives the tracking-config loader access to the app's service manager; the config is requested
 * from the active service.
 */
public final class ServiceManagerAdapter {
    public final ServiceManager serviceManager;

    public ServiceManagerAdapter(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }
}
