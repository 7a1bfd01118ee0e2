package app.orders;

import android.database.sqlite.SQLiteDatabase;

/**
 * The my_library_recent_orders table: the recent orders of the library, one row per ordered
 * issue (service, CID, issue date in epoch milliseconds, page width and height).
 */
public final class RecentOrdersTable {
    public static final String TABLE = "my_library_recent_orders";

    private RecentOrdersTable() {
    }

    /**
     * Makes sure the table exists and drops the rows stored for the service, so that the rows
     * written next replace that service's list. Runs inside the caller's transaction.
     */
    public static void prepare(SQLiteDatabase database, long serviceId) {
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (service_id INTEGER, CID TEXT, issue_date INTEGER, width INTEGER, height INTEGER)");
        database.delete(TABLE, "service_id = ?", new String[]{String.valueOf(serviceId)});
    }
}
