package reader.state;

/**
 * Current reading context
 */
public enum ReadingContext {
    /**
     * The place where reading happens: an issue, the home feed, or a single article.
     */
    ISSUE,
    HOME_FEED,
    SINGLE_ARTICLE
}
