package catalogsearch;

/**
 * The search history a SearchRepository owns. The stored history is read and written through
 * app.catalog6.SearchApi (getHistory/removeHistory); this object only marks the repository's share.
 */
public final class SearchHistory {
    public SearchHistory() {
    }
}
