package qc;

/** Outlined step of a generated hashCode (R8 outline helper). */
public final class HashUtils {
    private HashUtils() {
    }

    /** Folds a boolean field into the running hash: (result + hash of value) * multiplier. */
    public static int combine(boolean value, int result, int multiplier) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }
}
