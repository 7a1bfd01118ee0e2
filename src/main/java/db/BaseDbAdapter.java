package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppContainer;

/**
 * Base of the table adapters: shared query helpers over the app database. Every helper passes
 * its values as selection arguments.
 */
public abstract class BaseDbAdapter {

    /** Queries a table; null columns select all, null selection all rows, null order the default. */
    public static Cursor query(SQLiteDatabase db, String table, String[] columns, String selection,
                               String[] selectionArgs, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, null, null, orderBy);
    }

    /** Runs a raw query on the app database. */
    public static Cursor query(String sql, String[] selectionArgs) {
        return rawQuery(sql, selectionArgs);
    }

    /** Runs a raw query on the app database; the values go in as selection arguments. */
    public static Cursor rawQuery(String sql, String[] selectionArgs) {
        return AppContainer.getExistingInstance().databaseHelper.getDatabase().rawQuery(sql, selectionArgs);
    }
}
