/*
 * Function for LicenseDataSource that parses a renew-license reply into a BookRenewLicense with
 * the shared Gson; a JsonNull body gives null, which the caller returns unchanged.
 */
package app.books.remote;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.catalog.books.model.BookRenewLicense;

import app.json.GsonHolder;

public final class RenewLicenseParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final LicenseDataSource source;

    public RenewLicenseParser(LicenseDataSource source)
    {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object p0)
    {
        JsonElement result = (JsonElement) p0;
        return GsonHolder.gson.fromJson(result, BookRenewLicense.class);
    }
}
