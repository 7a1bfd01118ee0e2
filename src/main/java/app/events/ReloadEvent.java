package app.events;

/**
 * Asks listeners to reload their content; carries no data.
 */
public final class ReloadEvent {
}
