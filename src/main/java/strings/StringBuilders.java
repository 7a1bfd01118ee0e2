package strings;

/**
 * Outlined start of a string concatenation (R8 outline helpers): a new StringBuilder holding the
 * first piece. of, create, newBuilder, from, builder and c are the same helper as the call sites
 * spell it; combine joins two pieces into a String, concat into a StringBuilder ready for more
 * appends; append adds three parts to a builder.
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

    public static StringBuilder builder(String first) {
        return new StringBuilder(first);
    }

    public static StringBuilder c(String first) {
        return new StringBuilder(first);
    }

    /** A builder holding first followed by second, ready for more appends. */
    public static StringBuilder concat(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }

    /** Appends the three parts to the builder in order. */
    public static void append(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /** The two pieces joined, e.g. combine("thumbnail", "42") is "thumbnail42". */
    public static String combine(String first, String second) {
        return first + second;
    }
}
