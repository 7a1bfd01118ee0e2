package util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

/**
 * Device facts the views need: display density, the base page scale, screen sizes, tablet,
 * large-screen and theme checks, and the main-thread handler. {@link #updateContext} (called at
 * application start) fills the fields.
 */
public final class DeviceUtils {
    /** Display density (pixels per dp). */
    public static float density = 1.0f;
    /** Scaled density for text (pixels per sp). */
    public static float scaledDensity = 1.0f;
    /** The scale at which page coordinates map one to one onto dp: the display density. */
    public static float baseScale = 1.0f;

    /** Whether the device was on Wi-Fi when last checked. */
    public static boolean isOnWifi;

    private static Context appContext;
    private static Handler handler;

    private DeviceUtils() {
    }

    /** Takes the application context and reads the display and connection facts from it. */
    public static void updateContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        isOnWifi = checkWifi(appContext);
        update(appContext);
    }

    /** Called from {@link #updateContext} with the application context. */
    public static void update(Context context) {
        appContext = context;
        density = context.getResources().getDisplayMetrics().density;
        baseScale = density;
    }

    private static boolean checkWifi(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        } catch (SecurityException e) {
            return false;
        }
    }

    /** A handler on the main thread. */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** The screen size in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context).x;
    }

    /** A tablet has a smallest screen width of 600dp or more. */
    public static boolean isTablet() {
        return appContext != null && appContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Light unless the night mode of the configuration is on. */
    public static boolean isLightTheme() {
        if (appContext == null) {
            return true;
        }
        int nightMode = appContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode != Configuration.UI_MODE_NIGHT_YES;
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
        return !isLightTheme();
    }
}
