/*
 * The offline path. It serializes every event of the session to JSON and stores the array,
 * together with the session type, as one row of the reading_map_sta table in the app database. It
 * runs on the executor. When no database is available nothing is stored, and insert failures are
 * logged rather than thrown.
 */
package evlenix;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppContainer;

import analytics.AnalyticsClientInfo;
import analytics.ReadingEvent;

import com.google.gson.JsonArray;
import com.evsanor.dravino.android.core.AppExecutor;

import java.util.Objects;

import logging.Log2;

public final class SaveEventsTask extends AppExecutor.CancellableTask {

    public final EventDispatcher dispatcher;
    public final AnalyticsClientInfo session;

    public SaveEventsTask(EventDispatcher dispatcher,
            AnalyticsClientInfo session) {
        this.dispatcher = dispatcher;
        this.session = session;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.dispatcher;
        AnalyticsClientInfo session = this.session;
        // The dispatcher is only null-checked; nothing else here reads it.
        Objects.requireNonNull(dispatcher);
        final int sessionType = session.type;
        JsonArray events = new JsonArray();
        // Each event becomes one element of the stored array, in the list's order.
        for (ReadingEvent event : session.events) {
            events.add(event.toJson());
        }

        String content2 = events.toString();

        ContentValues values = new ContentValues();
        values.put("type", Integer.valueOf(sessionType));
        // The message column holds the whole JSON array text, for example "[{...},{...}]".
        values.put("message", content2);
        SQLiteDatabase readableDatabase = AppContainer
                .getExistingInstance()
                .databaseHelper.getDatabase();

        // With no database the session is silently not saved.
        if (readableDatabase != null) {
            try {
                // Inserted with a null nullColumnHack; exceptions are caught and logged, so a
                // failed insert loses this session.
                readableDatabase.insert("reading_map_sta", null,
                        values);
            } catch (Exception e) {
                Log2.error(e);
            }
        }
    }
}
