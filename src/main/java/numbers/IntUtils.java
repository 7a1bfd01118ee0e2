package numbers;

/** Hash folding for generated hashCode methods. */
public final class IntUtils {
    private IntUtils() {
    }

    /** Adds the hash of value to result, then multiplies by multiplier: (result + value) * multiplier. */
    public static int mixHash(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}
