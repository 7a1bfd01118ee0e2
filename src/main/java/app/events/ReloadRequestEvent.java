package app.events;

/**
 * A request to reload the hub; carries no data.
 */
public final class ReloadRequestEvent {
}
