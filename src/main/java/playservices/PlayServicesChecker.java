package playservices;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Asks Google Play services whether they are usable on this device. The result is a
 * ConnectionResult code: 0 (SUCCESS) means available.
 */
public final class PlayServicesChecker {

    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();
    public static final PlayServicesChecker instance = INSTANCE;

    private PlayServicesChecker() {
    }

    public final int checkAvailability(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    public final int getAvailability(Context context) {
        return checkAvailability(context);
    }
}
