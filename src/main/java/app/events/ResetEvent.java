package app.events;

/**
 * Asks listeners to reset their state; carries no data.
 */
public final class ResetEvent {
}
