/*
 * Records each submitted query text with the current time in the search history table.
 */
package app.search2;

import strings.StringBuilders;
import app.di.AppContainer;
import logging.Log2;
import search.SearchQuery;

/**
 * A high level storage of search queries issued by the user.
 */
public final class SearchHistoryWriter {

    public final void saveQuery(SearchQuery query) {
        // Uses the shared app container's database, which must already exist when this runs.
        SearchDatabase manager = AppContainer.getExistingInstance().getSearchManager();
        String queryString = query.getQueryText();

        long currentTimeMillis = System.currentTimeMillis();
        String sql = StringBuilders.create("REPLACE INTO full_text_search_history(history_text, history_time) VALUES(?, ?);")
                .toString();
        try {
            // The history table has no unique key besides its row id, so each save adds a row, and
            // repeats are folded when history is read.
            manager.sqliteDatabase.execSQL(sql, new Object[]{queryString, currentTimeMillis});
        } catch (Throwable t) {
            Log2.log(t);
        }
    }
}
