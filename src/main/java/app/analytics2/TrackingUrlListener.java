/*
 * End-of-element SAX listener routed by mode. Mode 0 sets trackingUrl on a KymAnalyticsConfig,
 * mode 1 puts the raw text into a Ref, and any other mode appends it to a downloader's cover file
 * job.
 */
package app.analytics2;

import android.sax.EndTextElementListener;

import kotlin.jvm.internal.Intrinsics;
import app.access.Ref;
import app.issue2.LibraryItemDownloader;

public final class TrackingUrlListener implements EndTextElementListener {
    public final int mode;
    public final Object target;

    public TrackingUrlListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void end(String str) {
        switch (this.mode) {
            case 0:
                KymAnalyticsConfig kymAnalyticsConfig = (KymAnalyticsConfig) this.target;
                Intrinsics.checkNotNullParameter(kymAnalyticsConfig, "$result");
                // Null text throws NullPointerException instead of storing null.
                Intrinsics.checkNotNull(str);
                kymAnalyticsConfig.trackingUrl = str;
                return;
            case 1:
                ((Ref) this.target).value = str;
                return;
            default:
                ((LibraryItemDownloader) this.target).coverFileJob.children.add(str);
                return;
        }
    }
}
