/*
 * Mutable holder for the tracking settings: SAX listeners fill it during a config request, and the
 * repository stores it as JSON with Gson and reads it back. equals and hashCode both cover all
 * five fields.
 */
package app.analytics2;

import strings.StringBuilders;
import jb.IntUtils;
import qc.HashHelper;
import kotlin.jvm.internal.Intrinsics;

public final class KymAnalyticsConfig {
    public String trackingUrl = "";
    public boolean downloadTrackEnable = false;
    public boolean readTrackEnable = false;
    /**
     * Held in milliseconds, because the threshold listener multiplies the server's minutes by
     * 60000.
     */
    public int readTrackThreshold = 0;
    /**
     * Set at construction and compared against the cache lifetime; Gson overwrites it from stored
     * JSON, so a restored config keeps its original fetch time.
     */
    public long loadedAt;

    public KymAnalyticsConfig() {
        this.loadedAt = System.currentTimeMillis();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KymAnalyticsConfig)) {
            return false;
        }
        KymAnalyticsConfig kymAnalyticsConfig = (KymAnalyticsConfig) obj;
        // loadedAt takes part, so two configs with the same settings that were fetched at
        // different moments are unequal.
        if (!Intrinsics.areEqual(this.trackingUrl, kymAnalyticsConfig.trackingUrl) || this.downloadTrackEnable != kymAnalyticsConfig.downloadTrackEnable || this.readTrackEnable != kymAnalyticsConfig.readTrackEnable || this.readTrackThreshold != kymAnalyticsConfig.readTrackThreshold || this.loadedAt != kymAnalyticsConfig.loadedAt) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in the same order that equals checks them and adds loadedAt's hash
        // last.
        int b2 = IntUtils.combine(this.readTrackThreshold, HashHelper.combine(this.readTrackEnable, HashHelper.combine(this.downloadTrackEnable, this.trackingUrl.hashCode() * 31, 31), 31), 31);
        return b2 + Long.hashCode(this.loadedAt);
    }

    @Override
    public final String toString() {
        StringBuilder c2 = StringBuilders.of("KymAnalyticsConfig(trackingUrl=");
        c2.append(this.trackingUrl);
        c2.append(", downloadTrackEnable=");
        c2.append(this.downloadTrackEnable);
        c2.append(", readTrackEnable=");
        c2.append(this.readTrackEnable);
        c2.append(", readTrackThreshold=");
        c2.append(this.readTrackThreshold);
        c2.append(", loadedAt=");
        c2.append(this.loadedAt);
        c2.append(')');
        return c2.toString();
    }
}
