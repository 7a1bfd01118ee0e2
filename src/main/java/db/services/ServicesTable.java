/*
 * Writes a Service's fields, or a JSON user-info object, back into its row of the services table,
 * where the SQLite ROWID equals the service id. Both methods report success as a boolean and log
 * any exception instead of throwing it.
 */
package db.services;

import app.di.AppContainer;

import android.content.ContentValues;

import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;

import logging.Log2;

import db.BaseDbAdapter;

public final class ServicesTable extends BaseDbAdapter {
    public static boolean updateService(Service service) {
        ContentValues contentValues = new ContentValues();
        // The column for each field is fixed by this mapping, so code that reads the row must use
        // the same pairing of columns and fields.
        contentValues.put("name", service.getName());
        contentValues.put("client_name", service.login);
        contentValues.put("url", service.password);
        contentValues.put("application_url", service.host);
        contentValues.put("user_name", service.email);
        contentValues.put("activation_number", service.phone);
        // SQLite has no boolean type, so the registered flag is stored as 1 or 0.
        contentValues.put("activation_type", Integer.valueOf(service.isRegisteredUser() ? 1 : 0));
        contentValues.put("activation_id", service.getActivationId());
        contentValues.put("online_view_url", service.token);
        contentValues.put("logon_name", service.subtitle);
        contentValues.put("full_name", service.title);
        contentValues.put("photo_url", service.region);
        contentValues.put("account_number", Long.valueOf(service.lastSyncTime));
        boolean updated = false;
        try {
            // update returns the number of rows changed, so an id with no row gives 0 and still
            // yields true; only an exception yields false.
            if (AppContainer.getExistingInstance().databaseHelper.getWritableDatabase().update("services", contentValues, "ROWID = ?", new String[]{String.valueOf(service.id)}) != -1) {
                updated = true;
            }
            return updated;
        } catch (Exception e) {
            Log2.logError(e);
            return false;
        }
    }

    public static boolean updateUserInfo(long serviceId, JsonObject jsonObject) {
        ContentValues contentValues = new ContentValues();
        // The whole object is stored as its JSON text in user_info, replacing whatever was there
        // before.
        contentValues.put("user_info", jsonObject.toString());
        boolean updated = false;
        try {
            // As in updateService, a missing row changes 0 rows and still counts as success.
            if (AppContainer.getExistingInstance().databaseHelper.getWritableDatabase().update("services", contentValues, "ROWID = ?", new String[]{String.valueOf(serviceId)}) != -1) {
                updated = true;
            }
            return updated;
        } catch (Exception e) {
            Log2.logError(e);
            return false;
        }
    }
}
