package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

/** Holds the system ConnectivityManager through which service requests check the network. */
public final class ConnectionChecker {
    public final ConnectivityManager connectivityManager;

    public ConnectionChecker(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
