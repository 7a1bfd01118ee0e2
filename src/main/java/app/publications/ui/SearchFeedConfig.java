package app.publications.ui;

/**
 * Action the search results list runs when a page load ends. The search screen follows the
 * results through its view model's live data, so nothing further is done here.
 */
public final class SearchFeedConfig implements Runnable {
    public static final SearchFeedConfig INSTANCE = new SearchFeedConfig();

    private SearchFeedConfig() {
    }

    @Override
    public void run() {
    }
}
