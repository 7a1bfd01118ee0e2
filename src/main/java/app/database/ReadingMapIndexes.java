/*
 * Holds the single SQL statement that indexes the reading_map_sta table on its type column.
 */
package app.database;

import db.BaseDbAdapter;

public final class ReadingMapIndexes extends BaseDbAdapter {
    public static final String[] indexStatements = {"CREATE INDEX reading_map_sta_idx_by_type ON reading_map_sta(type);"};
}
