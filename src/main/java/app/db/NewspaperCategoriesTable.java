package app.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * The titles of a service's custom categories (newspaper_categories): which cid a category lists,
 * at which order. The category is named by its name; the row keeps the id of the service's custom
 * category of that name (saved before), or the name itself when there is none.
 */
public final class NewspaperCategoriesTable {
    public static final String TABLE_SQL = "CREATE TABLE IF NOT EXISTS newspaper_categories (service_id INTEGER,"
            + " category_id TEXT, order_num INTEGER, cid TEXT)";

    public void insertEntry(SQLiteDatabase db, long serviceId, String categoryName, int order, String cid) {
        db.execSQL("INSERT INTO newspaper_categories (service_id, category_id, order_num, cid) SELECT ?,"
                        + " IFNULL((SELECT id FROM categories WHERE custom=1 AND service_id=? AND name=? LIMIT 1), ?), ?, ?",
                new Object[]{serviceId, serviceId, categoryName, categoryName, order, cid});
    }
}
