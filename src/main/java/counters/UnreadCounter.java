package counters;

/**
 * Number of downloaded issues not opened yet, shown as a badge. Opening a fully downloaded issue
 * resets it.
 */
public final class UnreadCounter {
    public static volatile int count;

    private UnreadCounter() {
    }
}
