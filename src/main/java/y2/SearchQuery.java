package y2;

/**
 * The text a full-text search runs with.
 */
public final class SearchQuery {
    public final String text;

    public SearchQuery(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
