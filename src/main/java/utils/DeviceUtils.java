package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;

/**
 * Device facts for the newer screens: density, the base page scale, screen sizes and the tablet,
 * large-screen and night-mode checks. The fields are filled by {@link util.DeviceUtils#updateContext}.
 */
public final class DeviceUtils {
    /** Display density (pixels per dp). */
    public static float density = 1.0f;
    /** The scale at which page coordinates map one to one onto dp: the display density. */
    public static float baseScale = 1.0f;

    private static Context appContext;

    private DeviceUtils() {
    }

    /** Called from {@link util.DeviceUtils#updateContext} with the application context. */
    public static void update(Context context) {
        appContext = context;
        density = context.getResources().getDisplayMetrics().density;
        baseScale = density;
    }

    public static Handler getHandler() {
        return util.DeviceUtils.getHandler();
    }

    public static Point getScreenSize(Context context) {
        return util.DeviceUtils.getScreenSize(context);
    }

    public static Point screenSize(Context context) {
        return getScreenSize(context);
    }

    /** The size the article layout fills: the screen less the status bar. */
    public static Point getScreenLayoutSize(Context context) {
        Point size = getScreenSize(context);
        return new Point(size.x, size.y - getStatusBarHeight(context));
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean isTablet() {
        return util.DeviceUtils.isTablet();
    }

    /** Tablets get the tablet layouts. */
    public static boolean isTabletLayout() {
        return isTablet();
    }

    /** Screens of layout size large or bigger. */
    public static boolean isLargeScreen() {
        if (appContext == null) {
            return false;
        }
        int size = appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isNightMode() {
        return !util.DeviceUtils.isLightTheme();
    }
}
