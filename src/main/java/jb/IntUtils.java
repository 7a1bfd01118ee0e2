package jb;

import io.reactivex.functions.Consumer;

import logging.Log2;

/**
 * Outlined int helpers: the steps of a data class hashCode that fold one int field into the
 * running hash, and the shared consumer that logs a stream's error.
 */
public final class IntUtils {

    /** Logs the error of a stream that has no error handling of its own. */
    public static final Consumer<Throwable> ERROR_CONSUMER = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            Log2.error(throwable);
        }
    };

    private IntUtils() {
    }

    /** (value + result) * multiplier. */
    public static int combine(int value, int result, int multiplier) {
        return (value + result) * multiplier;
    }

    /** (hash of value + result) * multiplier; an int hashes to itself. */
    public static int hashInt(int value, int result, int multiplier) {
        return (Integer.hashCode(value) + result) * multiplier;
    }
}
