/*
 * Holds the SQL for the table that links newspapers to bundles. It provides the statements that
 * create its two indexes and a delete of all rows for one service id.
 */
package db.bundle;

import android.database.sqlite.SQLiteDatabase;

import util.SqlUtils;

import db.BaseDbAdapter;

public final class NewspaperBundleTables extends BaseDbAdapter {

    private static final String TABLE = "newspapers_to_bundles";

    /**
     * One index serves lookups by cid and the other lookups by bundle_id.
     */
    public static final String[] bundleIndexSql = new String[]{
            "CREATE INDEX " + TABLE + "_idx_bundle_by_cid ON " + TABLE + "(cid);",
            "CREATE INDEX " + TABLE + "_idx_by_bundle_id ON " + TABLE + "(bundle_id);"
    };

    public static void deleteByServiceId(final SQLiteDatabase db, final long serviceId) {
        // The where clause is built with the id inside it, so no argument array is passed. Every
        // row with that service_id is removed.
        db.delete(TABLE, SqlUtils.concat("service_id=", serviceId), null);
    }
}
