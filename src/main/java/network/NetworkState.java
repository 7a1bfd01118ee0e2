package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.di.AppContainer;

/**
 * Whether the device is without a network connection.
 */
public final class NetworkState {
    private NetworkState() {
    }

    /** True when no network is connected, so only downloaded content can be read. */
    public static boolean isOfflineMode() {
        ConnectivityManager connectivity = (ConnectivityManager) AppContainer.getExistingInstance().appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
