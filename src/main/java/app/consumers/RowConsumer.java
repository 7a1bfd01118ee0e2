package app.consumers;

import android.database.Cursor;

import app.handlers.c0_2;

/**
 * Reads the rows of "SELECT COUNT(*), transport_name ... GROUP BY transport_name" and records each
 * count as dropped events of that transport in the event store. Returns null.
 */
public final class RowConsumer implements c0_2.a_2 {
    public final c0_2 eventStore;

    public RowConsumer(c0_2 eventStore) {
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
