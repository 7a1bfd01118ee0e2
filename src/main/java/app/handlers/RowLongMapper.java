package app.handlers;

import android.database.Cursor;

import app.handlers.SQLiteEventStore;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

public final class RowLongMapper implements SQLiteEventStore.Function {
    public final long timestamp;

    @Override
    public final Object apply(Object input) {
        long timestamp = this.timestamp;
        Cursor cursor = (Cursor) input;
        // Only the first column of the first row is read, so the cursor must contain at least one
        // row.
        cursor.moveToNext();
        long value = cursor.getLong(0);
        TimeWindow.Builder builder = TimeWindow.newBuilder();
        builder.setStartMs(value);
        builder.setEndMs(timestamp);
        return builder.build();
    }

    public RowLongMapper(long timestamp) {
        this.timestamp = timestamp;
    }
}
