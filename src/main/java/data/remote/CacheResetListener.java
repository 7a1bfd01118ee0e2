/*
 * HotspotManager status callback that clears a ProfileState's primary and secondary caches when
 * the status pair's Boolean is true. A false value leaves both caches in place.
 */
package data.remote;

import android.util.Pair;

import app.mirovik.MiroVik;
import hotspot.HotspotManager;

import kotlin.jvm.internal.Intrinsics;

public final class CacheResetListener implements HotspotManager.StatusCallback {
    public final ProfileState cache;

    public CacheResetListener(ProfileState profileState) {
        this.cache = profileState;
    }

    @Override // hotspot.HotspotManager.StatusCallback
    public final void accept(Pair<MiroVik, Boolean> obj) {
        ProfileState profileState = this.cache;
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(profileState, "this$0");
        Boolean bool = (Boolean) pair.second;
        // A null Boolean in the pair throws here before any cache is touched.
        Intrinsics.checkNotNull(bool);
        if (bool.booleanValue()) {
            profileState.primaryCache = null;
            profileState.secondaryCache = null;
        }
    }
}
