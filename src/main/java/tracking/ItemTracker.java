package tracking;

import java.util.ArrayDeque;

import app.issue2.Issue;

/**
 * Keeps one library item downloading until it is complete. Download passes are queued and run one
 * at a time; the library state consumer (app.callbacks.ErrorConsumer) queues a new pass when a
 * pass stops (state -1) while the item is incomplete and nothing else runs, and calls
 * update(true) once the item is fully loaded (state 128).
 */
public class ItemTracker {
    public final Issue trackedItem;
    /** Items waiting for a pass; also the lock for queue and currentTask. */
    public final ArrayDeque<Issue> queue = new ArrayDeque<>();
    /** The item whose pass runs now, or null when none runs. */
    public Issue currentTask;
    /** True once update reported the tracked item complete. */
    public boolean complete;

    public ItemTracker(Issue trackedItem) {
        this.trackedItem = trackedItem;
    }

    /** Queues a pass for item; with none running, the next pass starts at once. */
    public void enqueue(Issue item) {
        synchronized (queue) {
            queue.add(item);
            if (currentTask == null) {
                startNext();
            }
        }
    }

    /**
     * The tracked item's pass ended; complete records whether the item is now fully loaded. The
     * next queued pass starts, if any.
     */
    public void update(boolean complete) {
        synchronized (queue) {
            this.complete = complete;
            currentTask = null;
            if (complete) {
                queue.remove(trackedItem);
            }
            startNext();
        }
    }

    // Called with the queue's lock held. setActive(false) starts (or queues) the item's download
    // without restarting an item that is already fully loaded.
    private void startNext() {
        currentTask = queue.poll();
        if (currentTask != null) {
            currentTask.setActive(false);
        }
    }
}
