package permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/** Checks and requests runtime permissions for the app. */
public final class PermissionHelper {

    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    public static final int REQUEST_NOTIFICATIONS = 1001;

    public final Context context;

    public PermissionHelper(Context context) {
        this.context = context;
    }

    /**
     * Whether the permission is granted. Before Android 13 there is no notification permission;
     * notifications then count as permitted while the user has not turned them off.
     */
    public boolean hasPermission(String permission) {
        if (POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks for the notification permission; nothing to ask before Android 13. */
    public void requestNotificationPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, new String[]{POST_NOTIFICATIONS}, REQUEST_NOTIFICATIONS);
        }
    }
}
