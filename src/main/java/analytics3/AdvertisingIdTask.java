/*
 * Reads the device's Google advertising ID and its limit-ad-tracking flag, then passes both to the
 * owner's Braze instance. It is a Callable, so the blocking Play Services lookup can run on
 * whatever executor submits it.
 */
package analytics3;

import com.braze.Braze;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertisingIdTask implements Callable {
    public final BrazeAnalytics owner;

    public AdvertisingIdTask(BrazeAnalytics owner) {
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException {
        BrazeAnalytics brazeAnalytics = this.owner;
        Intrinsics.checkNotNullParameter(brazeAnalytics, "this$0");
        // This call blocks, and it throws the declared Play Services and IO exceptions, which call
        // lets propagate to the code running the task.
        AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(brazeAnalytics.context);
        Braze braze = brazeAnalytics.braze;
        String id = info.getId();
        // A null ID is sent as an empty string, so setGoogleAdvertisingId always receives a
        // non-null ID with the flag.
        if (id == null) {
            id = "";
        }
        braze.setGoogleAdvertisingId(id, info.isLimitAdTrackingEnabled());
        return Unit.INSTANCE;
    }
}
