package instantapp;

import android.content.Context;
import android.os.Build;

/**
 * Tells whether the app runs as an instant app. Instant apps exist from Android 8.0 (API 26); on
 * older systems the app always runs installed.
 */
public final class InstantAppChecker {

    private InstantAppChecker() {
    }

    public static boolean check(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().isInstantApp();
        }
        return false;
    }
}
