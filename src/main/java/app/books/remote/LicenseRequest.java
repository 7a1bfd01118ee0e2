package app.books.remote;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.util.StringBuilders;

import fq.v;

public final class LicenseRequest extends tr.l implements sr.l
{
    public final String contentId;
    public final BookServiceContext source;

    @Override
    public final Object invoke(Object p0)
    {
        String url = (String)p0;
        v<JsonElement> single;
        // The input is the service url; an empty url gives an error single and no request is made.
        if (url.length()==0)
        {
            single = v.n(new Exception("Book service url is empty"));

        } else
        {
            // The path is built from "v1/content/", contentId and "/license" on top of the given
            // url.
            LocaleFormatter formatter = new LocaleFormatter(url, this.source.client.getDefault(), androidx.car.app.model.a_2.b(StringBuilders.concat("v1/content/"), contentId, "/license"));
            JsonObject body = new JsonObject();
            // The device key is sent as a string property built with String.valueOf.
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
