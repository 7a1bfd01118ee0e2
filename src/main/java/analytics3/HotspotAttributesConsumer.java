/*
 * Copies the ID and industry of the hotspot reported by HotspotManager onto the current Braze
 * user, as the custom attributes HotspotID and HotspotCategory.
 */
package analytics3;

import android.util.Pair;

import com.braze.BrazeUser;

import app.mirovik.MiroVik;
import hotspot.HotspotManager;
import kotlin.jvm.internal.Intrinsics;

public final class HotspotAttributesConsumer implements HotspotManager.StatusCallback {
    public final BrazeAnalytics owner;

    public HotspotAttributesConsumer(BrazeAnalytics brazeAnalytics) {
        this.owner = brazeAnalytics;
    }

    /**
     * value must be a Pair whose first element is a non-null MiroVik. Anything else throws before
     * Braze is touched.
     */
    @Override // hotspot.HotspotManager.StatusCallback
    public final void accept(Pair<MiroVik, Boolean> value) {
        String hotspotId;
        BrazeAnalytics brazeAnalytics = this.owner;
        // Only first is read. The Boolean in second does not affect what is written.
        Pair pair = (Pair) value;
        Intrinsics.checkNotNullParameter(brazeAnalytics, "this$0");
        Object first = pair.first;
        Intrinsics.checkNotNullExpressionValue(first, "first");
        MiroVik miroVik = (MiroVik) first;
        BrazeUser currentUser = brazeAnalytics.braze.getCurrentUser();
        // When Braze has no current user, nothing is written and the call returns quietly.
        if (currentUser != null) {
            String defaultId = "0";
            // A null or empty ID falls back to "0", and the same happens below for the industry.
            // Example: id "" and industry "cafe" give HotspotID "0" and HotspotCategory "cafe".
            if (miroVik.id == null || miroVik.id.length() == 0) {
                hotspotId = defaultId;
            } else {
                hotspotId = miroVik.id;
            }
            String industry = miroVik.industry;
            String category = "0";
            if (!(industry == null || industry.length() == 0)) {
                category = miroVik.industry;
            }
            // Neither check can fail, because both values received a non-null fallback above.
            Intrinsics.checkNotNull(hotspotId);
            currentUser.setCustomUserAttribute("HotspotID", hotspotId);
            Intrinsics.checkNotNull(category);
            currentUser.setCustomUserAttribute("HotspotCategory", category);
        }
    }
}
