package app.events;

/**
 * Posted when the signed-in user has changed; carries no data.
 */
public final class UserChangedEvent {
}
