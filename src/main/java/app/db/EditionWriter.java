/*
 * Writes one row per edition into the editions table, tying an edition cid to its parent title cid
 * under a service, with its position. The constructor is private, so INSTANCE is the only writer.
 */
package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** The editions a title of a service's custom catalogue lists (editions), each at its position. */
public final class EditionWriter {
    public static final EditionWriter INSTANCE = new EditionWriter();
    public static final String TABLE_SQL = "CREATE TABLE IF NOT EXISTS editions (service_id INTEGER, cid TEXT,"
            + " parent_cid TEXT, order_num INTEGER)";

    private EditionWriter() {
    }

    public void insert(SQLiteDatabase db, long serviceId, String cid, String parentCid, int order) {
        ContentValues values = new ContentValues();
        values.put("service_id", serviceId);
        values.put("cid", cid);
        values.put("parent_cid", parentCid);
        values.put("order_num", order);
        // insertOrThrow throws SQLException when the write fails, rather than returning -1.
        db.insertOrThrow("editions", null, values);
    }
}
