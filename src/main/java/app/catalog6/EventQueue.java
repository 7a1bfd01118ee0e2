package app.catalog6;

import app.access.TimedCache;
import app.ui.ViewUtils;

public final class EventQueue {
    public static final TimedCache<Object> queue = new TimedCache<>();

    public static void flush() {
        // Drops every cached response of the shared queue, so the next requests go to the server.
        queue.entries.evictAll();
    }
}
