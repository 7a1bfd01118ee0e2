package image;

import android.content.res.Resources;

/** Sizing of page images to the device screen. */
public final class ImageSizeCalculator {
    private ImageSizeCalculator() {
    }

    /**
     * The power of two that an image of this width is divided by so that it fits the width of the
     * screen, e.g. 3000 on a 1080 wide screen gives 4; 1 for an image that already fits (or a
     * width of 0 or less).
     */
    public static int calculateScaleDivisor(int width) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int divisor = 1;
        if (width <= 0 || screenWidth <= 0) {
            return divisor;
        }
        while (width / divisor > screenWidth) {
            divisor *= 2;
        }
        return divisor;
    }
}
