/*
 * Status callback from HotspotManager. When the reported MiroVik differs from the one held by
 * FeaturedContentRepository, it stores the new one, resets the repository and posts a
 * HotspotChangedEvent.
 */
package app.catalog2;

import android.util.Pair;

import app.events.EventBus;
import app.events.HotspotChangedEvent;
import app.mirovik.MiroVik;
import hotspot.HotspotManager;
import kotlin.jvm.internal.Intrinsics;

public final class HotspotPairConsumer implements HotspotManager.StatusCallback {
    public final FeaturedContentRepository featuredRepository;

    public HotspotPairConsumer(FeaturedContentRepository featuredRepository) {
        this.featuredRepository = featuredRepository;
    }

    @Override
    public final void accept(Pair<MiroVik, Boolean> o) {
        FeaturedContentRepository featuredRepository = this.featuredRepository;
        Pair pair = (Pair) o;
        // Only react when the reported hot zone differs from the current one
        if (!Intrinsics.areEqual(pair != null ? pair.first : null, featuredRepository.miroVik)) {
            // The Boolean in the pair is never read. The new value is stored before reset() and
            // the event, so anything they start already sees it.
            featuredRepository.miroVik = (MiroVik) pair.first;
            featuredRepository.reset();
            EventBus.instance.post(new HotspotChangedEvent());
        }
    }
}
