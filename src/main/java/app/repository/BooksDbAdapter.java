package app.repository;

import app.access.DatabaseHelper;

import db.BaseDbAdapter;

/**
 * Database adapter of the books data, over the app's database helper.
 */
public final class BooksDbAdapter extends BaseDbAdapter {
    public final DatabaseHelper databaseHelper;

    public BooksDbAdapter(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }
}
