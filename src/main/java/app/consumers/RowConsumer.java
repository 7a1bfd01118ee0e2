package app.consumers;

import android.database.Cursor;

import app.handlers.SQLiteEventStore;

/**
 * Reads the rows of "SELECT COUNT(*), transport_name ... GROUP BY transport_name" and records each
 * count as dropped events of that transport in the event store. Returns null.
 */
public final class RowConsumer implements SQLiteEventStore.Function {
    public final SQLiteEventStore eventStore;

    public RowConsumer(SQLiteEventStore eventStore) {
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
