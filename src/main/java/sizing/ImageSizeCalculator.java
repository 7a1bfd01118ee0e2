package sizing;

import util.DeviceUtils;

/** Image size conversions for thumbnail requests. */
public final class ImageSizeCalculator {
    private ImageSizeCalculator() {
    }

    /** Converts dp to whole pixels at the display density, rounding to the nearest pixel. */
    public static int dpToPx(int dp) {
        return Math.round(dp * DeviceUtils.density);
    }
}
