package app.books.remote;

import com.evsanor.dravino.android.core.ServiceManager;

import app.locations.FileLocations;

import com.evsanor.dravino.android.core.catalog.books.model.BookAccessStatus;
import com.evsanor.dravino.android.core.catalog.books.model.BookActiveLicense;
import com.evsanor.dravino.android.core.catalog.books.model.BookPurchaseProduct;
import com.evsanor.dravino.android.core.catalog.books.model.BookRenewLicense;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Base url of the license service; "" when none is set.
     */
    public final String baseUrl()
    {
        String url = FileLocations.licenseUrl.get();
        return url == null ? "" : url;
    }

    /**
     * Book ids of the user's effective licenses, in the order listed; empty for a JsonNull body.
     */
    public final List<String> parseLicensedBookIds(JsonElement json)
    {
        List<BookActiveLicense> licenses = (List<BookActiveLicense>) new LicensesParser(this).invoke(json);
        ArrayList<String> ids = new ArrayList<>();
        if (licenses != null)
        {
            for (BookActiveLicense license : licenses)
            {
                if (license.getBookId() != null)
                {
                    ids.add(license.getBookId());
                }
            }
        }
        return ids;
    }

    /**
     * The purchase products of a book; empty for a JsonNull body.
     */
    public final List<BookPurchaseProduct> parseProducts(JsonElement json)
    {
        List<BookPurchaseProduct> products = (List<BookPurchaseProduct>) new PurchaseProductsParser(this).invoke(json);
        return products == null ? new ArrayList<BookPurchaseProduct>() : products;
    }

    public final BookRenewLicense parseRenewLicense(JsonElement json)
    {
        return (BookRenewLicense) new RenewLicenseParser(this).invoke(json);
    }

    /**
     * The user's access to a book, normalized; a JsonNull body gives no access.
     */
    public final BookAccessStatus parseAccessStatus(JsonElement json)
    {
        return (BookAccessStatus) new AccessStatusParser(this).invoke(json);
    }

}
