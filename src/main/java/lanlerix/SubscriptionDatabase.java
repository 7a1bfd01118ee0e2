/*
 * Stores subscription rows in the subscriptions table through the shared database helper.
 * deleteByService removes one service's rows by name, and insertAll writes a list in one
 * transaction. The fetch task calls them in that order to replace a service's rows.
 */
package lanlerix;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.access.DatabaseHelper;

import com.evsanor.dravino.android.core.Service;

import db.BaseDbAdapter;

import java.util.List;

import logging.Log2;

import model.SubscriptionItem;

public final class SubscriptionDatabase extends BaseDbAdapter {

    public final DatabaseHelper databaseHelper;

    public SubscriptionDatabase(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public final void deleteByService(Service service) {
        // Matches on the service's name, so all rows of that service are removed. A failure here
        // propagates to the caller.
        this.databaseHelper.getWritableDatabase().delete("subscriptions", "service_name=?", new String[]{service.getName()});
    }

    public final void insertAll(List<SubscriptionItem> list) {
        SQLiteDatabase writableDatabase = this.databaseHelper.getWritableDatabase();
        try {
            writableDatabase.beginTransaction();
            // One ContentValues is reused and cleared for each item, so no column carries over
            // from the previous row.
            ContentValues contentValues = new ContentValues();
            for (SubscriptionItem subscriptionItem : list) {
                contentValues.clear();
                contentValues.put("id", Long.valueOf(subscriptionItem.id));
                contentValues.put("service_name", subscriptionItem.serviceName);
                contentValues.put("cid", subscriptionItem.cid);
                contentValues.put("title", subscriptionItem.title);
                contentValues.put("country", subscriptionItem.country);
                contentValues.put("language", subscriptionItem.language);
                // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing,
                // so that row is skipped and the others can still commit.
                writableDatabase.insert("subscriptions", null, contentValues);
            }
            // Reached only if no exception was thrown. Otherwise endTransaction rolls back every
            // row of this call, and the error is only logged.
            writableDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            Log2.logError(e);
        } finally {
            writableDatabase.endTransaction();
        }
    }
}
