package storage;

import android.database.sqlite.SQLiteDatabase;

import app.di.AppContainer;
import app.issue2.Issue;

/** Removes stored expunges (page redactions) of a library item. */
public final class ExpungeCleaner {

    private ExpungeCleaner() {
    }

    /** Deletes every expunge row of the item; does nothing when the database is not open. */
    public static void clearExpunges(Issue libraryItem) {
        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (db != null) {
            db.delete("expunges", "my_library_item_id = ?", new String[]{String.valueOf(libraryItem.serialId)});
        }
    }
}
