/*
 * Function, applied to a base url, that posts a license request for one content id to
 * v1/content/{id}/license and returns the reply as a Single; the body carries a device key from
 * the context's identifier.
 */
package app.books.remote;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.evsanor.dravino.android.core.net.LocaleFormatter;

import strings.StringBuilders;

import io.reactivex.Single;

public final class LicenseRequest extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final String contentId;
    public final BookServiceContext source;

    @Override
    public final Object invoke(Object p0)
    {
        String url = (String)p0;
        Single<JsonElement> single;
        // An empty url fails through the Single rather than throwing, so subscribers get it on
        // their error path.
        if (url.length()==0)
        {
            single = Single.error(new Exception("Book service url is empty"));

        } else
        {
            LocaleFormatter formatter = new LocaleFormatter(url, this.source.client.getDefault(), StringBuilders.create("v1/content/").append(contentId).append("/license").toString());
            JsonObject body = new JsonObject();
            // The key is the identifier's idHashCode value as decimal text, so 42 is sent as "42".
            body.addProperty("deviceKey", String.valueOf(this.source.authProvider.idHashCode()));
            formatter.body = body.toString();
            single = formatter.post();
        }
        return single;
    }

    public LicenseRequest(BookServiceContext source, String contentId)
    {
        super(1);
        this.source = source;
        this.contentId = contentId;
    }
}
