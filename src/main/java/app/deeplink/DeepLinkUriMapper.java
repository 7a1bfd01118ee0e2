/*
 * Translates an incoming deep-link URI into a Single that emits an internal app URI. It keeps the
 * incoming query parameters and chooses a path by testing the URI path against a fixed sequence of
 * patterns. Simple routes are built at once. Catalog paths and country/publication paths are
 * resolved through a request to the active service, and the JSON reply is mapped onto the same
 * builder by CatalogJsonUriBuilder or OpenPublicationUriBuilder. A path that matches nothing, or a
 * missing path, yields a URI holding only the copied parameters.
 */
package app.deeplink;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;
import android.net.Uri;

import app.di.AppContainerKt;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingCallback;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.evsanor.dravino.android.deeplinking.DeepLinkHandler;

import app.player.ServiceMapper;


import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import books.CastFunction;

import app.catalog6.NewspaperDetailsMapper;


public final class DeepLinkUriMapper extends Lambda implements Function1 {
    public final DeepLinkHandler handler;

    public DeepLinkUriMapper(DeepLinkHandler handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object deepCommandUri) {
        Single single;
        Uri.Builder builder = new Uri.Builder();
        Uri uri = (Uri) deepCommandUri;
        // Each parameter name is copied once with its first value, so a repeated parameter
        // collapses to one.
        for (String str : uri.getQueryParameterNames()) {
            builder.appendQueryParameter(str, uri.getQueryParameter(str));
        }
        String path = uri.getPath();
        // The hotspot map check ignores case and runs before any pattern.
        boolean isHotspotMap = StringsKt.equals("/hotspot/map", path, true);
        if (isHotspotMap) {
            builder.path("hotspot_map");
            single = Single.just(builder.build());
        } else if (path != null) {
            // A leading @ segment maps to channel: /@abc/xyz gives profileId=abc and
            // bookmarkId=xyz, and /@abc gives an empty bookmarkId.
            Pattern compile = Pattern.compile("/@([^/]+)/?(.*)");
            Matcher matcher = compile.matcher(path);
            if (matcher.matches()) {
                builder.path("channel").appendQueryParameter("profileId", matcher.group(1)).appendQueryParameter("bookmarkId", matcher.group(2));
                single = Single.just(builder.build());
            } else {
                // Flag 2 is Pattern.CASE_INSENSITIVE. This test comes before the generic
                // two-segment pattern, which would otherwise also match /catalog/x.
                Pattern compile2 = Pattern.compile("/catalog/?(.*)", 2);
                Matcher matcher2 = compile2.matcher(path);
                if (matcher2.matches()) {
                    builder.path("publications");
                    String pathUri = matcher2.group(1);
                    // Only a non-empty remainder triggers the server lookup; a bare /catalog keeps
                    // path publications with just the copied parameters.
                    if (!(pathUri == null || pathUri.length() == 0)) {
                        // Resolve the catalog path on the server into filters or a publication
                        Service activeService = AppContainerKt.getAppContainer().getServiceManager().getActiveService();
                        LocaleFormatter localeFormatter = new LocaleFormatter(activeService, "catalog/navigationpath");
                        localeFormatter.addParam("prefer", "Category");
                        localeFormatter.addParam("pathUri", pathUri);
                        Single execute = localeFormatter.execute();
                        CatalogJsonUriBuilder catalogJsonUriBuilder = new CatalogJsonUriBuilder(builder);
                        // Path publications is set before the request, so the catalog mapping
                        // keeps it unless a Publication entry switches it to order.
                        single = execute.map(new ServiceMapper(catalogJsonUriBuilder, 2)).onErrorReturn(new NewspaperDetailsMapper(builder, 1));
                    } else {
                        single = Single.just(builder.build());
                    }
                } else {
                    // Two segments, then an optional third and an optional textview suffix. For
                    // example, /us/daily/42/textview gives country us, publication daily, and 42
                    // as group 3 for the later date check.
                    Pattern compile3 = Pattern.compile("/([^/]+)/([^/]+)/?([^/]*)/?(textview)?", 2);
                    Matcher matcher3 = compile3.matcher(path);
                    if (matcher3.matches()) {
                        Service activeService2 = AppContainerKt.getAppContainer().getServiceManager().getActiveService();
                        String group = matcher3.group(1);
                        String group2 = matcher3.group(2);
                        LocaleFormatter localeFormatter2 = new LocaleFormatter(activeService2, "client/route/publication/ResolveByCountryAndPublicationName");
                        localeFormatter2.addParam("country", group);
                        localeFormatter2.addParam("publication", group2);
                        Single execute2 = localeFormatter2.execute();
                        // The matcher itself is passed on, because its groups are read only when
                        // the reply arrives.
                        single = execute2.map(new CastFunction(new OpenPublicationUriBuilder(builder, matcher3), 1)).onErrorReturn(new DispatchingCallback(builder, 1));
                    } else {
                        // Reached for four segments ending in two numbers, which the previous
                        // pattern cannot match. For example, /us/daily/7/1234 gives news_feed with
                        // articleId=1234.
                        Pattern compile4 = Pattern.compile("/([^/]+)/([^/]+)/(\\d+)/(\\d+)", 2);
                        Matcher matcher4 = compile4.matcher(path);
                        if (matcher4.matches()) {
                            builder.path("news_feed");
                            builder.appendQueryParameter("articleId", matcher4.group(4));
                            single = Single.just(builder.build());
                        } else {
                            single = Single.just(builder.build());
                        }
                    }
                }
            }
        } else {
            single = Single.just(builder.build());
        }
        return single;
    }
}
