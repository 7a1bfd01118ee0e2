package imaging;

import android.content.res.Resources;

/** Widths of thumbnail and page images, kept within the device screen. */
public final class ImageSizeCalculator {
    private ImageSizeCalculator() {
    }

    private static int screenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * The width to request for an image shown size pixels wide: the size itself, but never wider
     * than the screen (when the screen width is known).
     */
    public static int calculate(int size) {
        int screenWidth = screenWidth();
        return screenWidth > 0 ? Math.min(size, screenWidth) : size;
    }

    /**
     * The width of a cell in a strip of pages: the width asked for, but at most half the screen
     * width, so at least two pages show side by side on a narrow screen.
     */
    public static int adjustWidth(int width) {
        int screenWidth = screenWidth();
        return screenWidth > 0 ? Math.min(width, screenWidth / 2) : width;
    }
}
