package hotspot;

/**
 * Hands the one HotspotManager to the objects the container builds around it (the hotspot
 * notifier and the hotspot-featured content configuration).
 */
public final class HotspotController {
    public final HotspotManager hotspotManager;

    public HotspotController(HotspotManager hotspotManager) {
        this.hotspotManager = hotspotManager;
    }
}
