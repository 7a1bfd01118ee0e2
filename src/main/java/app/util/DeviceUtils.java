package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;

/**
 * Display facts the reader screens need: density, display and screen size, tablet, small-screen
 * and compact-navigation checks, and the main-thread handler. The metrics are those of the device's display.
 */
public final class DeviceUtils {
    /** Display density (pixels per dp). */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    /** Scaled density for text (pixels per sp). */
    public static float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;

    private DeviceUtils() {
    }

    /** A tablet has a smallest screen width of 600dp or more. */
    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Phones in landscape have little height, so the navigation bars are drawn compact. */
    public static boolean isCompactNavigation() {
        return !isTablet() && Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A small phone has a smallest screen width under 360dp. */
    public static boolean isSmallScreen() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp < 360;
    }

    /** The screen size in pixels, as the context's resources see it. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return getScreenSize(context).y;
    }

    /** The size of the display in pixels, as the given context sees it. */
    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The app's one main-thread handler (util.DeviceUtils.getHandler(), which device.DeviceUtils
     * also hands out), so a runnable posted through one of them can be removed through another.
     */
    public static Handler getMainHandler() {
        return util.DeviceUtils.getHandler();
    }
}
