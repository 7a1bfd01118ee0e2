package util;

/**
 * Time source for new tracking sessions.
 */
public final class ParseState {
    private ParseState() {
    }

    /** The current time in epoch milliseconds. */
    public static long timestamp() {
        return System.currentTimeMillis();
    }
}
