package ye;

import android.content.Context;

import app.ids.IdsUpdateFlag;

/**
 * Whether the device's advertising and vendor ids must be sent again with the next issue request
 * (the stored force-update flag), and marking them sent.
 */
public final class AdvertisingIdsTracker {
    private final IdsUpdateFlag flag;

    public AdvertisingIdsTracker(Context context) {
        this.flag = new IdsUpdateFlag(context);
    }

    public boolean isUpdateRequired() {
        return flag.isSet();
    }

    public void markUpdated() {
        flag.clear();
    }
}
