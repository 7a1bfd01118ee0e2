package links;

import android.net.Uri;

import com.evsanor.dravino.android.deeplinking.DeepLinkItem;

/**
 * Turns the internal Uri that DeepLinkHandler resolves a link into (DeepLinkUriMapper's paths)
 * into the DeepLinkItem that PageController.openDeepLink opens. Internal paths that name no item
 * give null, and the link is then left unopened.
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
            default:
                return null;
        }
    }
}
