package app.device;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;

import android.content.res.Resources;

/**
 * Display and device facts for the screens: density and scale (pixels per dp), the screen size,
 * the tablet and large-screen checks, the main-thread handler, and a rough performance class of
 * the device. The metrics are those of the device's display, so they are usable from static
 * initialisers before the application starts.
 */
public final class DeviceUtils {
    /** Display density (pixels per dp). */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    /** The scale at which one dp maps onto pixels: the display density. */
    public static float scale = density;
    /**
     * A rough class of the device's power, from 1 (weak) to 5 (strong), counted from its cores
     * and from the memory the app may use. Effects that cost much are only on by default above 3.
     */
    public static int performanceClass = computePerformanceClass();

    private DeviceUtils() {
    }

    private static int computePerformanceClass() {
        int cores = Runtime.getRuntime().availableProcessors();
        long maxMemoryMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        int performance = 1;
        if (cores >= 4) {
            performance++;
        }
        if (cores >= 8) {
            performance++;
        }
        if (maxMemoryMb >= 256) {
            performance++;
        }
        if (maxMemoryMb >= 512) {
            performance++;
        }
        return performance;
    }

    /** A tablet has a smallest screen width of 600dp or more. */
    public static boolean isTablet() {
        return util.DeviceUtils.isTablet() || Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Screens of layout size large or bigger. */
    public static boolean isLargeScreen() {
        return utils.DeviceUtils.isLargeScreen();
    }

    /** The screen size in pixels, as the given context sees it. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** A handler on the main thread. */
    public static Handler getMainHandler() {
        return util.DeviceUtils.getHandler();
    }
}
