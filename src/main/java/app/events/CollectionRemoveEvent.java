package app.events;

/**
 * Posted when a collection has been removed; carries no data.
 */
public final class CollectionRemoveEvent {
}
