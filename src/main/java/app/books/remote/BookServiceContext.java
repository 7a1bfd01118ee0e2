package app.books.remote;

import com.evsanor.dravino.android.core.ServiceManager;

import app.config.DeviceIdentifier;

/**
 * Used by LicenseRequest: client supplies the default service, and authProvider supplies the
 * device key.
 */
public final class BookServiceContext
{
    public final ServiceManager client;
    public final DeviceIdentifier authProvider;


    public BookServiceContext(ServiceManager serviceManager, DeviceIdentifier authProvider)
    {
        this.client = serviceManager;
        this.authProvider = authProvider;
    }
}
