/*
 * Looks up each reported GUID in the shared reports map, and for a known issue code sets reported
 * to 1 on that issue's unreported rows of my_library_stats. An empty, malformed or unknown GUID,
 * or a missing database, ends the call without a write. Only a malformed GUID and a failed update
 * are logged.
 */
package app.issue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.sax.StartElementListener;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;

import org.xml.sax.Attributes;

import app.di.AppContainer;
import app.issue2.MyLibrary;
import logging.Log2;

/**
 * Handles one "open" entry of the server's open-reports-result: the GUID sent with a print report
 * is mapped back to its issue code, and that issue's open statistics are marked reported.
 */
public final class OpenReportStartListener implements StartElementListener {

    public final MyLibrary library;
    public final Map<UUID, String> reports;
    public final int kind;

    public OpenReportStartListener(MyLibrary library, Map<UUID, String> reports, int kind) {
        this.library = library;
        this.reports = reports;
        this.kind = kind;
    }

    @Override
    public void start(Attributes attributes) {
        String guid = attributes.getValue("guid");
        if (TextUtils.isEmpty(guid)) {
            return;
        }
        String issueCode;
        try {
            // UUID.fromString throws IllegalArgumentException on a malformed GUID; catching it
            // lets one bad entry fail alone instead of stopping the parse.
            issueCode = this.reports.get(UUID.fromString(guid));
        } catch (IllegalArgumentException e) {
            Log2.logError(e);
            return;
        }
        if (issueCode == null) {
            return;
        }
        SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        if (database == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("reported", 1);
        try {
            // Because of reported=0, a GUID seen twice updates no rows the second time.
            database.update("my_library_stats", values, "issue_id=? AND reported=0", new String[]{issueCode});
        } catch (Exception e) {
            Log2.logError(e);
        }
    }
}
