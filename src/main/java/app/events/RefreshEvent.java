package app.events;

/**
 * Asks listeners to rebuild their content; carries no data.
 */
public final class RefreshEvent {
}
