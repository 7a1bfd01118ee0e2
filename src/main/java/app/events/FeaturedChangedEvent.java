package app.events;

/**
 * Posted when the featured order has changed; carries no data.
 */
public final class FeaturedChangedEvent {
}
