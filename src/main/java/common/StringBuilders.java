package common;

/**
 * Outlined starts of string concatenations (R8 outline helpers): create and of begin a
 * StringBuilder with its first piece, concat joins two pieces into a String.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A new builder holding first, ready for more appends. */
    public static StringBuilder create(String first) {
        return new StringBuilder(first);
    }

    /** A new builder holding first, ready for more appends (same helper as create). */
    public static StringBuilder of(String first) {
        return new StringBuilder(first);
    }

    /** The two pieces joined, e.g. concat("collection_", "12") is "collection_12". */
    public static String concat(String first, String second) {
        return first + second;
    }
}
