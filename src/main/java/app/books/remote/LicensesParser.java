/*
 * Function for LicenseDataSource that parses a licenses reply with the shared Gson and returns its
 * license list; a JsonNull body gives null, which the caller turns into an empty id list.
 */
package app.books.remote;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.catalog.books.model.BooksLicenses;

import app.json.GsonHolder;

public final class LicensesParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final LicenseDataSource source;

    public LicensesParser(LicenseDataSource source)
    {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object p0)
    {
        JsonElement result = (JsonElement) p0;
        BooksLicenses booksLicenses = GsonHolder.gson.fromJson(result, BooksLicenses.class);
        return booksLicenses != null ? booksLicenses.getLicenses() : null;
    }
}
