package app.access;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.math.BigInteger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Connection state of the device. AppContainer sets connectivitySubject, offlineMode and context at
 * start; the connectivity receiver pushes every change through Features.setConnected, and the
 * observers below receive each change as a Boolean (true = connected).
 */
public final class NetworkUtils {

    /** Emits the connection state on every connectivity broadcast. */
    public static BehaviorSubject<Boolean> connectivitySubject;

    /** The offline_mode build flag: when set, the app behaves as if no network were present. */
    public static boolean offlineMode;

    /** The application context. */
    public static Context context;

    private NetworkUtils() {
    }

    private static NetworkInfo activeNetwork() {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    /** True when a network is connected and the app is not built for offline use. */
    public static boolean isConnected() {
        if (offlineMode) {
            return false;
        }
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isOnline() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isOffline() {
        return !isConnected();
    }

    /** True when the active connection is a mobile (cellular) one. */
    public static boolean isMobileConnection() {
        if (!isConnected()) {
            return false;
        }
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** True when the active connection is Wi-Fi. */
    public static boolean isWifi() {
        if (!isConnected()) {
            return false;
        }
        NetworkInfo info = activeNetwork();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** A large download over mobile data asks the user first. */
    public static boolean shouldWarnOnMobile() {
        return isMobileConnection();
    }

    /** True when the active connection is metered (or when there is none). */
    public static boolean isMetered() {
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null || manager.isActiveNetworkMetered();
    }

    /** True when the user restricted background data for this app on a metered connection. */
    public static boolean isNetworkRestricted() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager != null && manager.isActiveNetworkMetered()
                && manager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /** The BSSID of the Wi-Fi network the device is on, or null off Wi-Fi. */
    public static String getCurrentNetwork() {
        if (context == null || !isWifi()) {
            return null;
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return null;
        }
        WifiInfo info = manager.getConnectionInfo();
        return info != null ? info.getBSSID() : null;
    }

    /** A MAC address such as "aa:bb:cc:dd:ee:ff" as a number; null for a missing or bad address. */
    public static BigInteger macToBigInteger(String mac) {
        if (mac == null) {
            return null;
        }
        String hex = mac.replace(":", "").replace("-", "");
        if (hex.isEmpty()) {
            return null;
        }
        try {
            return new BigInteger(hex, 16);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Connection changes: the current state first, then each change. */
    static Observable<Boolean> changes() {
        if (connectivitySubject == null) {
            connectivitySubject = BehaviorSubject.create();
        }
        return connectivitySubject.distinctUntilChanged();
    }

    public static Disposable observeConnectivity(Consumer<? super Boolean> consumer) {
        return changes().subscribe(consumer);
    }

    public static Disposable observeNetwork(Consumer<? super Boolean> consumer) {
        return changes().subscribe(consumer);
    }

    public static Disposable subscribe(Consumer<? super Boolean> consumer) {
        return changes().subscribe(consumer);
    }

    public static Disposable subscribeConnectionChanges(Consumer<? super Boolean> consumer) {
        return changes().subscribe(consumer);
    }

    public static Disposable addListener(Consumer<? super Boolean> consumer) {
        return changes().subscribe(consumer);
    }

    /** Entry points used by the receiver and the screens that follow the connection. */
    public static final class Features {

        private Features() {
        }

        /** Called on every connectivity broadcast with the state read afresh. */
        public static void setConnected(boolean connected) {
            if (connectivitySubject == null) {
                connectivitySubject = BehaviorSubject.create();
            }
            connectivitySubject.onNext(connected);
        }

        public static Observable<Boolean> connectionChanges() {
            return changes();
        }

        public static Observable<Boolean> feedObservable() {
            return changes();
        }
    }
}
