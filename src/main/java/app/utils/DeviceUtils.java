package app.utils;

import android.content.res.Resources;

/**
 * Screen facts the feed and account views use: the display density and whether the device is a
 * tablet. Read from the system resources, so they hold from class load on.
 */
public final class DeviceUtils {
    /** Display density (pixels per dp). */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private DeviceUtils() {
    }

    /** A tablet has a smallest screen width of 600dp or more. */
    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
