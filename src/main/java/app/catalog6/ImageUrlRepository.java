package app.catalog6;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.requests.RequestTransformers;
import app.session.AppSession;

import java.util.List;

public final class ImageUrlRepository {

    /**
     * Always null.
     */
    public static final ImageUrlRepository NONE = null;

    public static final cr.a_2<String> baseUrl = cr.a_2.u("");

    public static final List<String> imageHosts =
            c9.c0_2.m("https://cdn-img.newsapp.example/docserver/getimage.aspx");

    public static final fq.v<String> imageUrls(Service service) {
        // A null service still builds the request; its tag then reads "null/getImagesUrls".
        return fq.v.r(new ResourceCallable(service, 0))
                .D(br.a_2.c)
                .x("https://cdn-res.newsapp.example/res/en-us/g3/t259784075/images/")
                .g(RequestTransformers.forRequest((service != null ? service.getName() : null) + "/getImagesUrls"));
    }

    public static final fq.v<String> thumbnailUrls(Service service) {
        // DataCallable kind 0 fetches this service's thumbnail URL list; a null service gives the
        // tag "null/getThumbnailUrls".
        fq.v handoff = fq.v.r(new DataCallable(service, 0))
                .D(br.a_2.c)
                .x(imageHosts)
                .g(RequestTransformers.forRequest((service != null ? service.getName() : null) + "/getThumbnailUrls"));

        // Pick one of the returned URLs at random.
        return handoff.t(new ParameterizedFunction(RandomStringPicker.INSTANCE, 0));
    }

    public static final fq.v<JsonElement> clientConfig() {
        return new LocaleFormatter(AppSession.getInstance(), "v1/clientconfig").toSingle()
                .g(RequestTransformers.forRequest("v1/clientconfig"));
    }
}
