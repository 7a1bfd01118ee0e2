/*
 * On each broadcast it receives, it reads connectivity again with NetworkUtils.isConnected and
 * stores the result through NetworkUtils.Features.setConnected.
 */
package app.access;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NetworkUtils.Features.setConnected(NetworkUtils.isConnected());
    }
}
