package app.common;

/**
 * Outlined start of a string concatenation: a new StringBuilder holding the first piece. The three
 * names are the same helper as the call sites spell it.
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

    public static StringBuilder c(String first) {
        return new StringBuilder(first);
    }
}
