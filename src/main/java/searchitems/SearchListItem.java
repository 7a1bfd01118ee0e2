package searchitems;

/**
 * One row of the search screen's history/suggestions list: a section header or an entry carrying
 * the text to search for.
 */
public abstract class SearchListItem {

    SearchListItem() {
    }

    /** Header above the search history entries. */
    public static final class HistoryHeader extends SearchListItem {
        public static final HistoryHeader INSTANCE = new HistoryHeader();

        private HistoryHeader() {
        }
    }

    /** Header above the search suggestions. */
    public static final class SuggestionsHeader extends SearchListItem {
        public static final SuggestionsHeader INSTANCE = new SuggestionsHeader();

        private SuggestionsHeader() {
        }
    }

    /** A past query. */
    public static final class HistoryEntry extends SearchListItem {
        public final String text;

        public HistoryEntry(String text) {
            this.text = text;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof HistoryEntry && java.util.Objects.equals(text, ((HistoryEntry) other).text);
        }

        @Override
        public int hashCode() {
            return text == null ? 0 : text.hashCode();
        }
    }

    /** A query suggested by the server. */
    public static final class SuggestionEntry extends SearchListItem {
        public final String text;

        public SuggestionEntry(String text) {
            this.text = text;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof SuggestionEntry && java.util.Objects.equals(text, ((SuggestionEntry) other).text);
        }

        @Override
        public int hashCode() {
            return text == null ? 0 : text.hashCode();
        }
    }
}
