package app.util;

/** Hash-code steps in the manner of Kotlin's data-class hashCode. */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** Folds a boolean field (true counts 1, false 0) into the running hash, then multiplies. */
    public static int combine(boolean value, int result, int multiplier) {
        return (result + (value ? 1 : 0)) * multiplier;
    }
}
