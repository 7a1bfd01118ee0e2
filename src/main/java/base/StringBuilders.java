package base;

/** Shared string building helper (outlined by the shrinker). */
public final class StringBuilders {

    private StringBuilders() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
