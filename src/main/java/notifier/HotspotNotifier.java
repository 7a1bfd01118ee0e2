package notifier;

import hotspot.HotspotController;

/**
 * Tells the user about hotspots (places with free access) through the hotspot controller it
 * wraps; HotspotProvider builds one per request.
 */
public final class HotspotNotifier {
    public final HotspotController hotspotController;

    public HotspotNotifier(HotspotController hotspotController) {
        this.hotspotController = hotspotController;
    }
}
