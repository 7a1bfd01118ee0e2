/*
 * link records a title-to-supplement pairing as one newspaper_supplements row per call. The table
 * has no key, so linking the same pair twice stores two rows, and a failed write throws
 * SQLException from insertOrThrow.
 */
package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** Links a title of a service's custom catalogue to one of its supplements (newspaper_supplements). */
public final class SupplementLinker {
    public static final String TABLE_SQL = "CREATE TABLE IF NOT EXISTS newspaper_supplements (service_id INTEGER,"
            + " cid TEXT, supplement_cid TEXT)";

    private SupplementLinker() {
    }

    public static void link(SQLiteDatabase db, long serviceId, String cid, String supplementCid) {
        ContentValues values = new ContentValues();
        values.put("service_id", serviceId);
        values.put("cid", cid);
        values.put("supplement_cid", supplementCid);
        db.insertOrThrow("newspaper_supplements", null, values);
    }
}
