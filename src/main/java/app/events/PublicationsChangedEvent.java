package app.events;

/**
 * Posted when the publications list has changed; carries no data.
 */
public final class PublicationsChangedEvent {
}
