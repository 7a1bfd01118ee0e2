package app.events;

/**
 * Posted when the user finishes personalization; carries no data.
 */
public final class PersonalizationCompletedEvent {
}
