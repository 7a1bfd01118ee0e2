/*
 * On any broadcast it receives, refreshes the storage state; neither the context nor the intent is
 * read.
 */
package app.access;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsanor.dravino.android.core.StorageUtils;

public final class ServiceStartReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        StorageUtils.refreshStorageState();
    }
}
