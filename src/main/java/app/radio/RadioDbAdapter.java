/*
 * Queries every column of the newspaper_radio rows that match a service id and the reading
 * session's issueKey, and returns the Cursor to the caller.
 */
package app.radio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppContainer;

import db.BaseDbAdapter;

import reader.state.ReadingSession;

import kotlin.jvm.internal.Intrinsics;

public final class RadioDbAdapter extends BaseDbAdapter {

    public static final Cursor queryRadio(long serviceId, ReadingSession item) {
        Intrinsics.checkNotNullParameter(item, "item");

        SQLiteDatabase db = AppContainer.getExistingInstance().databaseHelper.getDatabase();

        return query(db, "newspaper_radio",
                null, "SERVICE_ID=? AND ISSUE_ID=?",
                new String[]{String.valueOf(serviceId), item.issueKey}, null);
    }
}
