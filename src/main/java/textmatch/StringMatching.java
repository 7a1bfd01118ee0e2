package textmatch;

/**
 * Null-safe string equality, optionally ignoring letter case (two nulls are equal).
 */
public final class StringMatching {

    private StringMatching() {
    }

    public static boolean matches(String first, String second, boolean ignoreCase) {
        if (first == null) {
            return second == null;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }
}
