package t7;

import com.google.android.gms.internal.gtm.zzbx;

/**
 * Stand-in for the R8-renamed Google Analytics v4 GoogleAnalytics instance (t7.g_2). Only the
 * member the app reads: d, the service holder that trackers are built on.
 */
public class g_2 {
    public final zzbx d;

    public g_2(zzbx holder) {
        this.d = holder;
    }
}
