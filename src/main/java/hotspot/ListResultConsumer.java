/*
 * Reacts to a service reachability report by asking the hotspot manager to schedule its reload,
 * whichever services the report lists.
 */
package hotspot;

import java.util.List;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceReachability;

public final class ListResultConsumer implements ServiceReachability.ReachabilityListener {
    public final HotspotManager hotspotManager;

    public ListResultConsumer(HotspotManager hotspotManager) {
        this.hotspotManager = hotspotManager;
    }

    @Override // com.evsanor.dravino.android.core.ServiceReachability.ReachabilityListener
    public final void accept(List<? extends Service> result) {
        HotspotManager hotspotManager = this.hotspotManager;
        List list = (List) result;
        // Every report, even an empty list, leads to a scheduled reload.
        hotspotManager.scheduleReload();
    }
}
