package app.handlers;

import android.database.Cursor;

import app.handlers.c0_2;

public final class RowLongMapper implements c0_2.a_2 {
    public final long timestamp;

    @Override
    public final Object apply(Object input) {
        long timestamp = this.timestamp;
        Cursor cursor = (Cursor) input;
        // Only the first column of the first row is read, so the cursor must contain at least one
        // row.
        cursor.moveToNext();
        long value = cursor.getLong(0);
        w6.f_2.a_2 builder = new w6.f_2.a_2();
        builder.a = value;
        builder.b = timestamp;
        return new w6.f_2(value, timestamp);
    }

    public RowLongMapper(long timestamp) {
        this.timestamp = timestamp;
    }
}
