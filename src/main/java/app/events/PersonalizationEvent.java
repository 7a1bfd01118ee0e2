package app.events;

/**
 * Personalization completed, as the hub view model receives it; carries no data.
 */
public final class PersonalizationEvent {
}
