/*
 * Function that parses a license reply into a License with the shared Gson; a JsonNull body yields
 * null, with no fallback in parseLicense.
 */
package app.books.remote;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.catalog.books.drm.model.License;

import app.json.GsonHolder;

public final class LicenseParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final BookServiceContext source;

    public LicenseParser(BookServiceContext source)
    {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object p0)
    {
        JsonElement result = (JsonElement) p0;
        return GsonHolder.gson.fromJson(result, License.class);
    }
}
