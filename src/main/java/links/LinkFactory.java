package links;

import android.net.Uri;

import app.catalog4.CatalogRegion;
import app.catalog4.Category;
import app.catalog4.CountryCount;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.deeplinking.DeepLinkItem;

/**
 * Turns the internal Uri that DeepLinkHandler resolves a link into (DeepLinkUriMapper's paths)
 * into the DeepLinkItem that PageController.openDeepLink opens. Internal paths that name no item
 * (hotspot_map: the app has no hotspot map screen) give null, and the link is then left unopened.
 */
public final class LinkFactory {

    public final DeepLinkItem create(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        String path = uri.getPath();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        String cid = uri.getQueryParameter("cid");
        switch (path) {
            // "open?cid&date": the issue itself, opened from the library.
            case "open":
                return new DeepLinkItem.MyLibrary(cid, uri.getQueryParameter("date"), true);
            case "mylibrary":
            case "library":
                return new DeepLinkItem.MyLibrary(cid, uri.getQueryParameter("date"), false);
            // "publications" (with CatalogJsonUriBuilder's filters) and "order?cid": the catalog, or
            // the title's publication screen.
            case "publications":
            case "order":
                return new DeepLinkItem.Catalog(cid, cid == null ? filter(uri) : null);
            case "news_feed":
                String articleId = uri.getQueryParameter("articleId");
                return articleId == null ? null : new DeepLinkItem.Article(articleId);
            case "channel":
                return new DeepLinkItem.Channel(uri.getQueryParameter("profileId"), uri.getQueryParameter("bookmarkId"));
            default:
                return null;
        }
    }

    /**
     * The catalog filter of the parameters CatalogJsonUriBuilder appends (language, category, type,
     * country, region), or null without any. A category's id is its name, as the catalog stores it.
     */
    static NewspaperFilter filter(Uri uri) {
        NewspaperFilter filter = new NewspaperFilter(NewspaperFilter.FilterMode.All);
        filter.language = uri.getQueryParameter("language");
        String category = uri.getQueryParameter("category");
        filter.category = category != null ? new Category(category, category) : null;
        String type = uri.getQueryParameter("type");
        filter.publicationType = type == null ? null
                : type.equals("Newspapers") ? Publication2.PublicationType.Newspaper : Publication2.PublicationType.Magazine;
        String country = uri.getQueryParameter("country");
        filter.country = country != null ? new CountryCount(country, null, 0) : null;
        // A region comes by its name (a country entry without iso); the catalog query matches it by id or name.
        String region = uri.getQueryParameter("region");
        filter.region = region != null ? new CatalogRegion(region, region, null) : null;
        return filter.language != null || category != null || type != null || country != null || region != null ? filter : null;
    }
}
