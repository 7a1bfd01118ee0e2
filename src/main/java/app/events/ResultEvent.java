package app.events;

/**
 * A result arrived; listeners refresh and read no data.
 */
public final class ResultEvent {
}
