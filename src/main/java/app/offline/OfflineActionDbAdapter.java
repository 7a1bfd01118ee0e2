/*
 * Reads, writes and deletes rows of the offline_actions table, each tied to a service id, an
 * action type and the item path the action applies to.
 */
package app.offline;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import app.di.AppContainer;
import app.offline.actions.OfflineAction;

import com.evsanor.dravino.android.core.Service;

import logging.Log2;

import db.BaseDbAdapter;

public final class OfflineActionDbAdapter extends BaseDbAdapter {

    /**
     * Builds the column values for an action's row; the payload is stored as its toString text.
     */
    public static ContentValues toContentValues(Service service, OfflineAction action) {
        ContentValues values = new ContentValues();
        values.put("service_id", Long.valueOf(service.id));
        values.put("action_type", Integer.valueOf(action.getType()));
        values.put("action_on_item", action.getPath());
        values.put("action_data", action.payload.toString());
        return values;
    }

    /**
     * Deletes by action id and service id together, so an id that belongs to another service
     * removes nothing. Does nothing when there is no database, and logs any failure instead of
     * rethrowing it.
     */
    public static void deleteAction(Service service, long id) {

        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (db == null) {
            return;
        }
        try {
            db.delete("offline_actions",
                    "action_id=? and service_id=?", new String[]{String.valueOf(id), String.valueOf(service.id)});
        } catch (SQLiteException e) {
            String message = "Deleting action with id = " + id + " from DB failed";
            Log2.Tree tree = Log2.tree;
            tree.tag("OfflineActionDbAdapter");
            tree.e(e, message);
        } catch (Exception e) {
            Log2.logException(e);
        }
    }

    public static Cursor queryAction(Service service, OfflineAction action) {
        // Only the table and column names are formatted in; values go through placeholders.
        // Matches at most one action with the same service, type and path, and the Cursor is
        // returned open.
        String query = String.format("select * from %s where %s=? and %s=? and %s=? limit 1",
                "offline_actions", "service_id", "action_type", "action_on_item");

        String[] args = new String[]{
                String.valueOf(service.id),
                String.valueOf(action.getType()),
                action.getPath()
        };

        return rawQuery(query, args);
    }

}
