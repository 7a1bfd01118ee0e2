/*
 * Function for LicenseDataSource that parses a reply into the product list type given by
 * BookPurchaseProductsToken, using the shared Gson; a JsonNull body gives null, which the caller
 * replaces with an empty list.
 */
package app.books.remote;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.repository.datasource.BookPurchaseProductsToken;

import app.json.GsonHolder;

import java.lang.reflect.Type;

public final class PurchaseProductsParser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final LicenseDataSource source;
    public PurchaseProductsParser(LicenseDataSource source)
    {
        super(1);
        this.source = source;
    }

    @Override
    public final Object invoke(Object p0)
    {
        JsonElement result = (JsonElement) p0;
        Type type = (new BookPurchaseProductsToken()).getType();
        return GsonHolder.gson.fromJson(result, type);
    }
}
