package app.events;

/**
 * Posted when the catalog has been updated; carries no data.
 */
public final class CatalogUpdatedEvent {
}
