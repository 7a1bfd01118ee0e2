package storage;

import app.access.DatabaseHelper;

/**
 * Access to the stored articles of cached feeds (the "articles" table, one row per article and
 * collection). Callers open the database through the helper and run their own statements.
 */
public final class ArticleStore {
    public final DatabaseHelper helper;

    public ArticleStore(DatabaseHelper helper) {
        this.helper = helper;
    }
}
