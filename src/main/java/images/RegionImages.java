package images;

import app.issue.ImageRegion;

/**
 * The model handed to the image loader for a page region: the region's image address.
 */
public final class RegionImages {
    private RegionImages() {
    }

    /**
     * The address the loader fetches for the region; null for no region or while no image base
     * address is known.
     */
    public static Object toLoadModel(ImageRegion region) {
        return region != null ? region.getUrl() : null;
    }
}
