package a7;

/**
 * R8 outline helper: the end of an outlined string concatenation (used by generated toString
 * methods): appends the last value and the closing character and returns the text.
 */
public final class y_2 {
    private y_2() {
    }

    public static String c(StringBuilder builder, String last, char end) {
        builder.append(last);
        builder.append(end);
        return builder.toString();
    }
}
