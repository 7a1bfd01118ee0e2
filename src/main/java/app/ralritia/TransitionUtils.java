/*
 * Opens system settings screens and sets custom animations on fragment transactions. The
 * transaction helpers return the same transaction, so calls can be chained.
 */
package app.ralritia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentTransaction;

import device.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;

public final class TransitionUtils {

    /**
     * Opens the system app details screen for this package through a package: URI.
     */
    public static void openAppSettings(Activity activity) {
        String packageName = activity.getPackageName();
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri localUri = Uri.fromParts("package", packageName, null);
        localIntent.setData(localUri);
        activity.startActivity(localIntent);
    }

    /**
     * Opens the system notification settings of this app. Before Android 8 there is no such
     * screen, so the "App info" screen opens instead.
     */
    public static void openNotificationSettings(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            activity.startActivity(intent);
        } else {
            openAppSettings(activity);
        }
    }

    /**
     * Tablets get scale-fade animations and other devices slide-down. Call it before adding the
     * fragment operations that should animate.
     */
    public static final FragmentTransaction applyScaleFade(FragmentTransaction v) {
        boolean tablet = DeviceUtils.isTablet();
        if (tablet) {
            v.setCustomAnimations(R.anim.scale_fade_in, R.anim.scale_fade_out);
        } else {
            applySlideDown(v);
        }
        return v;
    }

    /**
     * Applies fade-in and fade-out animations and returns the same transaction.
     */
    public static final FragmentTransaction applyFade(FragmentTransaction v) {
        v.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        return v;
    }

    /**
     * Slide-down animations, also used by applyScaleFade on non-tablets.
     */
    public static final FragmentTransaction applySlideDown(FragmentTransaction v) {
        v.setCustomAnimations(R.anim.slide_down_in, R.anim.slide_down_out);
        return v;
    }
}
