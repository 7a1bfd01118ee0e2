package app.handlers;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;

/**
 * The event store's shared pieces that its database steps use: the step type, the protobuf
 * encoding of stored events, and a cursor reader that always closes the cursor.
 */
public final class c0_2 {
    /** Encoding of the events the store keeps. */
    public static final Encoding g = Encoding.of("proto");

    /** Events dropped before upload (too old), per transport name. */
    public final java.util.Map<String, Long> droppedEvents = new java.util.HashMap<>();

    public c0_2() {
    }

    /** Adds count dropped events to those of transportName. */
    public synchronized void recordDropped(long count, String transportName) {
        Long previous = droppedEvents.get(transportName);
        droppedEvents.put(transportName, previous == null ? count : previous + count);
    }

    /** One step on the store's database, a cursor or a row. */
    public interface a_2 {
        Object apply(Object input);
    }

    /** Hands the cursor to function and closes it afterwards, even when function throws. */
    public static Object z(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
