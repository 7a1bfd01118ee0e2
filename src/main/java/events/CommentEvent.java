package events;

/**
 * Posted on the event bus when the comments of an article changed elsewhere; open comment threads
 * reload on it.
 */
public final class CommentEvent {
    /** The article whose comments changed, or null for any article. */
    public final String articleId;

    public CommentEvent(String articleId) {
        this.articleId = articleId;
    }
}
