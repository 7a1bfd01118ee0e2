package a;

/**
 * R8 outline helper: the start of an outlined string concatenation, a new StringBuilder holding
 * its first piece (used by generated toString methods).
 */
public final class ToStringStart {
    private ToStringStart() {
    }

    public static StringBuilder begin(String first) {
        return new StringBuilder(first);
    }
}
