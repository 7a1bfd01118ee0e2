package strings;

/**
 * Outlined start of a string concatenation (R8 outline helpers): a new StringBuilder holding the
 * first piece. of, create, newBuilder and from are the same helper as the call sites spell it;
 * combine joins two pieces into a String.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder create(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder from(String first) {
        return new StringBuilder(first);
    }

    /** The two pieces joined, e.g. combine("thumbnail", "42") is "thumbnail42". */
    public static String combine(String first, String second) {
        return first + second;
    }
}
