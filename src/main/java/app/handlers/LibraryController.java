package app.handlers;

import android.database.Cursor;

/**
 * Reads the rows of "SELECT COUNT(*), transport_name ... GROUP BY transport_name" for events that
 * reached the attempt limit and records each count as dropped events of that transport in the
 * event store. Returns null.
 */
public final class LibraryController implements c0_2.a_2 {
    public final c0_2 eventStore;

    public LibraryController(c0_2 eventStore) {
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
