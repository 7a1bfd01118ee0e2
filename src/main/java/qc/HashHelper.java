package qc;

/**
 * Outlined step of a data class hashCode: folds one boolean field into the running hash.
 */
public final class HashHelper {
    private HashHelper() {
    }

    /** (hash of value + result) * multiplier. */
    public static int combine(boolean value, int result, int multiplier) {
        return (Boolean.hashCode(value) + result) * multiplier;
    }
}
