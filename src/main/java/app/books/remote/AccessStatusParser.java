/*
 * Function for LicenseDataSource that turns a reply into a book access status: it parses with the
 * shared Gson, normalizes the result, and falls back to a status with no access when parsing
 * yields null.
 */
package app.books.remote;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.catalog.books.model.BookAccessStatus;

import app.json.GsonHolder;

public final class AccessStatusParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final LicenseDataSource source;

    public AccessStatusParser(LicenseDataSource source)
    {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object p0)
    {
        JsonElement result = (JsonElement) p0;
        // Gson gives null for a JsonNull body, which leads to the fallback below.
        BookAccessStatus bookAccessStatus = GsonHolder.gson.fromJson(result, BookAccessStatus.class);
        if (bookAccessStatus != null)
        {
            bookAccessStatus.normalize();
        } else
        {
            bookAccessStatus = null;
        }
        // A missing status counts as no access.
        return bookAccessStatus==null?new BookAccessStatus(false, null, null, null, null):bookAccessStatus;
    }
}
