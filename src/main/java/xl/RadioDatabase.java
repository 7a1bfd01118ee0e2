package xl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppContainer;

import reader.state.ReadingSession;

import timber.log.Timber;

/**
 * The saved radio positions (table newspaper_radio): one row per service and issue with the
 * current article, section and the opened articles.
 */
public final class RadioDatabase {
    private RadioDatabase() {
    }

    /**
     * The saved row of this service and the session's issue; null when the database is not open
     * or the query fails. The caller closes the cursor.
     */
    public static Cursor query(long serviceId, ReadingSession session) {
        SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (database == null) {
            return null;
        }
        try {
            return database.query("newspaper_radio", null, "SERVICE_ID=? AND ISSUE_ID=?",
                    new String[] { String.valueOf(serviceId), session.issueKey }, null, null, null);
        } catch (Exception e) {
            Timber.Forest.e(e);
            return null;
        }
    }
}
