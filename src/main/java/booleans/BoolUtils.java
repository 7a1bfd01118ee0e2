package booleans;

/** Hash folding for generated hashCode methods. */
public final class BoolUtils {
    private BoolUtils() {
    }

    /** Adds Boolean.hashCode(value) to result, then multiplies by multiplier. */
    public static int mixHash(boolean value, int result, int multiplier) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }
}
