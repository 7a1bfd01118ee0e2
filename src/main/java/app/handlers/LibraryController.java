package app.handlers;

import android.database.Cursor;

/**
 * Reads the rows of "SELECT COUNT(*), transport_name ... GROUP BY transport_name" for events that
 * reached the attempt limit and records each count as dropped events of that transport in the
 * event store. Returns null.
 */
public final class LibraryController implements SQLiteEventStore.Function {
    public final SQLiteEventStore eventStore;

    public LibraryController(SQLiteEventStore eventStore) {
        this.eventStore = eventStore;
    }

    @Override
    public Object apply(Object input) {
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            eventStore.recordDropped(cursor.getInt(0), cursor.getString(1));
        }
        return null;
    }
}
