package bo;

import hotspot.HotspotManager;

/**
 * The hotspot side of the settings component: the one HotspotManager the settings screen's
 * hotspot switch works on.
 */
public final class SearchSource {
    public final HotspotManager hotspotManager;

    public SearchSource(HotspotManager hotspotManager) {
        this.hotspotManager = hotspotManager;
    }
}
