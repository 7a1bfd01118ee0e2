/*
 * Saves the reader's current page for one library issue on a background executor and, once past
 * the first page, records when the issue was first opened. run writes current_page_number to
 * my_library_items, then, for pages above 1 and issues whose expiryDate is null, inserts a
 * my_library_stats row unless getLastOpenTime already finds one. Database exceptions from these
 * writes are logged and not rethrown, and a null database skips that write.
 */
package app.issue2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.evsanor.dravino.android.core.AppExecutor;

import app.library.db.MyLibraryStatsDbAdapter;

import app.di.AppContainer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class UpdateLibraryItemTask extends AppExecutor.CancellableTask {
    public final Issue item;
    public final int pageNumber;

    public UpdateLibraryItemTask(Issue issue, int i) {
        this.item = issue;
        this.pageNumber = i;
    }

    @Override
    public final void run() {
        long serialId = this.item.serialId;
        int page = this.pageNumber;
        ContentValues itemValues = new ContentValues();
        itemValues.put("current_page_number", Integer.valueOf(page));
        SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (database != null) {
            try {
                // The row is matched by ROWID built from serialId; if no row has that id, update
                // changes nothing and raises no error.
                database.update("my_library_items", itemValues, "ROWID = " + serialId, null);
            } catch (SQLiteException e) {
                timber.log.Timber.Forest log = timber.log.Timber.Forest;
                log.tag("MyLibraryItemDbAdapter");
                log.e("Updating my library item with id = " + serialId + " in DB failed - " + e.getMessage());
            } catch (Exception e) {
                timber.log.Timber.Forest.e(e);
            }
        }
        // Only pages after the first count as reading: pageNumber 2 goes on to the stats step,
        // while 1 or 0 stops after the page update.
        if (this.pageNumber > 1) {
            Issue issue = this.item;
            // An issue with a non-null expiryDate never gets a stats row from this task.
            if (issue.expiryDate == null) {
                String issueCode = issue.getIssueCode();
                Date date = new Date();
                // When getLastOpenTime returns non-null for the issue code, nothing is inserted, so each
                // issue gets at most one row.
                if (MyLibraryStatsDbAdapter.getLastOpenTime(issueCode) == null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("issue_id", issueCode);
                    // Open time is stored as yyyy-MM-dd HH:mm text without seconds, and Locale.US
                    // keeps its digits the same whatever the device locale is.
                    contentValues.put("open_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date));
                    // Each new row starts with reported set to 0.
                    contentValues.put("reported", 0);
                    SQLiteDatabase statsDatabase = AppContainer.getExistingInstance().databaseHelper.getDatabase();
                    if (statsDatabase != null) {
                        try {
                            statsDatabase.insert("my_library_stats", null, contentValues);
                        } catch (SQLiteException e) {
                            timber.log.Timber.Forest log = timber.log.Timber.Forest;
                            log.tag("MyLibraryStatsDbAdapter");
                            log.e(e, "Inserting statistics for issue " + issueCode + " into DB failed");
                        } catch (Exception e) {
                            timber.log.Timber.Forest.e(e);
                        }
                    }
                }
            }
        }
    }
}
