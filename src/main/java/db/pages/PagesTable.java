/*
 * Deletes and reads the rows of the pages table that belong to one issue, matching the issue's
 * serialId against my_library_item_id through the app's shared database helper.
 */
package db.pages;

import app.di.AppContainer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.issue2.Issue;

import logging.Log2;

import db.BaseDbAdapter;

public final class PagesTable extends BaseDbAdapter {
    /**
     * This index serves the per-issue lookups and deletes below, which all filter on
     * my_library_item_id.
     */
    public static final String[] CREATE_INDEXES = {"CREATE INDEX pages_idx_by_my_library_item_id ON pages(my_library_item_id);"};

    public static void deletePages(Issue issue) {
        SQLiteDatabase writableDatabase = AppContainer.getExistingInstance().databaseHelper.getWritableDatabase();
        // With no writable database there is nothing to delete, so the method returns without
        // logging.
        if (writableDatabase == null) {
            return;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("my_library_item_id = ");
            // The serialId is written straight into the WHERE text, so an issue with serialId 42
            // deletes rows where my_library_item_id = 42.
            stringBuilder.append(issue.serialId);
            writableDatabase.delete("pages", stringBuilder.toString(), null);
        } catch (SQLiteException e) {
            Log2.logError(e);
        }
    }

    public static Cursor queryPages(Issue issue) {
        String[] columns = new String[]{"DISTINCT page_number", "*"};
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("my_library_item_id");
        stringBuilder.append(" = ?");
        // Here the id is passed as a bound argument for the ? placeholder rather than written into
        // the text.
        return query(AppContainer.getExistingInstance().databaseHelper.getWritableDatabase(), "pages", columns, stringBuilder.toString(), new String[]{String.valueOf(issue.serialId)}, "page_number");
    }
}
