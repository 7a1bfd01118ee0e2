package queries;

/**
 * What the user searches for: the text typed and the kind of content searched (for example
 * "Articles"). Two queries are equal when both parts are.
 */
public final class SearchQuery {
    private final String text;
    private final String type;

    public SearchQuery(String text, String type) {
        this.text = text;
        this.type = type;
    }

    public final String getText() {
        return text;
    }

    public final String getType() {
        return type;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchQuery)) {
            return false;
        }
        SearchQuery query = (SearchQuery) other;
        return java.util.Objects.equals(text, query.text) && java.util.Objects.equals(type, query.type);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(text, type);
    }

    @Override
    public final String toString() {
        return "SearchQuery(text=" + text + ", type=" + type + ')';
    }
}
