package app.handlers;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;

/**
 * The pieces of DataTransport's SQLite event store that its database steps (the R8-merged lambdas
 * in this package and app.consumers) use: the step type, the protobuf encoding of stored events,
 * and a cursor reader that always closes the cursor.
 */
public final class SQLiteEventStore {
    /** Encoding of the events the store keeps. */
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    /** Events dropped before upload (too old), per transport name. */
    public final java.util.Map<String, Long> droppedEvents = new java.util.HashMap<>();

    public SQLiteEventStore() {
    }

    /** Adds count dropped events to those of transportName. */
    public synchronized void recordDropped(long count, String transportName) {
        Long previous = droppedEvents.get(transportName);
        droppedEvents.put(transportName, previous == null ? count : previous + count);
    }

    /** One step on the store's database, a cursor or a row. */
    public interface Function {
        Object apply(Object input);
    }

    /** Hands the cursor to function and closes it afterwards, even when function throws. */
    public static Object tryWithCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
