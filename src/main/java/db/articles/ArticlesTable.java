package db.articles;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.di.AppContainer;
import app.issue2.Issue;
import db.BaseDbAdapter;
import logging.Log2;

/**
 * Article rows of the library issues, tied to an issue through my_library_item_id, which holds
 * the issue's serialId (as in the pages table).
 */
public final class ArticlesTable extends BaseDbAdapter {

    /**
     * Removes every article row of the issue. A missing database returns silently, and SQLite
     * errors are logged rather than thrown.
     */
    public static void deleteForIssue(Issue issue) {
        SQLiteDatabase writableDatabase = AppContainer.getExistingInstance().databaseHelper.getWritableDatabase();
        if (writableDatabase == null) {
            return;
        }
        try {
            writableDatabase.delete("articles", "my_library_item_id = ?", new String[]{String.valueOf(issue.serialId)});
        } catch (SQLiteException e) {
            Log2.logError(e);
        }
    }
}
