package app.issue;

/**
 * A video of an article as the player shows it: the video's image info (address, size and
 * thumbnail).
 */
public final class VideoItem {
    public final ImageInfo image;

    public VideoItem(ImageInfo image) {
        this.image = image;
    }

    public String getUrl() {
        return image.url;
    }

    public String getThumbnailUrl() {
        return image.thumbnailUrl;
    }
}
