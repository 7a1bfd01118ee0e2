package a;

/**
 * R8 outline helper: the start of an outlined string concatenation, a new StringBuilder holding
 * its first piece (used by generated toString methods).
 */
public final class e_2 {
    private e_2() {
    }

    public static StringBuilder c(String first) {
        return new StringBuilder(first);
    }
}
