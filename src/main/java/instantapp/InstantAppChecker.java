package instantapp;

import android.content.Context;
import android.os.Build;

import app.catalog6.ServerRequest;

/**
 * Tells whether the app runs as an instant app. Instant apps exist from Android 8.0 (API 26); on
 * older systems the app always runs installed.
 */
public final class InstantAppChecker {

    private InstantAppChecker() {
    }

    public static boolean check(Context context) {
        boolean instantApp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
        // Server requests read the answer here and refuse to run in an instant app.
        ServerRequest.isInstantApp = instantApp;
        return instantApp;
    }
}
