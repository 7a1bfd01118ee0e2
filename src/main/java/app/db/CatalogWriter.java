package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.catalog4.Category;

/**
 * Writes the categories of a service's custom catalogue into the categories table, marked custom,
 * where the catalog's category filters (rf.CatalogRepository.getSubFilters) read them.
 */
public final class CatalogWriter {
    public static final String TABLE_SQL = "CREATE TABLE IF NOT EXISTS categories (id TEXT, name TEXT, display_name TEXT,"
            + " slug TEXT, order_num INTEGER, custom INTEGER, service_id INTEGER)";

    private CatalogWriter() {
    }

    /** Saves the category at the given order; its timestamp holds the service id. */
    public static void saveCategory(SQLiteDatabase db, Category category, int order) {
        ContentValues values = new ContentValues();
        values.put("id", category.getCategoryId());
        values.put("name", category.getName());
        values.put("display_name", category.getDisplayName());
        values.put("slug", category.getSlug());
        values.put("order_num", order);
        values.put("custom", 1);
        values.put("service_id", category.timestamp);
        db.insertOrThrow("categories", null, values);
    }
}
