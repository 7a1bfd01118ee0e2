/*
 * Reads and deletes per-issue rows of the my_library_stats table, both filtered by issue_id. The
 * single index statement serves these lookups. Failures are logged and turned into null or a
 * silent no-op.
 */
package app.library.db;

import app.di.AppContainer;
import logging.Log2;
import db.BaseDbAdapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MyLibraryStatsDbAdapter extends BaseDbAdapter {
    public static final String[] INDEX_STATEMENTS = {"CREATE INDEX my_library_stats_idx_by_issue_id ON my_library_stats(issue_id);"};

    /**
     * Returns the open_time of the first matching row the cursor yields, parsed at minute
     * precision, e.g. "2020-01-02 13:45". It returns null for no rows, a null cursor, an
     * unparsable or null value, or any exception. The cursor is closed in finally on every path.
     */
    public static Date getLastOpenTime(String issueId) {
        Cursor cursor = null;
        try {
            String[] strArr = {"open_time"};
            cursor = BaseDbAdapter.query(AppContainer.getExistingInstance().databaseHelper.getDatabase(), "my_library_stats", strArr, "issue_id=?", new String[]{issueId}, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.getCount() == 0) {
                return null;
            }
            if (!cursor.moveToNext()) {
                return null;
            }
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(cursor.getString(0));
            return date;
        } catch (Exception e) {
            Log2.logError(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void deleteStats(String issueId) {
        SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (database == null) {
            return;
        }
        try {
            // Only rows already marked reported=1 are removed; stats for the issue that have not
            // been reported stay in the table.
            database.delete("my_library_stats", "issue_id=? AND reported=1", new String[]{issueId});
        } catch (SQLiteException e) {
            Log2.Logger logger = Log2.logger;
            logger.tag("MyLibraryStatsDbAdapter");
            logger.errorWithCause(e, "Deleting statistics for issue " + issueId + " from DB failed");
        } catch (Exception e) {
            Log2.logError(e);
        }
    }
}
