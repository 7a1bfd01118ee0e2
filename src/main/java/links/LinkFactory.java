package links;

import android.net.Uri;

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
                return new DeepLinkItem.MyLibrary(cid, uri.getQueryParameter("section"), true);
            case "mylibrary":
            case "library":
                return new DeepLinkItem.MyLibrary(cid, uri.getQueryParameter("section"), false);
            // "publications" and "order?cid": the catalog, or the title's publication screen.
            case "publications":
            case "order":
                return new DeepLinkItem.Catalog(cid);
            case "news_feed":
                String articleId = uri.getQueryParameter("articleId");
                return articleId == null ? null : new DeepLinkItem.Article(articleId);
            case "channel":
                return new DeepLinkItem.Channel(uri.getQueryParameter("profileId"), uri.getQueryParameter("bookmarkId"));
            default:
                return null;
        }
    }
}
