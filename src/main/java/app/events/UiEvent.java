package app.events;

/**
 * Marker for events a screen sends to its view.
 */
public interface UiEvent {
}
