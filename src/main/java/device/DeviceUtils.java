package device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;

import androidx.core.content.ContextCompat;

/**
 * Display and device facts for the reader and the screens around it: density and scale, the screen
 * size class, the tablet, compact and large-screen checks, the system bar heights, the main-thread
 * handler and a rough performance class of the device. The
 * metrics are those of the device's display, so they are usable from static initialisers before
 * the application starts.
 */
public final class DeviceUtils {
    /** Display density (pixels per dp). */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    /** Scaled density for text (pixels per sp). */
    public static float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
    /**
     * The screen size class of the configuration: 1 small, 2 normal, 3 large, 4 extra large (0
     * when undefined).
     */
    public static int screenSize = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    public static int screenSizeClass = screenSize;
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

    /** A handler on the main thread. */
    public static Handler getMainHandler() {
        return util.DeviceUtils.getHandler();
    }

    /** A tablet has a smallest screen width of 600dp or more. */
    public static boolean isTablet() {
        return util.DeviceUtils.isTablet() || Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Tablets get the tablet layouts. */
    public static boolean isTabletLayout() {
        return isTablet();
    }

    /** Phones show the compact toolbars. */
    public static boolean isCompactMode() {
        return !isTablet();
    }

    /** The accordion needs a device strong enough for its animations. */
    public static boolean isAccordionSupported() {
        return performanceClass > 3;
    }

    /** The advanced search row is offered on the large screens that have room for its form. */
    public static boolean isAdvancedSearchEnabled() {
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Screens of layout size large or bigger. */
    public static boolean isLargeScreen() {
        return util.DeviceUtils.isLargeScreen();
    }

    /** The screen size in pixels, as the given context sees it. */
    public static Point getScreenSize(Context context) {
        return util.DeviceUtils.getScreenSize(context);
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
