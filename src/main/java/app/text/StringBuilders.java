package app.text;

/** Shared string building helpers (outlined by the shrinker). */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /** Appends the three parts to the builder in order. */
    public static void append(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }
}
