/*
 * Callable that loads up to five past search texts from the history table, the most recent first.
 * With an empty query it returns the newest entries. Otherwise it keeps only entries with a word
 * starting with the query. Errors are logged, and the rows read so far, possibly none, are
 * returned.
 */
package app.search2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import logging.Log2;

/**
 * A search task for fetching history suggestions.
 */
public final class FetchHistoryTask implements Callable<List<HistoryItem>> {

    public final SearchDatabase database;
    public final String query;
    public final int limit;

    public FetchHistoryTask(SearchDatabase database, String query) {
        this.database = database;
        this.query = query;
        this.limit = 5;
    }

    @Override
    public final List<HistoryItem> call() {
        List<HistoryItem> items = new ArrayList<>();
        try {
            // The trailing "*" makes this an FTS prefix match, so "bud" matches "budget". The
            // escaped query sits inside a single-quoted literal, and grouping folds repeated texts
            // into one suggestion.
            String sql = TextUtils.isEmpty(query)
                    ? "SELECT history_text, history_time FROM full_text_search_history group by history_text order by history_time DESC"
                    : "SELECT history_text, history_time FROM full_text_search_history where history_text MATCH '"
                    + database.escape(query) + "*' group by history_text order by history_time DESC";
            // queryMaps stops after limit rows, so at most five items come back.
            for (HashMap<String, String> map : database.queryMaps(sql, limit)) {
                items.add(new HistoryItem(map.get("history_text")));
            }
        } catch (Throwable t) {
            Log2.log(t);
        }
        return items;
    }
}
