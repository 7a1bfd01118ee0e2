package ph;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

import app.config.DeviceIdentifier;

/**
 * Application-scoped storage manager, built by StorageManagerFactory from the application
 * context, the device identifier and the service manager. AppContainer (storageManagerProvider)
 * and CoreComponentImpl.getPushManager() hand it out.
 */
public final class StorageManager {
    public final Context context;
    public final DeviceIdentifier deviceIdentifier;
    public final ServiceManager serviceManager;

    public StorageManager(Context context, DeviceIdentifier deviceIdentifier, ServiceManager serviceManager) {
        this.context = context;
        this.deviceIdentifier = deviceIdentifier;
        this.serviceManager = serviceManager;
    }
}
