package app.images;

import app.issue.ImageRegion;

/**
 * Image addresses for page regions, as passed to the image loader.
 */
public final class ImageUrls {
    private ImageUrls() {
    }

    /**
     * The download address of a page region (built and cached by the region); null for no region
     * or while no image base address is known.
     */
    public static String toUrl(ImageRegion region) {
        return region != null ? region.getUrl() : null;
    }
}
