package app.util;

/**
 * Outlined starts of string concatenations (R8 outline helpers): create begins a StringBuilder
 * with its first piece, concat joins two pieces into a String.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A new builder holding first, ready for more appends. */
    public static StringBuilder create(String first) {
        return new StringBuilder(first);
    }

    /** The two pieces joined, e.g. concat("Order-PreferService-", "7") is "Order-PreferService-7". */
    public static String concat(String first, String second) {
        return first + second;
    }
}
