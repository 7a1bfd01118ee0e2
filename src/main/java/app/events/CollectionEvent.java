package app.events;

/**
 * Posted when a collection changes; carries no data.
 */
public final class CollectionEvent {
}
