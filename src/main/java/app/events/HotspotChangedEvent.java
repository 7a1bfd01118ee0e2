package app.events;

/**
 * Posted when the hotspot settings have changed; carries no data.
 */
public final class HotspotChangedEvent {
}
