/*
 * Reactive action that wipes every stored search query in one statement; any failure is logged and
 * swallowed, so running it never throws.
 */
package app.search2;

import io.reactivex.functions.Action;
import logging.Log2;

/**
 * Deletes all saved search history.
 */
public final class ClearHistoryTask implements Action {

    public final SearchDatabase database;

    public ClearHistoryTask(SearchDatabase database) {
        this.database = database;
    }

    @Override
    public final void run() {
        try {
            // A null where clause deletes all rows of the history table.
            database.sqliteDatabase.delete("full_text_search_history", null, null);
        } catch (Throwable t) {
            Log2.log(t);
        }
    }
}
