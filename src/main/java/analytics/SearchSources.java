package analytics;

import java.util.Locale;

/**
 * Names the place a search was started from, for the search analytics event. The page is the name
 * of the screen that hosts the search box (SearchAdapter.getPage()).
 */
public final class SearchSources {
    /** Used when the hosting screen is not known (the search box is not attached to an activity). */
    public static final String UNKNOWN = "unknown";

    private SearchSources() {
    }

    public static String fromPage(String page) {
        if (page == null || page.isEmpty()) {
            return UNKNOWN;
        }
        return page.toLowerCase(Locale.ROOT);
    }
}
