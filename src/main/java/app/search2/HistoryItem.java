package app.search2;

/**
 * Contains suggestion made based on previous search queries.
 */
public final class HistoryItem {

    /**
     * Suggested text from history items matching the query.
     */
    public String text;

    /**
     * Leaves text null until it is assigned.
     */
    public HistoryItem() {
    }

    public HistoryItem(String text) {
        this.text = text;
    }
}
