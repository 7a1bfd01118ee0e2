package app.books.remote;

import com.evsanor.dravino.android.core.ServiceManager;

import app.locations.FileLocations;

public final class LicenseDataSource
{
    public final ServiceManager client;

    public LicenseDataSource(ServiceManager serviceManager)
    {
        this.client = serviceManager;

    }

    public final String getRegionCode()
    {
        String refactor = FileLocations.regionCode.get();
        // A missing region code becomes "" rather than null, so callers always receive a String.
        return refactor==null?"":refactor;
    }

}
