/*
 * Adds rows to the custom catalogue's titles and supplements tables, which the two CREATE
 * statements give the same columns (service_id, cid, order_num). Both public methods go through
 * insert, and only the table name differs.
 */
package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * The titles and supplements of a service's custom catalogue (custom_newspapers, custom_supplements),
 * each at its index in the catalogue.
 */
public final class CatalogRepository {
    public static final String TITLES_SQL = "CREATE TABLE IF NOT EXISTS custom_newspapers (service_id INTEGER,"
            + " cid TEXT, order_num INTEGER)";
    public static final String SUPPLEMENTS_SQL = "CREATE TABLE IF NOT EXISTS custom_supplements (service_id INTEGER,"
            + " cid TEXT, order_num INTEGER)";

    public void insertPublication(SQLiteDatabase db, Long serviceId, String cid, int order) {
        insert(db, "custom_newspapers", serviceId, cid, order);
    }

    public void insertSupplement(SQLiteDatabase db, long serviceId, String cid, int order) {
        insert(db, "custom_supplements", serviceId, cid, order);
    }

    /**
     * insertOrThrow throws SQLException when the row cannot be written. No key is declared, so
     * repeating a call stores a duplicate row, and a null serviceId is stored as NULL.
     */
    private static void insert(SQLiteDatabase db, String table, Long serviceId, String cid, int order) {
        ContentValues values = new ContentValues();
        values.put("service_id", serviceId);
        values.put("cid", cid);
        values.put("order_num", order);
        db.insertOrThrow(table, null, values);
    }
}
