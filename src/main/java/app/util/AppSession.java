package app.util;

/** Hash step of generated hashCode methods, outlined by the shrinker. */
public final class AppSession {

    private AppSession() {
    }

    /** Adds the hash of value to result, then multiplies by multiplier: (result + value.hashCode()) * multiplier. */
    public static int hashCombine(Object value, int result, int multiplier) {
        return (result + value.hashCode()) * multiplier;
    }
}
