package app.handlers;

import android.database.sqlite.SQLiteDatabase;

import app.handlers.SQLiteEventStore;

import app.consumers.RowConsumer;

import java.util.Objects;

public final class OldEventDeleter implements SQLiteEventStore.Function {
    public final SQLiteEventStore eventStore;
    public final long timestampMs;

    @Override
    public final Object apply(Object input) {
        SQLiteEventStore eventStore = this.eventStore;
        long timestampMs = this.timestampMs;
        SQLiteDatabase database = (SQLiteDatabase) input;
        Objects.requireNonNull(eventStore);
        String[] args = {String.valueOf(timestampMs)};
        // Counts per transport are taken before the delete because deleted rows can no longer be
        // counted. Both statements use the same strict cutoff, so an event at exactly timestampMs
        // is kept and neither counted nor deleted.
        SQLiteEventStore.tryWithCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                args), new RowConsumer(eventStore));
        // SQLiteDatabase.delete returns the number of rows removed.
        return database.delete("events", "timestamp_ms < ?", args);
    }

    public OldEventDeleter(SQLiteEventStore eventStore, long timestampMs) {
        this.eventStore = eventStore;
        this.timestampMs = timestampMs;
    }
}
