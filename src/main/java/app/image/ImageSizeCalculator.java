package app.image;

import util.DeviceUtils;

/** Sizes for thumbnail requests, which take their width in dp. */
public final class ImageSizeCalculator {
    private ImageSizeCalculator() {
    }

    /** The width in dp of a thumbnail shown this many pixels wide, rounded to the nearest dp. */
    public static int calculateSize(int px) {
        return Math.round(px / DeviceUtils.density);
    }
}
