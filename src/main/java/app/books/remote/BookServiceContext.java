/*
 * Pairs the service manager with a device identifier for license calls: requestLicense builds a
 * LicenseRequest and applies it to the service url, and parseLicense hands a reply to
 * LicenseParser.
 */
package app.books.remote;

import com.evsanor.dravino.android.core.ServiceManager;

import app.config.DeviceIdentifier;

import com.evsanor.dravino.android.core.catalog.books.drm.model.License;
import com.google.gson.JsonElement;

import io.reactivex.Single;

public final class BookServiceContext
{
    public final ServiceManager client;
    public final DeviceIdentifier authProvider;


    public BookServiceContext(ServiceManager serviceManager, DeviceIdentifier authProvider)
    {
        this.client = serviceManager;
        this.authProvider = authProvider;
    }

    /**
     * Requests a license for the content from the license service at serviceUrl.
     */
    public final Single<JsonElement> requestLicense(String serviceUrl, String contentId)
    {
        // An empty serviceUrl gives an error Single, not an exception thrown here.
        return (Single<JsonElement>) new LicenseRequest(this, contentId).invoke(serviceUrl);
    }

    public final License parseLicense(JsonElement json)
    {
        return (License) new LicenseParser(this).invoke(json);
    }

}
