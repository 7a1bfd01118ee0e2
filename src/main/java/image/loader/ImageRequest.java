package image.loader;

/**
 * Names shared by the image requests of this package (see ImageRequestBase).
 */
public final class ImageRequest {
    private ImageRequest() {
    }

    /** What is done to a loaded bitmap before it is shown; None leaves it as decoded. */
    public enum Transformation {
        None
    }
}
