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

    /** The query string sent to the search and kept on the articles it finds: the text, trimmed. */
    public final String build() {
        return this.text == null ? "" : this.text.trim();
    }
}
