package app.covers;

/**
 * Pixel size of an issue's cover image.
 */
public final class CoverSize {
    public final int width;
    public final int height;

    public CoverSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
