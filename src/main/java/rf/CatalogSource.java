package rf;

import app.access.DatabaseHelper;

/**
 * Local source of the catalog tables: holds the app's database helper, through which the catalog
 * store reads and writes its SQLite tables.
 */
public final class CatalogSource {
    public final DatabaseHelper databaseHelper;

    public CatalogSource(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }
}
