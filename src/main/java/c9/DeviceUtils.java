package c9;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen facts used for layout decisions: the display density, the screen size and whether the
 * device is a tablet or a small phone. Read from the system resources, so they hold from class
 * load on.
 */
public final class DeviceUtils {
    /** Display density (pixels per dp). */
    public static float density = Resources.getSystem().getDisplayMetrics().density;

    private DeviceUtils() {
    }

    private static Configuration configuration() {
        return Resources.getSystem().getConfiguration();
    }

    /** A tablet has a smallest screen width of 600dp or more. */
    public static boolean isTablet() {
        return configuration().smallestScreenWidthDp >= 600;
    }

    /** A small phone has a smallest screen width under 360dp. */
    public static boolean isSmallScreen() {
        return configuration().smallestScreenWidthDp < 360;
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
}
