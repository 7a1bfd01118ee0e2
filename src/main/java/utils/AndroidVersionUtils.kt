package utils

import android.content.Context
import android.graphics.Point
import android.os.Handler
import util.DeviceUtils

/**
 * Screen facts for the order screen; the device values come from DeviceUtils.
 */
object AndroidVersionUtils {
    /** Display density (pixels per dp). */
    @JvmStatic
    val density: Float
        get() = DeviceUtils.density

    /** The screen size in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context?): Point =
        if (context == null) Point(0, 0) else DeviceUtils.getScreenSize(context)

    /** The status bar height in pixels; 0 without a context. */
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int =
        if (context == null) 0 else DeviceUtils.getStatusBarHeight(context)

    @JvmStatic
    fun isLargeScreen(): Boolean = DeviceUtils.isLargeScreen()

    /** A handler on the main thread. */
    @JvmStatic
    fun getMainHandler(): Handler = DeviceUtils.getHandler()
}
