package app.catalog6;

import app.access.TimedCache;
import app.ui.ViewUtils;

public final class EventQueue {
    public static final TimedCache<Object> queue = new TimedCache<>();

    public static void flush() {
        // Hands the shared queue's pending entries to cancelSafely.
        ViewUtils.cancelSafely(queue.entries);
    }
}
