package search;

/** One earlier search of the user, as the search history returns it. */
public final class SearchHistoryItem {
    public final String text;

    public SearchHistoryItem(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text != null ? text : "";
    }
}
