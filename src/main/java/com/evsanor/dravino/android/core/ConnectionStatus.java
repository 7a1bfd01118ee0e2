package com.evsanor.dravino.android.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app-wide connection status: whether the device has a connected network now. The books
 * component keeps one instance.
 */
public final class ConnectionStatus {

    /** True when the context's ConnectivityManager reports an active, connected network. */
    public final boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
