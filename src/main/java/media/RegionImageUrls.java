package media;

import com.evsanor.dravino.android.core.Service;

import app.issue.ImageRegion;
import app.ralritia.ArticleImageLoader;

/**
 * Absolute image addresses of a page region, for a preview at the region's own size or for a
 * wanted display width. The service is not needed for region images and may be null.
 */
public final class RegionImageUrls {

    private RegionImageUrls() {
    }

    /** The region image at its stored size. */
    public static String previewUrl(Service service, ImageRegion region) {
        return ArticleImageLoader.buildImageUrl(region, 0, false);
    }

    /** The region image scaled for the given width in pixels. */
    public static String sizedUrl(Service service, ImageRegion region, int width) {
        return ArticleImageLoader.buildImageUrl(region, width, true);
    }
}
