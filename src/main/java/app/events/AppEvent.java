package app.events;

/**
 * An application-level event; carries no data.
 */
public final class AppEvent {
}
