package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission helpers. A permission that was requested once is remembered, so that a later
 * refusal without rationale can be told apart from a first request and the system settings opened
 * instead.
 */
public final class PermissionUtils {

    /** The request code of the permission requests made here. */
    public static final int REQUEST_CODE = 4005;

    private static final String PREFS = "permissions";

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * True when the system will not show a request dialog: the notification permission below
     * Android 13, or a permission requested before whose rationale is no longer offered (the user
     * refused it for good).
     */
    public static boolean shouldOpenSettings(Activity activity, String permission) {
        if ("android.permission.POST_NOTIFICATIONS".equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return wasRequested(activity, permission) && !shouldShowRationale(activity, permission);
    }

    /**
     * Asks the system for the permission. Returns false when there is nothing to ask: the
     * permission is already granted.
     */
    public static boolean requestPermission(Activity activity, String permission) {
        if (hasPermission(activity, permission)) {
            return false;
        }
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(permission, true).apply();
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        return true;
    }

    private static boolean wasRequested(Context context, String permission) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(permission, false);
    }
}
