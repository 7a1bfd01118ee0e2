package app.events;

/**
 * Posted when the active service has changed; carries no data.
 */
public final class ServiceChangedEvent {
}
