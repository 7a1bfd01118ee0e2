package app.events;

/**
 * Posted when bookmarks change; carries no data.
 */
public final class BookmarkEvent {
}
