package suggestions;

/** Entries of the search drop-down that come from the on-device search index. */
public abstract class SearchItem {

    /** A term of the indexed texts that completes the words typed so far. */
    public static final class SuggestionItem extends SearchItem {
        public final String term;

        public SuggestionItem(String term) {
            this.term = term;
        }

        @Override
        public String toString() {
            return term;
        }
    }
}
